package com.ralletor.frame.support;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;

import com.ralletor.frame.recyle.TrashMonitor;
import com.ralletor.frame.support.controller.TouchEventController;
import com.ralletor.frame.utils.ViewUtils;
import com.ralletor.frame.recyle.Trash;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Base activity of the app's screens. Touch events go to the registered controllers first (until one consumes them) and
 * then, always, to the views. The trash is recycled at finish() and onDestroy() (see
 * Delegate).
 */
public class SupportActivity extends Activity implements SupportContext {

	protected Activity mContext = this;

	private final Delegate support = new Delegate(this, SupportActivity.class);

	public void toastMessage(String message) {
		ViewUtils.toastMessage(this, message);
	}

	public void startActivity(Class<?> cls) {
		startActivity(new Intent(this, cls));
	}

	public void startActivityForResult(Class<?> cls, int requestCode) {
		startActivityForResult(new Intent(this, cls), requestCode);
	}

	@Override
	public void addTouchEventController(TouchEventController... controller) {
		support.addTouchEventController(controller);
	}

	@Override
	public void addTrash(Object trash, TrashMonitor.On on, int orderLevel) {
		support.addTrash(trash, on, orderLevel);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean consumed = support.processEvent(ev);
		return super.dispatchTouchEvent(ev) || consumed;
	}

	@Override
	public void finish() {
		support.onFinish();
		super.finish();
	}

	@Override
	protected void onDestroy() {
		support.onDestroy();
		super.onDestroy();
	}

	/**
	 * What SupportActivity and SupportFragmentActivity share: the touch controllers and the trash,
	 * i.e. the objects given to addTrash and the host's fields marked @TrashMonitor, recycled at
	 * finish() (On.FINISH, On.ANYTIME) or at onDestroy() (all that is left). Lower order levels go
	 * first, DISORDERED ones last. A Trash is recycled, a Collection or Map cleared, and a marked
	 * field is then set to null.
	 */
	static final class Delegate {

		private final Object host;
		private final Class<?> base;
		private final List<TouchEventController> controllers = new ArrayList<TouchEventController>();
		private final List<Entry> trash = new ArrayList<Entry>();
		private boolean finished;

		Delegate(Object host, Class<?> base) {
			this.host = host;
			this.base = base;
		}

		void addTouchEventController(TouchEventController... controller) {
			Collections.addAll(controllers, controller);
		}

		/** Offers the event to each controller in turn until one consumes it. */
		boolean processEvent(MotionEvent ev) {
			for (int i = 0; i < controllers.size(); i++)
				if (controllers.get(i).processEvent(ev))
					return true;
			return false;
		}

		void addTrash(Object object, TrashMonitor.On on, int orderLevel) {
			trash.add(new Entry(object, null, on, orderLevel));
		}

		void onFinish() {
			recycle(false);
			finished = true;
		}

		void onDestroy() {
			recycle(true);
			for (TouchEventController controller : controllers)
				controller.recycle();
			controllers.clear();
		}

		private void recycle(boolean destroy) {
			List<Entry> due = new ArrayList<Entry>();
			for (Entry entry : new ArrayList<Entry>(trash))
				if (destroy || entry.on != TrashMonitor.On.DESTORY) {
					trash.remove(entry);
					due.add(entry);
				}
			for (Class<?> c = host.getClass(); c != base; c = c.getSuperclass())
				for (Field field : c.getDeclaredFields()) {
					TrashMonitor monitor = field.getAnnotation(TrashMonitor.class);
					if (monitor != null && !Modifier.isStatic(field.getModifiers()) && (destroy ? !finished || monitor.on() == TrashMonitor.On.DESTORY || !Modifier.isFinal(field.getModifiers()) : monitor.on() != TrashMonitor.On.DESTORY))
						due.add(new Entry(null, field, monitor.on(), monitor.sort()));
				}
			Collections.sort(due, new Comparator<Entry>() {
				@Override
				public int compare(Entry a, Entry b) {
					return Long.compare(a.level(), b.level());
				}
			});
			for (Entry entry : due)
				try {
					Object object = entry.object;
					if (entry.field != null) {
						entry.field.setAccessible(true);
						object = entry.field.get(host);
					}
					if (object instanceof Trash)
						((Trash) object).recycle();
					else if (object instanceof Collection)
						((Collection<?>) object).clear();
					else if (object instanceof Map)
						((Map<?, ?>) object).clear();
					if (entry.field != null && !Modifier.isFinal(entry.field.getModifiers()))
						entry.field.set(host, null);
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
		}

		private static final class Entry {
			final Object object;
			final Field field;
			final TrashMonitor.On on;
			final int level;

			Entry(Object object, Field field, TrashMonitor.On on, int level) {
				this.object = object;
				this.field = field;
				this.on = on;
				this.level = level;
			}

			long level() {
				return level == TrashMonitor.DISORDERED ? Long.MAX_VALUE : level;
			}
		}
	}
}

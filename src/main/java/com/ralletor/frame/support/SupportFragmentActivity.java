package com.ralletor.frame.support;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;

import com.ralletor.frame.recyle.TrashMonitor;
import com.ralletor.frame.support.controller.TouchEventController;
import com.ralletor.frame.utils.ViewUtils;

/**
 * SupportActivity for screens that hold support fragments. Touch events go to the registered controllers first (until one consumes them) and
 * then, always, to the views. The trash is recycled at finish() and onDestroy() (see
 * SupportActivity.Delegate).
 */
public class SupportFragmentActivity extends android.support.v4.app.FragmentActivity implements SupportContext {

	protected Activity mContext = this;

	private final SupportActivity.Delegate support = new SupportActivity.Delegate(this, SupportFragmentActivity.class);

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
}

/*
 * Robolectric tests of SupportActivity and SingleTypeAdapter. The first shows touch controllers
 * seeing a touch before the content view, and a consuming controller stopping the ones after it.
 * It also shows FINISH trash recycled on finish, and on destroy @TrashMonitor lists cleared and
 * nulled and controllers recycled in the order added. The second shows getChildViewIds fixing
 * which view textView(i) returns, and convertView being reused.
 */
package com.ralletor.frame;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralletor.frame.recyle.Trash;
import com.ralletor.frame.recyle.TrashMonitor;
import com.ralletor.frame.support.SupportActivity;
import com.ralletor.frame.support.controller.TouchEventController;
import com.ralletor.frame.views.adapter.SingleTypeAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The base activity's touch controllers and trash, and the list adapter's binding by index. */
@RunWith(RobolectricTestRunner.class)
public class SupportTest {

    public static class Screen extends SupportActivity {
        @TrashMonitor
        List<String> rows = new ArrayList<>(Arrays.asList("a"));

        /**
         * Exposes the protected mContext so the test can check it is the activity itself.
         */
        Object context() {
            return mContext;
        }
    }

    /**
     * Logs its name on each event and on recycle, and returns consume from processEvent.
     */
    static class Recorder implements TouchEventController {
        final List<String> log;
        final String name;
        final boolean consume;

        Recorder(List<String> log, String name, boolean consume) {
            this.log = log;
            this.name = name;
            this.consume = consume;
        }

        @Override
        public boolean processEvent(MotionEvent ev) {
            log.add(name);
            return consume;
        }

        @Override
        public void recycle() {
            log.add(name + " recycled");
        }
    }

    @Test
    public void controllersSeeTouchesBeforeTheViewsAndTrashIsRecycledWhenDue() {
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
        Screen screen = controller.get();
        assertSame(screen, screen.context());
        final List<String> log = new ArrayList<>();
        View content = new View(screen);
        // Logs only the down event; && short-circuits for other actions, and log.add returns true,
        // so the down event counts as handled.
        content.setOnTouchListener((v, ev) -> ev.getAction() == MotionEvent.ACTION_DOWN && log.add("view"));
        screen.setContentView(content);
        // Idling the main looper lets layout run, so getLocationInWindow gives the view's real
        // position.
        shadowOf(Looper.getMainLooper()).idle();
        screen.addTouchEventController(new Recorder(log, "first", true), new Recorder(log, "second", false));
        int[] at = new int[2];
        content.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        // The touch lands 10 pixels inside the content view's top-left corner, so it hits the
        // view.
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + 10, at[1] + 10, 0));
        // "second" is missing because "first" returned true, yet "view" still appears: a consuming
        // controller does not keep the event from the views.
        assertEquals(Arrays.asList("first", "view"), log);

        log.clear();
        final List<String> rows = screen.rows;
        // The cast gives the lambda Trash as its type.
        screen.addTrash((Trash) () -> log.add("finish trash"), TrashMonitor.On.FINISH, 0);
        screen.finish();
        // finish runs only the FINISH trash; rows and the controllers are untouched until destroy.
        assertEquals(Arrays.asList("finish trash"), log);
        assertEquals(1, rows.size());
        controller.destroy();
        // The list held locally has been emptied, and the field itself is now null.
        assertTrue(rows.isEmpty());
        assertNull(screen.rows);
        // Controllers are recycled on destroy, in the order they were added.
        assertEquals(Arrays.asList("finish trash", "first recycled", "second recycled"), log);
    }

    @Test
    public void rowsAreBoundThroughTheIndexesOfTheirChildViewIds() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        SingleTypeAdapter<String> adapter = new SingleTypeAdapter<String>(screen, android.R.layout.simple_list_item_2) {
            @Override
            protected int[] getChildViewIds() {
                // Index 0 maps to text2 and index 1 to text1, so textView(0) in update writes into
                // text2.
                return new int[]{android.R.id.text2, android.R.id.text1};
            }

            @Override
            protected void update(int position, String item) {
                textView(0).setText(item);
            }
        };
        adapter.setItems(new String[]{"first", "second"});
        ListView list = new ListView(screen);
        // Position 1 holds "second", which ends up in text2.
        View row = adapter.getView(1, null, list);
        assertEquals("second", ((TextView) row.findViewById(android.R.id.text2)).getText().toString());
        // Passing the row back as convertView returns the same view, rebound to position 0.
        assertSame(row, adapter.getView(0, row, list));
        assertEquals("first", ((TextView) row.findViewById(android.R.id.text2)).getText().toString());
        assertEquals("second", adapter.getItem(1));
    }
}

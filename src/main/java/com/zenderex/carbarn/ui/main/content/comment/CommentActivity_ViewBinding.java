/*
 * Attaches the comment screen's views to fields of a CommentActivity. The constructor looks up
 * each view by id through the Finder and assigns it to the matching field on the target. unbind
 * sets the same fields back to null and drops the target, so it can run only once per binding.
 */
package com.zenderex.carbarn.ui.main.content.comment;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.net.behavior.EmptyDataBehaviorView;
import com.zenderex.carbarn.prolate.view.HeaderView;

public class CommentActivity_ViewBinding<T extends CommentActivity>
        implements Unbinder {
    /**
     * Holds the activity whose fields were filled. It is null after unbind, which is what lets
     * unbind detect a second call.
     */
    protected T target;

    public CommentActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.list = finder.findRequiredViewAsType(source, R.id.list_view, "field 'list'", ListView.class);
        target.input = finder.findRequiredViewAsType(source, R.id.input, "field 'input'", EditText.class);
        target.sendButton = finder.findRequiredViewAsType(source, R.id.send_button, "field 'sendButton'", TextView.class);
        target.header = finder.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
        target.refreshLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'refreshLayout'", SwipeToLoadLayout.class);
        target.behaviorView = finder.findRequiredViewAsType(source, R.id.swipe_target, "field 'behaviorView'", EmptyDataBehaviorView.class);
        // curtainView is bound as a plain View with no type check, unlike the other fields.
        target.curtainView = finder.findRequiredView(source, R.id.curtain_view, "field 'curtainView'");
        target.buttonGroup = finder.findRequiredViewAsType(source, R.id.button_group, "field 'buttonGroup'", ButtonGroup.class);
        target.disableImage = finder.findRequiredViewAsType(source, R.id.disable_image, "field 'disableImage'", ImageView.class);
        target.disableText = finder.findRequiredViewAsType(source, R.id.disable_text, "field 'disableText'", TextView.class);
        target.disableView = finder.findRequiredViewAsType(source, R.id.disable_view, "field 'disableView'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind on the same binding throws here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.list = null;
        target.input = null;
        target.sendButton = null;
        target.header = null;
        target.refreshLayout = null;
        target.behaviorView = null;
        target.curtainView = null;
        target.buttonGroup = null;
        target.disableImage = null;
        target.disableText = null;
        target.disableView = null;

        // Drops the activity reference last, after every field has been cleared.
        this.target = null;
    }
}

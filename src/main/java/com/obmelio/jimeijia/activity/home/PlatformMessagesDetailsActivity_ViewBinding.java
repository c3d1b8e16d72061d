/*
 * Connects PlatformMessagesDetailsActivity's view fields to the views in its layout, and later
 * releases them. The constructor looks up each id under the given root view, casts it to the
 * field's type and stores it on the activity. The left image also gets a click listener that
 * forwards to onViewClicked. unbind undoes all of this by nulling every field and detaching the
 * listener, and it may run only once per binding.
 */
package com.obmelio.jimeijia.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmelio.jimeijia.R;
import com.obmelio.jimeijia.util.ChangeTextViewSpace;

public class PlatformMessagesDetailsActivity_ViewBinding implements Unbinder {
    private PlatformMessagesDetailsActivity target;
    /**
     * Kept here so unbind can still reach the view and detach its listener after the activity's
     * imgLeft field has been cleared.
     */
    private View imgLeftView;

    @UiThread
    public PlatformMessagesDetailsActivity_ViewBinding(PlatformMessagesDetailsActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PlatformMessagesDetailsActivity_ViewBinding(final PlatformMessagesDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", ChangeTextViewSpace.class);
        target.txtRightTip = Utils.findRequiredViewAsType(source, R.id.txt_right_tip, "field 'txtRightTip'", TextView.class);
        target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
        // Fetched as a plain View first because this one reference is both cast into the field and
        // given the click listener.
        view = Utils.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onViewClicked'");
        target.imgLeft = Utils.castView(view, R.id.img_left, "field 'imgLeft'", ImageView.class);
        imgLeftView = view;
        // DebouncingOnClickListener drops a click that follows another too closely, then passes
        // the clicked view on so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txtMessageTitle = Utils.findRequiredViewAsType(source, R.id.txt_message_title, "field 'txtMessageTitle'", TextView.class);
        target.txtPushTime = Utils.findRequiredViewAsType(source, R.id.txt_push_time, "field 'txtPushTime'", TextView.class);
        target.imMessageIcon = Utils.findRequiredViewAsType(source, R.id.im_message_icon, "field 'imMessageIcon'", ImageView.class);
        target.txtMessageContent = Utils.findRequiredViewAsType(source, R.id.txt_message_content, "field 'txtMessageContent'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PlatformMessagesDetailsActivity target = this.target;
        // A second call finds target already null and throws instead of doing nothing, which
        // exposes a double unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtTitle = null;
        target.txtRightTip = null;
        target.imgRight = null;
        target.imgLeft = null;
        target.txtMessageTitle = null;
        target.txtPushTime = null;
        target.imMessageIcon = null;
        target.txtMessageContent = null;
        target.scrollView = null;

        // Removing the listener breaks the link from the view to the anonymous listener, which
        // holds the activity through the captured final target.
        imgLeftView.setOnClickListener(null);
        imgLeftView = null;
    }
}

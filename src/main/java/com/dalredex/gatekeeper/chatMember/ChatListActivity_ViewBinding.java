/*
 * Connects ChatListActivity to its layout. The constructor finds each required view in source,
 * casts it to the field's type and assigns it to the target. It also routes clicks on imgClose
 * through a debouncing listener to target.imgClose(). unbind reverses this by nulling those fields
 * and detaching the click listener, and it may run only once.
 */
package com.dalredex.gatekeeper.chatMember;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.spsEditText.SpsEditText;
import com.dalredex.gatekeeper.utility.RecyclerViewFastScroller;

/**
 * Binds the views of {@link ChatListActivity} and the close button's click handler.
 */
public class ChatListActivity_ViewBinding implements Unbinder {
    /**
     * Held so unbind can clear the activity's view fields; set to null by the first unbind.
     */
    public ChatListActivity target;

    /**
     * Kept apart from target.imgClose so the listener can still be removed after that field is
     * nulled.
     */
    public View viewImgClose;

    public ChatListActivity_ViewBinding(final ChatListActivity target, View source) {
        this.target = target;

        View view;
        target.rvChat = Utils.findRequiredViewAsType(source, R.id.rvChat, "field 'rvChat'", RecyclerView.class);
        target.pBarChat = Utils.findRequiredViewAsType(source, R.id.pBarChat, "field 'pBarChat'", ProgressBar.class);
        target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", LinearLayout.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
        // imgClose is looked up once as a plain View and then cast, so the same instance serves
        // both the field and the click listener.
        view = Utils.findRequiredView(source, R.id.imgClose, "field 'imgClose' and method 'imgClose'");
        target.imgClose = Utils.castView(view, R.id.imgClose, "field 'imgClose'", ImageView.class);
        viewImgClose = view;
        // The debouncing listener drops taps that arrive in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.imgClose();
            }
        });
        target.relativeSearchCart = Utils.findRequiredViewAsType(source, R.id.relativeSearchCart, "field 'relativeSearchCart'", RelativeLayout.class);
        target.tvNoRecentChat = Utils.findRequiredViewAsType(source, R.id.tvNoRecentChat, "field 'tvNoRecentChat'", TextView.class);
        target.fastscroller = Utils.findRequiredViewAsType(source, R.id.fastscroller, "field 'fastscroller'", RecyclerViewFastScroller.class);
        target.spsEditText = Utils.findRequiredViewAsType(source, R.id.spEditText, "field 'spsEditText'", SpsEditText.class);
    }

    @Override
    public void unbind() {
        ChatListActivity target = this.target;
        // A second unbind finds target null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvChat = null;
        target.pBarChat = null;
        target.rlNoData = null;
        target.etSearch = null;
        target.imgClose = null;
        target.relativeSearchCart = null;
        target.tvNoRecentChat = null;
        target.fastscroller = null;
        target.spsEditText = null;

        // Removing the listener releases the anonymous listener's captured reference to target.
        viewImgClose.setOnClickListener(null);
        viewImgClose = null;
    }
}

/*
 * Connects ChatRecentMainActivity's view fields to the views of its inflated layout and
 * disconnects them again. The constructor looks each one up by resource id under the given root
 * view and stores it in the activity's field. unbind nulls those fields and its own reference to
 * the activity, so a second unbind throws.
 */
package com.dalredex.gatekeeper.fireChat;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.utility.DalredexTextView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ChatRecentMainActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null is how a repeated unbind is detected.
     */
    public ChatRecentMainActivity target;

    public ChatRecentMainActivity_ViewBinding(ChatRecentMainActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an error built from the quoted description when the id
        // is missing or the view has another type, so a layout mismatch shows up at bind time.
        target.ps_bar_load = Utils.findRequiredViewAsType(source, R.id.ps_bar_load, "field 'ps_bar_load'", ProgressBar.class);
        target.tv_no_recent = Utils.findRequiredViewAsType(source, R.id.tv_no_recent, "field 'tv_no_recent'", DalredexTextView.class);
        target.recy_recent_chat_data = Utils.findRequiredViewAsType(source, R.id.recy_recent_chat_data, "field 'recy_recent_chat_data'", RecyclerView.class);
        target.fab_new_message = Utils.findRequiredViewAsType(source, R.id.fab_new_messsage, "field 'fab_new_message'", FloatingActionButton.class);
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.tvChat = Utils.findRequiredViewAsType(source, R.id.tvChat, "field 'tvChat'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar_chat, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        ChatRecentMainActivity target = this.target;
        // Calling unbind twice is treated as an error rather than ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ps_bar_load = null;
        target.tv_no_recent = null;
        target.recy_recent_chat_data = null;
        target.fab_new_message = null;
        target.iv_back = null;
        target.tvChat = null;
        target.toolbar = null;
    }
}

/*
 * Wires the nine views of a reminder row into a SendReminderAdapter.ReminderViewHolder and
 * releases them. The constructor finds each view by id in the row view as its field's type,
 * stopping with an error naming the field if one is missing or of another type, and keeps the
 * holder as target. unbind takes target, nulls it, then nulls each view field, so a second call
 * finds no target and throws.
 */
package com.dalredex.gatekeeper.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;
import com.mikhaellopez.circularimageview.CircularImageView;

public class SendReminderAdapter$ReminderViewHolder_ViewBinding implements Unbinder {
    public SendReminderAdapter.ReminderViewHolder target;

    public SendReminderAdapter$ReminderViewHolder_ViewBinding(SendReminderAdapter.ReminderViewHolder target, View source) {
        this.target = target;
        target.user_profile_image = Utils.findRequiredViewAsType(source, R.id.user_profile_image, "field 'user_profile_image'", CircularImageView.class);
        target.tvNotification = Utils.findRequiredViewAsType(source, R.id.tvNotification, "field 'tvNotification'", TextView.class);
        target.tvChat = Utils.findRequiredViewAsType(source, R.id.tvChat, "field 'tvChat'", TextView.class);
        target.tvCall = Utils.findRequiredViewAsType(source, R.id.tvCall, "field 'tvCall'", TextView.class);
        target.block_name = Utils.findRequiredViewAsType(source, R.id.block_name, "field 'block_name'", TextView.class);
        target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
        // These three LinearLayouts are the tap areas the adapter shows, hides and gives click
        // handlers.
        target.lyt_noti = Utils.findRequiredViewAsType(source, R.id.lyt_noti, "field 'lyt_noti'", LinearLayout.class);
        target.lyt_call = Utils.findRequiredViewAsType(source, R.id.lyt_call, "field 'lyt_call'", LinearLayout.class);
        target.lyt_chat = Utils.findRequiredViewAsType(source, R.id.lyt_chat, "field 'lyt_chat'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Read into a local so the fields can still be cleared after this.target is nulled.
        SendReminderAdapter.ReminderViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.user_profile_image = null;
        target.tvNotification = null;
        target.tvChat = null;
        target.tvCall = null;
        target.block_name = null;
        target.user_name = null;
        target.lyt_noti = null;
        target.lyt_call = null;
        target.lyt_chat = null;
    }
}

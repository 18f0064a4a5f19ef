/*
 * Fills the four view fields of a ChatViewAdapter.AdminHolderChat from its row view and clears
 * them on unbind. The constructor keeps the holder so that unbind can null each field once; a
 * second unbind fails.
 */
package com.dalredex.gatekeeper.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;

public class ChatViewAdapter$AdminHolderChat_ViewBinding implements Unbinder {

    public ChatViewAdapter.AdminHolderChat holder;

    public ChatViewAdapter$AdminHolderChat_ViewBinding(ChatViewAdapter.AdminHolderChat holder, View source) {
        this.holder = holder;

        // Each lookup throws if the id is missing from the inflated layout or names a view of
        // another type, with the quoted field name in the message.
        holder.tv_msg_chat = Utils.findRequiredViewAsType(source, R.id.tv_msg_chat, "field 'tv_msg_chat'", TextView.class);
        holder.tv_time_chat = Utils.findRequiredViewAsType(source, R.id.tv_time_chat, "field 'tv_time_chat'", TextView.class);
        holder.imgSingleTick = Utils.findRequiredViewAsType(source, R.id.imgSingleTick, "field 'imgSingleTick'", ImageView.class);
        holder.imgDoubleTick = Utils.findRequiredViewAsType(source, R.id.imgDoubleTick, "field 'imgDoubleTick'", ImageView.class);
    }

    @Override
    public void unbind() {
        ChatViewAdapter.AdminHolderChat target = this.holder;
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;

        target.tv_msg_chat = null;
        target.tv_time_chat = null;
        target.imgSingleTick = null;
        target.imgDoubleTick = null;
    }
}

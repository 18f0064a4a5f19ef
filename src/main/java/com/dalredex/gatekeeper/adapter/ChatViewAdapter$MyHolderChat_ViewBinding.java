/*
 * Binds the message and time TextViews of a ChatViewAdapter.MyHolderChat to views in its row and
 * nulls them on unbind.
 */
package com.dalredex.gatekeeper.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;

public class ChatViewAdapter$MyHolderChat_ViewBinding implements Unbinder {
    public ChatViewAdapter.MyHolderChat holder;

    public ChatViewAdapter$MyHolderChat_ViewBinding(ChatViewAdapter.MyHolderChat holder, View source) {

        this.holder = holder;

        // Either lookup throws if its id is absent from the row layout.
        holder.tv_msg_chat = Utils.findRequiredViewAsType(source, R.id.tv_msg_chat, "field 'tv_msg_chat'", TextView.class);
        holder.tv_time_chat = Utils.findRequiredViewAsType(source, R.id.tv_time_chat, "field 'tv_time_chat'", TextView.class);

    }

    @Override
    public void unbind() {
        ChatViewAdapter.MyHolderChat target = this.holder;

        // The holder reference is the only record of a live binding; dropping it first makes any
        // later unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;

        target.tv_msg_chat = null;
        target.tv_time_chat = null;
    }
}

/*
 * Binds the image, caption and time views of a ChatViewAdapter.MyHolderImgChat to its row and
 * releases them on unbind, keeping the holder only until the first unbind.
 */
package com.dalredex.gatekeeper.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.utility.SeeMoreTextView;

public class ChatViewAdapter$MyHolderImgChat_ViewBinding implements Unbinder {
    public ChatViewAdapter.MyHolderImgChat holder;

    public ChatViewAdapter$MyHolderImgChat_ViewBinding(ChatViewAdapter.MyHolderImgChat holder, View source) {
        this.holder = holder;

        holder.iv_img_chat = Utils.findRequiredViewAsType(source, R.id.iv_img_chat, "field 'iv_img_chat'", ImageView.class);
        // The caption must be a SeeMoreTextView in the layout, since onBindViewHolder calls
        // setContent on it.
        holder.tv_msg_chat = Utils.findRequiredViewAsType(source, R.id.tv_msg_chat, "field 'tv_msg_chat'",
                SeeMoreTextView.class);
        holder.tv_time_chat = Utils.findRequiredViewAsType(source, R.id.tv_time_chat, "field 'tv_time_chat'", TextView.class);
    }

    @Override
    public void unbind() {
        ChatViewAdapter.MyHolderImgChat target = this.holder;

        // A second unbind finds the holder already nulled and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;

        target.iv_img_chat = null;
        target.tv_msg_chat = null;
        target.tv_time_chat = null;
    }
}

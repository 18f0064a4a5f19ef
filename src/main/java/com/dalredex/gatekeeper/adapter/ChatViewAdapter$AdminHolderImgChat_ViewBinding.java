/*
 * Fills the six view fields of a ChatViewAdapter.AdminHolderImgChat from its row view, including
 * the SeeMoreTextView caption and the upload ProgressBar, and releases them on unbind. The stored
 * holder doubles as the bound flag: unbind clears it before the fields, so a repeated call throws.
 */
package com.dalredex.gatekeeper.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.utility.SeeMoreTextView;

public class ChatViewAdapter$AdminHolderImgChat_ViewBinding implements Unbinder {
   public  ChatViewAdapter.AdminHolderImgChat holder;

    public ChatViewAdapter$AdminHolderImgChat_ViewBinding(ChatViewAdapter.AdminHolderImgChat holder, View source) {
        this.holder=holder;

        holder.iv_img_chat = Utils.findRequiredViewAsType(source, R.id.iv_img_chat, "field 'iv_img_chat'", ImageView.class);
        // The caption is looked up as SeeMoreTextView, so the layout under tv_msg_chat must hold
        // that view class for the type check to pass.
        holder.tv_msg_chat = Utils.findRequiredViewAsType(source, R.id.tv_msg_chat, "field 'tv_msg_chat'", SeeMoreTextView.class);
        holder.tv_time_chat = Utils.findRequiredViewAsType(source, R.id.tv_time_chat, "field 'tv_time_chat'", TextView.class);
        holder.imgSingleTick = Utils.findRequiredViewAsType(source, R.id.imgSingleTick, "field 'imgSingleTick'", ImageView.class);
        holder.imgDoubleTick = Utils.findRequiredViewAsType(source, R.id.imgDoubleTick, "field 'imgDoubleTick'", ImageView.class);
        holder.ps_bar= Utils.findRequiredViewAsType(source, R.id.ps_bar, "field 'ps_bar'", ProgressBar.class);

    }
    @Override
    public void unbind() {
        ChatViewAdapter.AdminHolderImgChat target = holder;
        // Null here means unbind has already run once for this binding.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");

        this.holder=null;
        target.iv_img_chat = null;
        target.tv_msg_chat = null;
        target.tv_time_chat = null;
        target.imgSingleTick = null;
        target.imgDoubleTick = null;
        target.ps_bar=null;
    }
    }

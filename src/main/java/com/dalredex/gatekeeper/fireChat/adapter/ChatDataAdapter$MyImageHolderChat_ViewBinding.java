/*
 * Looks up every view a MyImageHolderChat needs from its inflated item view, stores each one in
 * the holder's matching public field, and clears those fields again in unbind. The holder's
 * constructor reaches this class through ButterKnife.bind, so all nine lookups run once, when the
 * holder is created.
 */
package com.dalredex.gatekeeper.fireChat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.utility.SeeMoreTextView;

public class ChatDataAdapter$MyImageHolderChat_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It stays set until unbind, which uses null here to mark the bindings
   * as released.
   */
  public ChatDataAdapter.MyImageHolderChat target;

  /**
   * Each lookup takes the view with the given id from source and casts it to the requested class.
   * It fails with an exception naming the field when the id is absent from the layout or the view
   * is of another class.
   */
  @UiThread
  public ChatDataAdapter$MyImageHolderChat_ViewBinding(ChatDataAdapter.MyImageHolderChat target,
      View source) {
    this.target = target;

    target.iv_img_chat = Utils.findRequiredViewAsType(source, R.id.iv_img_chat, "field 'iv_img_chat'", ImageView.class);
    target.tv_msg_chat = Utils.findRequiredViewAsType(source, R.id.tv_msg_chat, "field 'tv_msg_chat'", SeeMoreTextView.class);
    target.tv_time_chat = Utils.findRequiredViewAsType(source, R.id.tv_time_chat, "field 'tv_time_chat'", TextView.class);
    target.imgSingleTick = Utils.findRequiredViewAsType(source, R.id.imgSingleTick, "field 'imgSingleTick'", ImageView.class);
    target.imgDoubleTick = Utils.findRequiredViewAsType(source, R.id.imgDoubleTick, "field 'imgDoubleTick'", ImageView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
    target.ps_bar = Utils.findRequiredViewAsType(source, R.id.ps_bar, "field 'ps_bar'", ProgressBar.class);
    target.cardReplyView = Utils.findRequiredViewAsType(source, R.id.cardReplyView, "field 'cardReplyView'", CardView.class);
    target.ivReplyImage = Utils.findRequiredViewAsType(source, R.id.ivReplyImage, "field 'ivReplyImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatDataAdapter.MyImageHolderChat target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_img_chat = null;
    target.tv_msg_chat = null;
    target.tv_time_chat = null;
    target.imgSingleTick = null;
    target.imgDoubleTick = null;
    target.rootView = null;
    target.ps_bar = null;
    target.cardReplyView = null;
    target.ivReplyImage = null;
  }
}

/*
 * Ties a RecentChatHolder to the views of one inflated recent-chat row. The constructor finds
 * seven views by id and writes them into the holder's fields, and unbind sets them back to null.
 * unbind is allowed once per binding, because it clears the stored holder and any later call
 * throws.
 */
package com.dalredex.gatekeeper.fireChat.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.emoji.widget.EmojiTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;
import com.mikhaellopez.circularimageview.CircularImageView;

public class RecentChatListAdapterWithQuery$RecentChatHolder_ViewBinding implements Unbinder {
  public RecentChatListAdapterWithQuery.RecentChatHolder holder;

  public RecentChatListAdapterWithQuery$RecentChatHolder_ViewBinding(
      RecentChatListAdapterWithQuery.RecentChatHolder holder, View source) {
    this.holder = holder;

    holder.tv_block_number = Utils.findRequiredViewAsType(source, R.id.tv_block_number, "field 'tv_block_number'", EmojiTextView.class);
    holder.tv_last_msg = Utils.findRequiredViewAsType(source, R.id.tv_last_msg, "field 'tv_last_msg'", EmojiTextView.class);
    holder.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    holder.cir_user_pic = Utils.findRequiredViewAsType(source, R.id.cir_user_pic, "field 'cir_user_pic'", CircularImageView.class);
    holder.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    holder.lyt_image = Utils.findRequiredViewAsType(source, R.id.lyt_image, "field 'lyt_image'", LinearLayout.class);
    // rootView is looked up as a plain View with no type check, using the lyt_parent id; each
    // other lookup also fails if the view has a different class.
    holder.rootView = Utils.findRequiredView(source, R.id.lyt_parent, "field 'rootView'");
  }

  @Override
  public void unbind() {
    RecentChatListAdapterWithQuery.RecentChatHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling the stored holder before clearing the fields is what makes a second unbind throw.
    this.holder = null;

    holder.tv_block_number = null;
    holder.tv_last_msg = null;
    holder.tv_username = null;
    holder.cir_user_pic = null;
    holder.tv_count = null;
    holder.lyt_image = null;
    holder.rootView = null;
  }
}

/*
 * Connects a MyCallListHolder to the views of one inflated member row. The constructor looks up
 * nine child views by id in the source view and stores each in the matching holder field, and
 * unbind later clears them. unbind works on the holder reference kept here, so it can run once per
 * binding; a second call finds that reference null and throws.
 */
package com.dalredex.gatekeeper.fireChat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;
import com.mikhaellopez.circularimageview.CircularImageView;

public class MemberChatListNewAdapter$MyCallListHolder_ViewBinding implements Unbinder {
  public MemberChatListNewAdapter.MyCallListHolder holder;

  public MemberChatListNewAdapter$MyCallListHolder_ViewBinding(
      MemberChatListNewAdapter.MyCallListHolder holder, View source) {
    this.holder = holder;

    // Each lookup fails with an exception naming the field if the layout lacks that id or the view
    // has another type, so the row layout and these ids must stay in step.
    holder.lytParent = Utils.findRequiredViewAsType(source, R.id.lyt_parent, "field 'lytParent'", LinearLayout.class);
    holder.lytImage = Utils.findRequiredViewAsType(source, R.id.lyt_image, "field 'lytImage'", LinearLayout.class);
    holder.cirUserPic = Utils.findRequiredViewAsType(source, R.id.cir_user_pic, "field 'cirUserPic'", CircularImageView.class);
    holder.lytChecked = Utils.findRequiredViewAsType(source, R.id.lyt_checked, "field 'lytChecked'", LinearLayout.class);
    holder.tvUsername = Utils.findRequiredViewAsType(source, R.id.tvUsername, "field 'tvUsername'", TextView.class);
    holder.ivGender = Utils.findRequiredViewAsType(source, R.id.ivGender, "field 'ivGender'", ImageView.class);
    holder.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    holder.tvBlock = Utils.findRequiredViewAsType(source, R.id.tvBlock, "field 'tvBlock'", TextView.class);
    holder.ivCall = Utils.findRequiredViewAsType(source, R.id.ivCall, "field 'ivCall'", ImageView.class);
  }

  @Override
  public void unbind() {
    MemberChatListNewAdapter.MyCallListHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the reference before the fields makes a repeated unbind hit the null check above
    // instead of running twice.
    this.holder = null;

    // Dropping the view references lets the row's views be garbage collected even while the holder
    // object is still reachable.
    holder.lytParent = null;
    holder.lytImage = null;
    holder.cirUserPic = null;
    holder.lytChecked = null;
    holder.tvUsername = null;
    holder.ivGender = null;
    holder.tvCount = null;
    holder.tvBlock = null;
    holder.ivCall = null;
  }
}

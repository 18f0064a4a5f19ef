/*
 * Connects the chat row holder's nine view fields to the views of one row layout and detaches them
 * again. The constructor looks up each view by id in the given source view, casts it to the
 * field's type and stores it on the target holder. unbind later clears those same fields. Every
 * listed id must exist in the row, and unbind can succeed only once per binding.
 */
package com.dalredex.gatekeeper.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;
import com.mikhaellopez.circularimageview.CircularImageView;

public class MemberChatListAdapter$MyCallListHolder_ViewBinding implements Unbinder {
  public MemberChatListAdapter.MyCallListHolder target;

  public MemberChatListAdapter$MyCallListHolder_ViewBinding(MemberChatListAdapter.MyCallListHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of another type, and the quoted field
    // name is used in that error message.
    target.lytParent = Utils.findRequiredViewAsType(source, R.id.lyt_parent, "field 'lytParent'", LinearLayout.class);
    target.lytImage = Utils.findRequiredViewAsType(source, R.id.lyt_image, "field 'lytImage'", LinearLayout.class);
    target.cirUserPic = Utils.findRequiredViewAsType(source, R.id.cir_user_pic, "field 'cirUserPic'", CircularImageView.class);
    target.lytChecked = Utils.findRequiredViewAsType(source, R.id.lyt_checked, "field 'lytChecked'", LinearLayout.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tvUsername, "field 'tvUsername'", TextView.class);
    target.ivGender = Utils.findRequiredViewAsType(source, R.id.ivGender, "field 'ivGender'", ImageView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.tvBlock = Utils.findRequiredViewAsType(source, R.id.tvBlock, "field 'tvBlock'", TextView.class);
    target.ivCall = Utils.findRequiredViewAsType(source, R.id.ivCall, "field 'ivCall'", ImageView.class);
  }

  @Override
  public void unbind() {
    MemberChatListAdapter.MyCallListHolder target = this.target;
    // Clearing this.target before the fields makes a second unbind call fail here instead of
    // touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lytParent = null;
    target.lytImage = null;
    target.cirUserPic = null;
    target.lytChecked = null;
    target.tvUsername = null;
    target.ivGender = null;
    target.tvCount = null;
    target.tvBlock = null;
    target.ivCall = null;
  }
}

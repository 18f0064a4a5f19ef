/*
 * Connects each view field of AllMemberListAdapter.MyCallListHolder to the matching view in a row
 * layout, and clears those fields again on unbind. The constructor looks up each id in the given
 * row view through Utils, and the field name passed with each lookup goes into the error raised
 * when a view is missing or has the wrong type. unbind may run only once per binding.
 */
package com.dalredex.gatekeeper.residentInOutManagment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.utility.DalredexButton;
import com.dalredex.gatekeeper.utility.DalredexTextView;
import com.mikhaellopez.circularimageview.CircularImageView;

public class AllMemberListAdapter$MyCallListHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it is set to null by unbind, which marks the binding as cleared.
   */
  public AllMemberListAdapter.MyCallListHolder target;

  public AllMemberListAdapter$MyCallListHolder_ViewBinding(
      AllMemberListAdapter.MyCallListHolder target, View source) {
    this.target = target;

    // Each lookup casts to the stated class, so a layout whose view has a different type fails
    // here instead of at first use.
    target.lytParent = Utils.findRequiredViewAsType(source, R.id.lyt_parent, "field 'lytParent'", LinearLayout.class);
    target.lytImage = Utils.findRequiredViewAsType(source, R.id.lyt_image, "field 'lytImage'", LinearLayout.class);
    target.cirUserPic = Utils.findRequiredViewAsType(source, R.id.cir_user_pic, "field 'cirUserPic'", CircularImageView.class);
    target.lytChecked = Utils.findRequiredViewAsType(source, R.id.lyt_checked, "field 'lytChecked'", LinearLayout.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tvUsername, "field 'tvUsername'", TextView.class);
    target.tvUserStatus = Utils.findRequiredViewAsType(source, R.id.tvUserStatus, "field 'tvUserStatus'", TextView.class);
    target.btn_allw = Utils.findRequiredViewAsType(source, R.id.btn_allw, "field 'btn_allw'", DalredexButton.class);
    target.tv_visit_time = Utils.findRequiredViewAsType(source, R.id.tv_visit_time, "field 'tv_visit_time'", DalredexTextView.class);
  }

  @Override
  public void unbind() {
    AllMemberListAdapter.MyCallListHolder target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its reference first; the holder's fields are then nulled one by one.
    this.target = null;

    target.lytParent = null;
    target.lytImage = null;
    target.cirUserPic = null;
    target.lytChecked = null;
    target.tvUsername = null;
    target.tvUserStatus = null;
    target.btn_allw = null;
    target.tv_visit_time = null;
  }
}

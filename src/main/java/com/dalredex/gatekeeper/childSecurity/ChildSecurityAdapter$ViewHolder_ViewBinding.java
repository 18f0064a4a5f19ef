/*
 * Looks up each view of a child-security list row by its resource id and stores it in the matching
 * public field of ChildSecurityAdapter.ViewHolder, then clears those fields again in unbind.
 * Utils.findRequiredViewAsType throws when an id is absent from the inflated row or the view is
 * not of the requested class, so a layout change that drops or retypes a view fails at bind time
 * instead of leaving a null field. Only one unbind is allowed per binding.
 */
package com.dalredex.gatekeeper.childSecurity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;
import com.mikhaellopez.circularimageview.CircularImageView;

public class ChildSecurityAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; unbind sets this to null, and that null is how a second unbind is
   * detected.
   */
  public ChildSecurityAdapter.ViewHolder target;

  public ChildSecurityAdapter$ViewHolder_ViewBinding(ChildSecurityAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field description is only used in the exception message when the lookup fails.
    target.childProfile = Utils.findRequiredViewAsType(source, R.id.childProfile, "field 'childProfile'", CircularImageView.class);
    target.tvChildName = Utils.findRequiredViewAsType(source, R.id.tvChildName, "field 'tvChildName'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tvUnit, "field 'tvUnit'", TextView.class);
    target.layRight = Utils.findRequiredViewAsType(source, R.id.layRight, "field 'layRight'", LinearLayout.class);
    target.lin_valid = Utils.findRequiredViewAsType(source, R.id.lin_valid, "field 'lin_valid'", LinearLayout.class);
    target.rlBtn = Utils.findRequiredViewAsType(source, R.id.rlBtn, "field 'rlBtn'", RelativeLayout.class);
    target.ivCall = Utils.findRequiredViewAsType(source, R.id.ivCall, "field 'ivCall'", ImageView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    // Despite its name, tvEdit is bound as an ImageView, matching its declared type in the holder;
    // changing one without the other breaks the cast.
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tvEdit, "field 'tvEdit'", ImageView.class);
    target.tvExitTime = Utils.findRequiredViewAsType(source, R.id.tvExitTime, "field 'tvExitTime'", TextView.class);
    target.tvValidTime = Utils.findRequiredViewAsType(source, R.id.tvValidTime, "field 'tvValidTime'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    // btnRemainder is a LinearLayout, not a Button, so the layout must keep that type for the
    // lookup to succeed.
    target.btnRemainder = Utils.findRequiredViewAsType(source, R.id.btnRemainder, "field 'btnRemainder'", LinearLayout.class);
    target.btnAllowIn = Utils.findRequiredViewAsType(source, R.id.btnAllowIn, "field 'btnAllowIn'", Button.class);
    target.btnAllowExit = Utils.findRequiredViewAsType(source, R.id.btnAllowExit, "field 'btnAllowExit'", Button.class);
    target.lin_exit_time = Utils.findRequiredViewAsType(source, R.id.lin_exit_time, "field 'lin_exit_time'", LinearLayout.class);
    target.tvSendRemainder = Utils.findRequiredViewAsType(source, R.id.tvSendRemainder, "field 'tvSendRemainder'", TextView.class);
    target.tv_allow_for = Utils.findRequiredViewAsType(source, R.id.tv_allow_for, "field 'tv_allow_for'", TextView.class);
  }

  @Override
  public void unbind() {
    ChildSecurityAdapter.ViewHolder target = this.target;
    // Calling unbind twice is treated as an error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields means the guard above fires on any later call.
    this.target = null;

    // Nulling each view field drops the holder's references to the row's views.
    target.childProfile = null;
    target.tvChildName = null;
    target.tvUnit = null;
    target.layRight = null;
    target.lin_valid = null;
    target.rlBtn = null;
    target.ivCall = null;
    target.ivDelete = null;
    target.tvEdit = null;
    target.tvExitTime = null;
    target.tvValidTime = null;
    target.tvStatus = null;
    target.btnRemainder = null;
    target.btnAllowIn = null;
    target.btnAllowExit = null;
    target.lin_exit_time = null;
    target.tvSendRemainder = null;
    target.tv_allow_for = null;
  }
}

/*
 * Binds the five views of a member row's holder, which are the photo, name, time, duration layout
 * and action button, and later clears them, as ButterKnife's Unbinder. The constructor resolves
 * each id under the source view and casts it. unbind nulls the same fields and can run only once.
 */
package com.dalredex.gatekeeper.residentInOutManagment.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.utility.DalredexButton;
import com.dalredex.gatekeeper.utility.DalredexTextView;
import com.mikhaellopez.circularimageview.CircularImageView;

public class ResidentMemberManagementAdapter$MyResidentHolder_ViewBinding implements Unbinder {
  public ResidentMemberManagementAdapter.MyResidentHolder target;

  @UiThread
  public ResidentMemberManagementAdapter$MyResidentHolder_ViewBinding(
      ResidentMemberManagementAdapter.MyResidentHolder target, View source) {
    this.target = target;

    // Fails at once if the id is missing or is not a CircularImageView. The field name in quotes
    // only labels the error.
    target.civVisitorPic = Utils.findRequiredViewAsType(source, R.id.civ_visitor_pic, "field 'civVisitorPic'", CircularImageView.class);
    target.tvVisitorName = Utils.findRequiredViewAsType(source, R.id.tv_visitor_name, "field 'tvVisitorName'", DalredexTextView.class);
    target.tvVisitTime = Utils.findRequiredViewAsType(source, R.id.tv_visit_time, "field 'tvVisitTime'", DalredexTextView.class);
    target.lytDuration = Utils.findRequiredViewAsType(source, R.id.lyt_duration, "field 'lytDuration'", LinearLayout.class);
    target.civIn = Utils.findRequiredViewAsType(source, R.id.civ_in, "field 'civIn'", DalredexButton.class);
  }

  @Override
  public void unbind() {
    ResidentMemberManagementAdapter.MyResidentHolder target = this.target;
    // A repeat call throws, because target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civVisitorPic = null;
    target.tvVisitorName = null;
    target.tvVisitTime = null;
    target.lytDuration = null;
    target.civIn = null;
  }
}

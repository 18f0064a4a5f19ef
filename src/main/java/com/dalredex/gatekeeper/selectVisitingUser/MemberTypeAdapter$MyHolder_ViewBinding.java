/*
 * Holds the view lookups for a member-type row holder: the constructor assigns its colour image
 * and name text view from the row view by id, and unbind sets both back to null. The stored target
 * guards unbind, so calling it a second time throws IllegalStateException.
 */
package com.dalredex.gatekeeper.selectVisitingUser;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.utility.DalredexTextView;

public class MemberTypeAdapter$MyHolder_ViewBinding implements Unbinder {
  public MemberTypeAdapter.MyHolder target;

  public MemberTypeAdapter$MyHolder_ViewBinding(MemberTypeAdapter.MyHolder target, View source) {
    this.target = target;

    target.iv_view_color = Utils.findRequiredViewAsType(source, R.id.iv_view_color, "field 'iv_view_color'", ImageView.class);
    target.memberFragmentTvName = Utils.findRequiredViewAsType(source, R.id.memberFragmentTvName, "field 'memberFragmentTvName'", DalredexTextView.class);
  }

  @Override
  public void unbind() {
    MemberTypeAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_view_color = null;
    target.memberFragmentTvName = null;
  }
}

/*
 * Binds the five views of a unit row's holder from its inflated layout and later clears them, as
 * ButterKnife's Unbinder. ButterKnife.bind in the holder's constructor finds this class by name.
 * The constructor resolves each view id under the source view, and unbind nulls the same fields.
 */
package com.dalredex.gatekeeper.residentInOutManagment.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.utility.DalredexTextView;

public class ResidentManagementAdapter$MyResidentHolder_ViewBinding implements Unbinder {
  public ResidentManagementAdapter.MyResidentHolder target;

  @UiThread
  public ResidentManagementAdapter$MyResidentHolder_ViewBinding(
      ResidentManagementAdapter.MyResidentHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the id is missing or the view has another type. The
    // quoted field name only labels that error message.
    target.textUnitName = Utils.findRequiredViewAsType(source, R.id.text_unitName, "field 'textUnitName'", DalredexTextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.recyMember = Utils.findRequiredViewAsType(source, R.id.recy_member, "field 'recyMember'", RecyclerView.class);
    target.lin_root_view = Utils.findRequiredViewAsType(source, R.id.lin_root_view, "field 'lin_root_view'", LinearLayout.class);
    target.lin_root_view2 = Utils.findRequiredViewAsType(source, R.id.lin_root_view2, "field 'lin_root_view2'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ResidentManagementAdapter.MyResidentHolder target = this.target;
    // A second unbind throws, because target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textUnitName = null;
    target.ivArrow = null;
    target.recyMember = null;
    target.lin_root_view = null;
    target.lin_root_view2 = null;
  }
}

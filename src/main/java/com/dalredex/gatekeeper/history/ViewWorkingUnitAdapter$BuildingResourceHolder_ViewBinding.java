/*
 * Fills the three views of a ViewWorkingUnitAdapter row holder from the row layout, reached
 * through ButterKnife.bind in the holder's constructor, and clears them again on unbind.
 */
package com.dalredex.gatekeeper.history;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;

public class ViewWorkingUnitAdapter$BuildingResourceHolder_ViewBinding implements Unbinder {
  public ViewWorkingUnitAdapter.BuildingResourceHolder target;

  public ViewWorkingUnitAdapter$BuildingResourceHolder_ViewBinding(
      ViewWorkingUnitAdapter.BuildingResourceHolder target, View source) {
    this.target = target;

    target.textview_blocknumber = Utils.findRequiredViewAsType(source, R.id.textview_blocknumber, "field 'textview_blocknumber'", TextView.class);
    // The tv_name id fills the field named textview_userName.
    target.textview_userName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'textview_userName'", TextView.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
  }

  @Override
  public void unbind() {
    ViewWorkingUnitAdapter.BuildingResourceHolder target = this.target;
    // Unbinding twice throws; the target reference is dropped before its fields are nulled, so the
    // binding keeps nothing afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textview_blocknumber = null;
    target.textview_userName = null;
    target.iv_delete = null;
  }
}

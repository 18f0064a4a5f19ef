/*
 * Fills the three view fields of a BuildingResourceUnitAdapter row holder by id, and clears them
 * on unbind(), which can succeed only once. A missing view or a wrong view type makes
 * findRequiredViewAsType throw an IllegalStateException.
 */
package com.dalredex.gatekeeper.buildingResources;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;

public class BuildingResourceUnitAdapter$BuildingResourceHolder_ViewBinding implements Unbinder {
  public BuildingResourceUnitAdapter.BuildingResourceHolder target;

  @UiThread
  public BuildingResourceUnitAdapter$BuildingResourceHolder_ViewBinding(
      BuildingResourceUnitAdapter.BuildingResourceHolder target, View source) {
    this.target = target;

    target.textview_blocknumber = Utils.findRequiredViewAsType(source, R.id.textview_blocknumber, "field 'textview_blocknumber'", TextView.class);
    // The field textview_userName is filled from the id tv_name, not from an id matching its own
    // name.
    target.textview_userName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'textview_userName'", TextView.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuildingResourceUnitAdapter.BuildingResourceHolder target = this.target;
    // After one unbind() the target is null, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textview_blocknumber = null;
    target.textview_userName = null;
    target.iv_delete = null;
  }
}

/*
 * Fills the view fields of a BuildingResourceAdapter row holder from an inflated row, and later
 * clears them again. The constructor looks up each view by its id under the given root view and
 * stores it in the matching public holder field. unbind() clears those fields and its own
 * reference to the holder, so it can succeed only once per binding. ButterKnife.bind in the
 * holder's constructor finds this class by the holder's binary name with "_ViewBinding" appended.
 */
package com.dalredex.gatekeeper.buildingResources;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.utility.DalredexTextView;
import com.mikhaellopez.circularimageview.CircularImageView;

public class BuildingResourceAdapter$BuildingResourceHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it is set to null by unbind(), which marks the binding as already
   * cleared.
   */
  public BuildingResourceAdapter.BuildingResourceHolder target;

  @UiThread
  public BuildingResourceAdapter$BuildingResourceHolder_ViewBinding(
      BuildingResourceAdapter.BuildingResourceHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException, worded with the given field text, if
    // the id is missing under source or the view is not of the given class.
    target.civ_staff_pic = Utils.findRequiredViewAsType(source, R.id.civ_staff_pic, "field 'civ_staff_pic'", CircularImageView.class);
    target.tv_staff_name = Utils.findRequiredViewAsType(source, R.id.tv_staff_name, "field 'tv_staff_name'", DalredexTextView.class);
    target.tv_visiting_block = Utils.findRequiredViewAsType(source, R.id.tv_visiting_block, "field 'tv_visiting_block'", TextView.class);
    target.tv_staff_mobilenumber = Utils.findRequiredViewAsType(source, R.id.tv_staff_mobilenumber, "field 'tv_staff_mobilenumber'", TextView.class);
    target.exp_staff_address = Utils.findRequiredViewAsType(source, R.id.exp_staff_address, "field 'exp_staff_address'", TextView.class);
    target.category_name = Utils.findRequiredViewAsType(source, R.id.category_name, "field 'category_name'", TextView.class);
    target.categoty_icon = Utils.findRequiredViewAsType(source, R.id.categoty_icon, "field 'categoty_icon'", ImageView.class);
    target.iv_qr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'iv_qr'", ImageView.class);
    target.layRight = Utils.findRequiredViewAsType(source, R.id.layRight, "field 'layRight'", LinearLayout.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    // tvEdit is looked up and cast as an ImageView.
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tvEdit, "field 'tvEdit'", ImageView.class);
    // viewType is found without a type check and is kept as a plain View.
    target.viewType = Utils.findRequiredView(source, R.id.viewType, "field 'viewType'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BuildingResourceAdapter.BuildingResourceHolder target = this.target;
    // A second unbind() call arrives with target already null and throws here instead of clearing
    // anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civ_staff_pic = null;
    target.tv_staff_name = null;
    target.tv_visiting_block = null;
    target.tv_staff_mobilenumber = null;
    target.exp_staff_address = null;
    target.category_name = null;
    target.categoty_icon = null;
    target.iv_qr = null;
    target.layRight = null;
    target.ivDelete = null;
    target.tvEdit = null;
    target.viewType = null;
  }
}

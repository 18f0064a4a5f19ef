/*
 * Looks up the eight views of one vehicle list row in the source view and stores them in the
 * holder's fields. unbind sets those same eight fields back to null and releases the holder. It
 * may be called only once per binding.
 */
package com.dalredex.gatekeeper.parking;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.utility.DalredexTextView;

public class VehicleslistAdapter$MyVehiclesHolder_ViewBinding implements Unbinder {
  public VehicleslistAdapter.MyVehiclesHolder holder;

  public VehicleslistAdapter$MyVehiclesHolder_ViewBinding(VehicleslistAdapter.MyVehiclesHolder holder,
      View source) {
    this.holder = holder;

    // Each lookup fails at once if the id is absent from the row layout or the view is not of the
    // stated type. Six fields expect DalredexTextView, one expects ImageView and one expects
    // TextView.
    holder.tv_wing = Utils.findRequiredViewAsType(source, R.id.VehicleslistAdaptertv_wing, "field 'tv_wing'", DalredexTextView.class);
    holder.tv_reci_name = Utils.findRequiredViewAsType(source, R.id.VehicleslistAdaptertv_reci_name, "field 'tv_reci_name'", DalredexTextView.class);
    holder.tv_vehi_no = Utils.findRequiredViewAsType(source, R.id.VehicleslistAdaptertv_vehi_no, "field 'tv_vehi_no'", DalredexTextView.class);
    holder.tv_vehi_no_area = Utils.findRequiredViewAsType(source, R.id.VehicleslistAdaptertv_vehi_no_area, "field 'tv_vehi_no_area'", DalredexTextView.class);
    holder.tv_user_type = Utils.findRequiredViewAsType(source, R.id.VehicleslistAdaptertv_user_type, "field 'tv_user_type'", DalredexTextView.class);
    holder.tv_parking_name = Utils.findRequiredViewAsType(source, R.id.VehicleslistAdaptertv_parking_name, "field 'tv_parking_name'", DalredexTextView.class);
    holder.iv_v_type = Utils.findRequiredViewAsType(source, R.id.VehicleslistAdapteriv_v_type, "field 'iv_v_type'", ImageView.class);
    holder.tv_vehi_time_date = Utils.findRequiredViewAsType(source, R.id.VehicleslistAdaptertv_vehi_time_date, "field 'tv_vehi_time_date'", TextView.class);
  }

  @Override
  public void unbind() {
    VehicleslistAdapter.MyVehiclesHolder holder = this.holder;
    // Clearing holder first makes any repeat unbind throw instead of nulling fields twice.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.tv_wing = null;
    holder.tv_reci_name = null;
    holder.tv_vehi_no = null;
    holder.tv_vehi_no_area = null;
    holder.tv_user_type = null;
    holder.tv_parking_name = null;
    holder.iv_v_type = null;
    holder.tv_vehi_time_date = null;
  }
}

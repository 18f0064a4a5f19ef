/*
 * Finds the parking name text and its row container in one parking row and stores them in
 * MyParkHolder. unbind sets both fields back to null. The MyParkHolder constructor triggers this
 * binding through ButterKnife.bind.
 */
package com.dalredex.gatekeeper.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;

public class ParkVehicleAdapter$MyParkHolder_ViewBinding implements Unbinder {
  public ParkVehicleAdapter.MyParkHolder target;

  public ParkVehicleAdapter$MyParkHolder_ViewBinding(ParkVehicleAdapter.MyParkHolder target,
      View source) {
    this.target = target;

    target.tv_park = Utils.findRequiredViewAsType(source, R.id.tv_park, "field 'tv_park'", TextView.class);
    target.lin_park = Utils.findRequiredViewAsType(source, R.id.lin_park, "field 'lin_park'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ParkVehicleAdapter.MyParkHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail the null check instead of running twice.
    this.target = null;

    target.tv_park = null;
    target.lin_park = null;
  }
}

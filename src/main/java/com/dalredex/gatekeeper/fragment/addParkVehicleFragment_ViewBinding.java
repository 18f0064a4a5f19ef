/*
 * Binds an addParkVehicleFragment to its inflated layout. The list, the vehicle-number field and
 * the two action views are looked up by id, and taps on the two action views call the fragment's
 * btn_cancel() and btn_add_new() through debouncing listeners. unbind clears the fragment's fields
 * and those two listeners, and a second call throws.
 */
package com.dalredex.gatekeeper.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;

public class addParkVehicleFragment_ViewBinding implements Unbinder {
  public addParkVehicleFragment target;

  public View btnCancelView;

  public View btnAddNewView;

  public addParkVehicleFragment_ViewBinding(addParkVehicleFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy_park_list, "field 'recyclerView'", RecyclerView.class);
    target.et_vehicle_no = Utils.findRequiredViewAsType(source, R.id.et_vehicle_no, "field 'et_vehicle_no'", EditText.class);
    // Each action view is found once, then cast for the field and reused as the click target; the
    // saved reference is used later by unbind.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btn_cancel' and method 'btn_cancel'");
    target.btn_cancel = Utils.castView(view, R.id.btn_cancel, "field 'btn_cancel'", EditText.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_new, "field 'btn_add_new' and method 'btn_add_new'");
    target.btn_add_new = Utils.castView(view, R.id.btn_add_new, "field 'btn_add_new'", EditText.class);
    btnAddNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_add_new();
      }
    });
  }

  @Override
  public void unbind() {
    addParkVehicleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.et_vehicle_no = null;
    target.btn_cancel = null;
    target.btn_add_new = null;

    // Listeners are removed from the saved views so they stop calling into the fragment after it
    // drops its view references.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnAddNewView.setOnClickListener(null);
    btnAddNewView = null;
  }
}

/*
 * Binds MemberVehicleFragment's annotated fields to views in its inflated layout, under the class
 * name that ButterKnife.bind looks up. The constructor finds each view by id in source, checks its
 * type, stores it in the target's public fields, and hooks a click listener on imgClose that calls
 * target.imgClose(). unbind reverses this by nulling the fields and detaching that listener, and
 * it can run only once.
 */
package com.dalredex.gatekeeper.parking;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.spsEditText.SpsEditText;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class MemberVehicleFragment_ViewBinding implements Unbinder {
  public MemberVehicleFragment target;

  public View view2;

  /**
   * Utils.findRequiredViewAsType throws IllegalStateException naming the quoted field when the id
   * is absent or the view has another type, so a layout missing any of these ids fails here rather
   * than later.
   */
  public MemberVehicleFragment_ViewBinding(final MemberVehicleFragment target, View source) {
    this.target = target;

    target.recy_vehicles_owner = Utils.findRequiredViewAsType(source, R.id.recy_vehicles_owner, "field 'recy_vehicles_owner'", RecyclerView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.imgClose, "field 'imgClose' and method 'imgClose'");
    target.imgClose = Utils.castView(view, R.id.imgClose, "field 'imgClose'", ImageView.class);
    // Kept so that unbind can remove the click listener from this exact view.
    view2 = view;
    // DebouncingOnClickListener drops further clicks until a re-enable posted to the main thread
    // has run, so a quick double tap calls imgClose once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClose();
      }
    });
    target.relativeSearchCart = Utils.findRequiredViewAsType(source, R.id.relativeSearchCart, "field 'relativeSearchCart'", RelativeLayout.class);
    target.linLayNoData = Utils.findRequiredViewAsType(source, R.id.linLayNoData, "field 'linLayNoData'", LinearLayout.class);
    target.spsEditText = Utils.findRequiredViewAsType(source, R.id.spEditText, "field 'spsEditText'", SpsEditText.class);
    target.lin_root_vehicles = Utils.findRequiredViewAsType(source, R.id.lin_root_vehicles, "field 'lin_root_vehicles'", LinearLayout.class);
    target.lin_ps_load = Utils.findRequiredViewAsType(source, R.id.lin_ps_load, "field 'lin_ps_load'", LinearLayout.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    target.fab_add = Utils.findRequiredViewAsType(source, R.id.fab_add, "field 'fab_add'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    MemberVehicleFragment target = this.target;
    // target is cleared before the fields, so a second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recy_vehicles_owner = null;
    target.rootView = null;
    target.etSearch = null;
    target.imgClose = null;
    target.relativeSearchCart = null;
    target.linLayNoData = null;
    target.spsEditText = null;
    target.lin_root_vehicles = null;
    target.lin_ps_load = null;
    target.tv_no_data = null;
    target.fab_add = null;

    // Detaches the imgClose click listener so the view no longer calls into the fragment.
    view2.setOnClickListener(null);
    view2 = null;
  }
}

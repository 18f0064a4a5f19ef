/*
 * Fills the activity's pager and two header fields from a source view and wires header clicks to
 * In() and Out(). The header views are kept so that unbind can later detach their listeners, clear
 * the activity's fields and drop the target. Unbinding is allowed only once.
 */
package com.dalredex.gatekeeper.parking;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.utility.DalredexTextView;

public class VehicleParkingActivity_ViewBinding implements Unbinder {
  public VehicleParkingActivity target;

  public View inTxtView;

  public View outTxtView;

  public VehicleParkingActivity_ViewBinding(final VehicleParkingActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager2.class);
    // The view is fetched once and used for both the field and the click handler; a missing view
    // raises an error that names both.
    view = Utils.findRequiredView(source, R.id.all_resources, "field 'InTxt' and method 'In'");
    target.InTxt = Utils.castView(view, R.id.all_resources, "field 'InTxt'", DalredexTextView.class);
    inTxtView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap does
    // not run In() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.In();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_resources, "field 'OutTxt' and method 'Out'");
    target.OutTxt = Utils.castView(view, R.id.my_resources, "field 'OutTxt'", DalredexTextView.class);
    outTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Out();
      }
    });
  }

  @Override
  public void unbind() {
    VehicleParkingActivity target = this.target;
    // A second unbind call fails here, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.InTxt = null;
    target.OutTxt = null;

    // Listeners are removed before the references are dropped, so the header views no longer call
    // into the activity.
    inTxtView.setOnClickListener(null);
    inTxtView = null;
    outTxtView.setOnClickListener(null);
    outTxtView = null;
  }
}

/*
 * Looks up each view the fragment declares with @BindView in the inflated layout and assigns it to
 * the matching public field. It also makes a tap on imgClose call the fragment's imgClose method.
 * unbind reverses this once, nulling the fields and the listener; a second call throws
 * IllegalStateException.
 */
package com.dalredex.gatekeeper.parking;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.spsEditText.SpsEditText;

public class VisitorVehicleFragment_ViewBinding implements Unbinder {
  public VisitorVehicleFragment target;

  /**
   * Kept so that unbind can remove the click listener after the fragment's fields are cleared.
   */
  public View imgCloseView;

  public VisitorVehicleFragment_ViewBinding(final VisitorVehicleFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another class; the string names the field in
    // that error.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    target.recy_vehicles_owner = Utils.findRequiredViewAsType(source, R.id.recy_vehicles_owner, "field 'recy_vehicles_owner'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    View view;
    // One lookup serves both as the field value and as the click source.
    view = Utils.findRequiredView(source, R.id.imgClose, "field 'imgClose' and method 'imgClose'");
    target.imgClose = Utils.castView(view, R.id.imgClose, "field 'imgClose'", ImageView.class);
    imgCloseView = view;
    // Ignores a click that follows too closely on the one before, so a quick double tap runs
    // imgClose once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.imgClose();
      }
    });
    target.relativeSearchCart = Utils.findRequiredViewAsType(source, R.id.relativeSearchCart, "field 'relativeSearchCart'", RelativeLayout.class);
    target.linLayNoData = Utils.findRequiredViewAsType(source, R.id.linLayNoData, "field 'linLayNoData'", LinearLayout.class);
    target.lin_root_vehicles = Utils.findRequiredViewAsType(source, R.id.lin_root_vehicles, "field 'lin_root_vehicles'", LinearLayout.class);
    target.lin_ps_load = Utils.findRequiredViewAsType(source, R.id.lin_ps_load, "field 'lin_ps_load'", LinearLayout.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    target.spsEditText = Utils.findRequiredViewAsType(source, R.id.spEditText, "field 'spsEditText'", SpsEditText.class);
    target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    VisitorVehicleFragment target = this.target;
    // Clearing target first makes any later call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.recy_vehicles_owner = null;
    target.etSearch = null;
    target.imgClose = null;
    target.relativeSearchCart = null;
    target.linLayNoData = null;
    target.lin_root_vehicles = null;
    target.lin_ps_load = null;
    target.tv_no_data = null;
    target.spsEditText = null;
    target.swipe_refresh = null;

    // Removing the listener drops its reference to the fragment.
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
  }
}

/*
 * Looks up fourteen views of the parcel screen in a root view and stores each in a field of a
 * ParcelActivity, then later sets those same fields back to null. Binding happens once in the
 * constructor, and unbind can run only once after it. The field held here records whether the
 * activity is still bound.
 */
package com.dalredex.gatekeeper.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.spsEditText.SpsEditText;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class ParcelActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs; null afterwards, which is what marks the bindings
   * as cleared.
   */
  public ParcelActivity target;

  /**
   * Each lookup searches source by id and checks the view against the given class, so a layout
   * without one of these ids fails here rather than leaving a null field.
   */
  public ParcelActivity_ViewBinding(ParcelActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeIn, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tb_in, "field 'toolbar'", Toolbar.class);
    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_in_user, "field 'bottomNavigationView'", BottomNavigationView.class);
    target.lyt_nodata = Utils.findRequiredViewAsType(source, R.id.lyt_nodata, "field 'lyt_nodata'", LinearLayout.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    target.parcel_no_data_img = Utils.findRequiredViewAsType(source, R.id.parcel_img, "field 'parcel_no_data_img'", ImageView.class);
    target.recy_parcel = Utils.findRequiredViewAsType(source, R.id.recy_parcel, "field 'recy_parcel'", RecyclerView.class);
    target.lin_ps_load = Utils.findRequiredViewAsType(source, R.id.lin_ps_load, "field 'lin_ps_load'", LinearLayout.class);
    target.btn_add_new_parcel = Utils.findRequiredViewAsType(source, R.id.btn_add_new_parcel, "field 'btn_add_new_parcel'", Button.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.sv_in, "field 'searchView'", SearchView.class);
    target.iv_qr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'iv_qr'", ImageView.class);
    target.qr_search = Utils.findRequiredViewAsType(source, R.id.qr_search, "field 'qr_search'", SearchView.class);
    // The cast check also applies to the app's own SpsEditText, so the view with that id must be
    // an SpsEditText.
    target.spsEditText = Utils.findRequiredViewAsType(source, R.id.spEditText, "field 'spsEditText'", SpsEditText.class);
  }

  @Override
  public void unbind() {
    ParcelActivity target = this.target;
    // A second unbind call on the same binding throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the fields makes any further unbind call fail at the
    // check above.
    this.target = null;

    // After this the activity's view fields are all null, so code that runs after unbind must not
    // touch them.
    target.refreshLayout = null;
    target.toolbar = null;
    target.bottomNavigationView = null;
    target.lyt_nodata = null;
    target.tv_no_data = null;
    target.parcel_no_data_img = null;
    target.recy_parcel = null;
    target.lin_ps_load = null;
    target.btn_add_new_parcel = null;
    target.rootView = null;
    target.searchView = null;
    target.iv_qr = null;
    target.qr_search = null;
    target.spsEditText = null;
  }
}

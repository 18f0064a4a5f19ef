/*
 * Wires the resident in/out screen's views into fields of ResidentInOutActivity and clears them
 * again. The constructor looks up each view under the given source view and stores it on the
 * target. unbind nulls the same ten fields and drops the target, so the activity must not touch
 * those fields afterwards, and unbind may run only once.
 */
package com.dalredex.gatekeeper.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.spsEditText.SpsEditText;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class ResidentInOutActivity_ViewBinding implements Unbinder {
  public ResidentInOutActivity target;

  public ResidentInOutActivity_ViewBinding(ResidentInOutActivity target, View source) {
    this.target = target;

    // Each lookup must find a view of the named type; the quoted field description is what gets
    // reported when it does not.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tb_in, "field 'toolbar'", Toolbar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeIn, "field 'refreshLayout'", SwipeRefreshLayout.class);
    // Field names and ids do not line up here: tv_no_data holds the lyt_nodata LinearLayout, while
    // the TextView with id tv_no_data goes into tv_no_data1.
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.lyt_nodata, "field 'tv_no_data'", LinearLayout.class);
    target.tv_no_data1 = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data1'", TextView.class);
    target.recy_in = Utils.findRequiredViewAsType(source, R.id.recy_in, "field 'recy_in'", RecyclerView.class);
    target.lin_ps_load = Utils.findRequiredViewAsType(source, R.id.lin_ps_load, "field 'lin_ps_load'", LinearLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    target.iv_qr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'iv_qr'", ImageView.class);
    target.spsEditText = Utils.findRequiredViewAsType(source, R.id.spEditText, "field 'spsEditText'", SpsEditText.class);
    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_in_user, "field 'bottomNavigationView'", BottomNavigationView.class);
  }

  @Override
  public void unbind() {
    ResidentInOutActivity target = this.target;
    // Because this.target is cleared right after this check, a second unbind call throws here
    // instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.refreshLayout = null;
    target.tv_no_data = null;
    target.tv_no_data1 = null;
    target.recy_in = null;
    target.lin_ps_load = null;
    target.rootView = null;
    target.iv_qr = null;
    target.spsEditText = null;
    target.bottomNavigationView = null;
  }
}

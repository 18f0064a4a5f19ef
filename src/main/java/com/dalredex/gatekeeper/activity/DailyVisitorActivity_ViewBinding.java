/*
 * Binds DailyVisitorActivity's list, search, loading and empty-state views from its layout, and
 * wires the iv_mice view to the activity's iv_mice method. Several fields have a different name
 * from their layout id, so the id in each call decides which view is found, not the field name.
 * The clicked view is kept here only so that unbind can detach its listener.
 */
package com.dalredex.gatekeeper.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.spsEditText.SpsEditText;
import com.dalredex.gatekeeper.utility.RecyclerViewFastScroller;

public class DailyVisitorActivity_ViewBinding implements Unbinder {
  public DailyVisitorActivity target;

  /**
   * The only view this object holds. It is not copied into any activity field.
   */
  public View viewIvMice;

  public DailyVisitorActivity_ViewBinding(final DailyVisitorActivity target, View source) {
    this.target = target;

    View view;
    // The id tb_in fills toolbar, and later sv_in fills searchView, so search the layout by id,
    // not by field name.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tb_in, "field 'toolbar'", Toolbar.class);
    // lyt_nodata fills tv_no_data as a LinearLayout, while the id tv_no_data fills tv_no_data1 as
    // a TextView. Swapping the two would fail the cast at bind time.
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.lyt_nodata, "field 'tv_no_data'", LinearLayout.class);
    target.recy_in = Utils.findRequiredViewAsType(source, R.id.recy_in, "field 'recy_in'", RecyclerView.class);
    target.lin_ps_load = Utils.findRequiredViewAsType(source, R.id.lin_ps_load, "field 'lin_ps_load'", LinearLayout.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.sv_in, "field 'searchView'", SearchView.class);
    target.spsEditText = Utils.findRequiredViewAsType(source, R.id.spEditText, "field 'spsEditText'", SpsEditText.class);
    target.btn_add_visitor = Utils.findRequiredViewAsType(source, R.id.btn_add_visitor, "field 'btn_add_visitor'", Button.class);
    target.btnRefresh = Utils.findRequiredViewAsType(source, R.id.btnRefresh, "field 'btnRefresh'", ImageButton.class);
    target.tv_no_data1 = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data1'", TextView.class);
    target.fastscroller = Utils.findRequiredViewAsType(source, R.id.fastscroller, "field 'fastscroller'", RecyclerViewFastScroller.class);
    target.iv_qr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'iv_qr'", ImageView.class);
    // This view is bound by method only: it is found but never cast or stored on the activity, so
    // changing its class in the layout does not matter here.
    view = Utils.findRequiredView(source, R.id.iv_mice, "method 'iv_mice'");
    viewIvMice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_mice();
      }
    });
  }

  @Override
  public void unbind() {
    DailyVisitorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tv_no_data = null;
    target.recy_in = null;
    target.lin_ps_load = null;
    target.searchView = null;
    target.spsEditText = null;
    target.btn_add_visitor = null;
    target.btnRefresh = null;
    target.tv_no_data1 = null;
    target.fastscroller = null;
    target.iv_qr = null;

    // Removing the listener drops the view's reference to the activity that the listener captured.
    viewIvMice.setOnClickListener(null);
    viewIvMice = null;
  }
}

/*
 * Binds the daily-visitor fragment's views from an inflated layout into its fields and wires one
 * debounced click, then releases them again. The constructor looks up each view by id and stops
 * with a ButterKnife exception if one is missing or has the wrong type. It routes clicks on the
 * iv_mice view to the fragment's iv_mice method. unbind must be called once, after the views are
 * no longer needed; it nulls every field it set and detaches the click listener.
 */
package com.dalredex.gatekeeper.InoutNew.in;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.spsEditText.SpsEditText;
import com.dalredex.gatekeeper.utility.RecyclerViewFastScroller;

public class DailyVisitorFragment_ViewBinding implements Unbinder {
  public DailyVisitorFragment target;

  /**
   * Kept so unbind can detach the listener; the anonymous listener captures the fragment, so
   * leaving it attached would keep the fragment reachable from the view.
   */
  public View viewIvMice;

  public DailyVisitorFragment_ViewBinding(final DailyVisitorFragment target, View source) {
    this.target = target;

    // The field named tv_no_data receives the LinearLayout with id lyt_nodata, while tv_no_data1
    // below receives the TextView with id tv_no_data.
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.lyt_nodata, "field 'tv_no_data'", LinearLayout.class);
    target.recy_in = Utils.findRequiredViewAsType(source, R.id.recy_in, "field 'recy_in'", RecyclerView.class);
    target.lin_ps_load = Utils.findRequiredViewAsType(source, R.id.lin_ps_load, "field 'lin_ps_load'", LinearLayout.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.sv_in, "field 'searchView'", SearchView.class);
    target.spsEditText = Utils.findRequiredViewAsType(source, R.id.spEditText, "field 'spsEditText'", SpsEditText.class);
    target.btn_add_visitor = Utils.findRequiredViewAsType(source, R.id.btn_add_visitor, "field 'btn_add_visitor'", Button.class);
    target.btnRefresh = Utils.findRequiredViewAsType(source, R.id.btnRefresh, "field 'btnRefresh'", ImageButton.class);
    target.tv_no_data1 = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data1'", TextView.class);
    target.fastscroller = Utils.findRequiredViewAsType(source, R.id.fastscroller, "field 'fastscroller'", RecyclerViewFastScroller.class);
    // iv_qr and ivBack are bound only as fields here; no click handler is attached to them in this
    // binding.
    target.iv_qr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'iv_qr'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    viewIvMice = Utils.findRequiredView(source, R.id.iv_mice, "method 'iv_mice'");
    viewIvMice.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_mice();
      }
    });
  }

  @Override
  public void unbind() {
    DailyVisitorFragment target = this.target;
    // A second call finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.ivBack = null;

    viewIvMice.setOnClickListener(null);
    viewIvMice = null;
  }
}

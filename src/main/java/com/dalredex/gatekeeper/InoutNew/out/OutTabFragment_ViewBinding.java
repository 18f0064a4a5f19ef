/*
 * Binds the views of the out-tab layout into an OutTabFragment and wires two clickable views to
 * its methods. The constructor looks up each required view by resource id, casts it to the field's
 * type and stores it in the fragment. It then attaches click listeners that forward taps on the
 * back and mic views. unbind reverses this and may run only once per binding: it clears every
 * bound field and detaches both listeners, so the fragment keeps no views after its layout is
 * gone.
 */
package com.dalredex.gatekeeper.InoutNew.out;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.spsEditText.SpsEditText;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class OutTabFragment_ViewBinding implements Unbinder {
  public OutTabFragment target;

  /**
   * Held only so unbind can remove the click listener set on this view, because the fragment has
   * no field for it; ivMiceView below plays the same role.
   */
  public View ivBackView;

  public View ivMiceView;

  /**
   * source is the root view searched for every id. A missing or wrongly typed view fails here, and
   * the quoted description names the field or method in that error.
   */
  public OutTabFragment_ViewBinding(final OutTabFragment target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeOut, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.lyt_nodata = Utils.findRequiredViewAsType(source, R.id.lyt_nodata, "field 'lyt_nodata'", LinearLayout.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    target.recy_out = Utils.findRequiredViewAsType(source, R.id.recy_out, "field 'recy_out'", RecyclerView.class);
    target.qrSearchView = Utils.findRequiredViewAsType(source, R.id.qr_search, "field 'qrSearchView'", SearchView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_out, "field 'bottomNavigationView'", BottomNavigationView.class);
    target.lin_ps_load = Utils.findRequiredViewAsType(source, R.id.lin_ps_load, "field 'lin_ps_load'", LinearLayout.class);
    target.iv_qr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'iv_qr'", ImageView.class);
    target.spsEditText = Utils.findRequiredViewAsType(source, R.id.spEditText, "field 'spsEditText'", SpsEditText.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'ivBack'");
    ivBackView = view;
    // The debouncing listener ignores rapid repeat taps, so a quick double tap does not call
    // ivBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mice, "method 'iv_mice'");
    ivMiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_mice();
      }
    });
  }

  @Override
  public void unbind() {
    OutTabFragment target = this.target;
    // target is cleared before the fields, so a second unbind call fails with this exception
    // instead of touching a released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.lyt_nodata = null;
    target.tv_no_data = null;
    target.recy_out = null;
    target.qrSearchView = null;
    target.edtSearch = null;
    target.bottomNavigationView = null;
    target.lin_ps_load = null;
    target.iv_qr = null;
    target.spsEditText = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivMiceView.setOnClickListener(null);
    ivMiceView = null;
  }
}

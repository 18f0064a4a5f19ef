/*
 * Binds the new-visitor fragment's views into its fields and wires debounced clicks for back and
 * the iv_mice view. The constructor resolves each id with ButterKnife's required lookups, which
 * throw if a view is absent or has another type. unbind reverses every assignment once the
 * fragment's view is going away. A second unbind call throws because the target reference is
 * cleared first.
 */
package com.dalredex.gatekeeper.InoutNew.in;

import android.view.View;
import android.widget.Button;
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

public class InNewVisitorFragment_ViewBinding implements Unbinder {
  public InNewVisitorFragment target;

  public View viewIvBack;

  public View viewIvMice;

  public InNewVisitorFragment_ViewBinding(final InNewVisitorFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeIn, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.lyt_nodata, "field 'tv_no_data'", LinearLayout.class);
    target.lin_ps_load = Utils.findRequiredViewAsType(source, R.id.lin_ps_load, "field 'lin_ps_load'", LinearLayout.class);
    target.tv_no_data1 = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data1'", TextView.class);
    target.recy_in = Utils.findRequiredViewAsType(source, R.id.recy_in, "field 'recy_in'", RecyclerView.class);
    target.qr_search = Utils.findRequiredViewAsType(source, R.id.qr_search, "field 'qr_search'", SearchView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
    target.btn_add_visitor = Utils.findRequiredViewAsType(source, R.id.btn_add_visitor, "field 'btn_add_visitor'", Button.class);
    target.spsEditText = Utils.findRequiredViewAsType(source, R.id.spEditText, "field 'spsEditText'", SpsEditText.class);
    // The QR image is only stored as a field in this binding; no listener is added to it.
    target.iv_qr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'iv_qr'", ImageView.class);
    // The back click is read from the view with id iv_back, while the other bindings in this
    // package use ivBack; the layout must contain iv_back or construction throws.
    viewIvBack = Utils.findRequiredView(source, R.id.iv_back, "method 'ivBack'");
    viewIvBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivBack();
      }
    });
    viewIvMice = Utils.findRequiredView(source, R.id.iv_mice, "method 'iv_mice'");
    // Both listeners capture the final target parameter, so they keep calling the fragment until
    // unbind removes them.
    viewIvMice.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_mice();
      }
    });
  }

  @Override
  public void unbind() {
    InNewVisitorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.tv_no_data = null;
    target.lin_ps_load = null;
    target.tv_no_data1 = null;
    target.recy_in = null;
    target.qr_search = null;
    target.edtSearch = null;
    target.btn_add_visitor = null;
    target.spsEditText = null;
    target.iv_qr = null;

    // Listeners are removed before the references are nulled; after this, taps on these views do
    // nothing.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvMice.setOnClickListener(null);
    viewIvMice = null;
  }
}

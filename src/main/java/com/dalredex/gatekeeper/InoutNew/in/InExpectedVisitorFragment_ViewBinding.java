/*
 * Binds the expected-visitor fragment's views into its fields and wires three debounced clicks;
 * the views include a swipe-refresh container and a plain EditText search field. Each lookup goes
 * through ButterKnife's required-view helpers, so a missing id or a wrong view type stops
 * construction with an exception. Clicks on iv_qr, ivBack and iv_mice call the fragment's methods
 * of the same names, and DebouncingOnClickListener ignores a rapid repeat click. unbind undoes all
 * of this exactly once.
 */
package com.dalredex.gatekeeper.InoutNew.in;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

public class InExpectedVisitorFragment_ViewBinding implements Unbinder {
  public InExpectedVisitorFragment target;

  /**
   * The three click views are held only by the binding, not by the fragment, so unbind can remove
   * their listeners; each listener closes over the target fragment.
   */
  public View viewIvQr;

  public View viewIvBack;

  public View viewIvMice;

  public InExpectedVisitorFragment_ViewBinding(final InExpectedVisitorFragment target,
      View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeIn, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.lyt_nodata, "field 'tv_no_data'", LinearLayout.class);
    target.tv_no_data1 = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data1'", TextView.class);
    target.recy_in = Utils.findRequiredViewAsType(source, R.id.recy_in, "field 'recy_in'", RecyclerView.class);
    target.lin_ps_load = Utils.findRequiredViewAsType(source, R.id.lin_ps_load, "field 'lin_ps_load'", LinearLayout.class);
    target.qr_search = Utils.findRequiredViewAsType(source, R.id.qr_search, "field 'qr_search'", SearchView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
    target.btn_add_visitor = Utils.findRequiredViewAsType(source, R.id.btn_add_visitor, "field 'btn_add_visitor'", Button.class);
    target.spsEditText = Utils.findRequiredViewAsType(source, R.id.spEditText, "field 'spsEditText'", SpsEditText.class);
    // Unlike the daily-visitor binding, iv_qr is a click source here rather than an ImageView
    // field.
    viewIvQr = Utils.findRequiredView(source, R.id.iv_qr, "method 'iv_qr'");
    viewIvQr.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_qr();
      }
    });
    viewIvBack = Utils.findRequiredView(source, R.id.ivBack, "method 'ivBack'");
    viewIvBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivBack();
      }
    });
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
    InExpectedVisitorFragment target = this.target;
    // Throws on a second call because target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.tv_no_data = null;
    target.tv_no_data1 = null;
    target.recy_in = null;
    target.lin_ps_load = null;
    target.qr_search = null;
    target.edtSearch = null;
    target.btn_add_visitor = null;
    target.spsEditText = null;

    // Detaching the listeners before dropping the references means later taps on these views no
    // longer reach the fragment.
    viewIvQr.setOnClickListener(null);
    viewIvQr = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvMice.setOnClickListener(null);
    viewIvMice = null;
  }
}

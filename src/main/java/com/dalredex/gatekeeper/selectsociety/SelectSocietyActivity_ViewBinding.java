/*
 * Connects the society selection layout to SelectSocietyActivity. It assigns the list, search box,
 * no-data panel, message, progress bar and continue button to the activity's fields. It also
 * forwards taps on the continue button and the microphone icon to btn_continue and iv_mice. unbind
 * undoes this once, clearing the fields and both listeners, and a second call throws.
 */
package com.dalredex.gatekeeper.selectsociety;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;

public class SelectSocietyActivity_ViewBinding implements Unbinder {
  public SelectSocietyActivity target;

  /**
   * Both click sources are kept here so unbind can remove their listeners; the microphone view is
   * held only here, not on the activity.
   */
  public View btnContinueView;

  public View ivMiceView;

  public SelectSocietyActivity_ViewBinding(final SelectSocietyActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy_society_list, "field 'recyclerView'", RecyclerView.class);
    // The description names both the field and the method because this one view is assigned and
    // also given a click listener.
    view = Utils.findRequiredView(source, R.id.btn_continue, "field 'btn_continue' and method 'btn_continue'");
    target.btn_continue = Utils.castView(view, R.id.btn_continue, "field 'btn_continue'", Button.class);
    btnContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_continue();
      }
    });
    target.searchView = Utils.findRequiredViewAsType(source, R.id.sv_society, "field 'searchView'", SearchView.class);
    target.rel_nodata = Utils.findRequiredViewAsType(source, R.id.rel_nodata, "field 'rel_nodata'", RelativeLayout.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    target.ps_bar = Utils.findRequiredViewAsType(source, R.id.ps_bar, "field 'ps_bar'", ProgressBar.class);
    // Looked up untyped because only its clicks are bound and no activity field receives it.
    view = Utils.findRequiredView(source, R.id.iv_mice, "method 'iv_mice'");
    ivMiceView = view;
    // Debounced so a rapid second tap does not launch speech recognition twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_mice();
      }
    });
  }

  @Override
  @SuppressWarnings("ConstantConditions")
  public void unbind() {
    SelectSocietyActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulled before anything else so a repeated call is caught by the check above.
    this.target = null;

    target.recyclerView = null;
    target.btn_continue = null;
    target.searchView = null;
    target.rel_nodata = null;
    target.tv_no_data = null;
    target.ps_bar = null;

    btnContinueView.setOnClickListener(null);
    btnContinueView = null;
    ivMiceView.setOnClickListener(null);
    ivMiceView = null;
  }
}

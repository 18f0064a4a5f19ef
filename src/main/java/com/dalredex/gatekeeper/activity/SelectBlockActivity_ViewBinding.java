/*
 * Attaches the activity's views by id, wires the continue button to tvOk, and clears everything
 * again on unbind. The constructor looks up each bound view in source through Utils, which throws
 * when a required view is missing or of the wrong type. The continue view is kept in okView so
 * unbind can remove its listener. unbind may run once; a second call throws IllegalStateException.
 */
package com.dalredex.gatekeeper.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.utility.DalredexTextView;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

public class SelectBlockActivity_ViewBinding implements Unbinder {
  public SelectBlockActivity target;

  /**
   * Kept so unbind can detach the click listener from the continue button.
   */
  public View okView;

  public SelectBlockActivity_ViewBinding(final SelectBlockActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy_contact_list, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'tvOk'");
    target.tv_ok = Utils.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    okView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap calls tvOk
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvOk();
      }
    });
    target.tv_no_contact = Utils.findRequiredViewAsType(source, R.id.tv_no_contact, "field 'tv_no_contact'", TextView.class);
    target.tvSelectWingOrBlockTitle = Utils.findRequiredViewAsType(source, R.id.tvSelectWingOrBlockTitle, "field 'tvSelectWingOrBlockTitle'", TextView.class);
    target.tvOwner = Utils.findRequiredViewAsType(source, R.id.tvOwner, "field 'tvOwner'", DalredexTextView.class);
    target.tvTanant = Utils.findRequiredViewAsType(source, R.id.tvTanant, "field 'tvTanant'", DalredexTextView.class);
    target.tvDefaulter = Utils.findRequiredViewAsType(source, R.id.tvDefaulter, "field 'tvDefaulter'", DalredexTextView.class);
    target.tvClosed = Utils.findRequiredViewAsType(source, R.id.tvClosed, "field 'tvClosed'", DalredexTextView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", DalredexTextView.class);
    target.wingPicker = Utils.findRequiredViewAsType(source, R.id.wing_picker, "field 'wingPicker'", DiscreteScrollView.class);
    target.rely_root = Utils.findRequiredViewAsType(source, R.id.rely_root, "field 'rely_root'", LinearLayout.class);
    target.ps_bar = Utils.findRequiredViewAsType(source, R.id.ps_bar, "field 'ps_bar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    SelectBlockActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tv_ok = null;
    target.tv_no_contact = null;
    target.tvSelectWingOrBlockTitle = null;
    target.tvOwner = null;
    target.tvTanant = null;
    target.tvDefaulter = null;
    target.tvClosed = null;
    target.tvEmpty = null;
    target.wingPicker = null;
    target.rely_root = null;
    target.ps_bar = null;

    // The listener is detached so the continue view no longer calls the activity.
    okView.setOnClickListener(null);
    okView = null;
  }
}

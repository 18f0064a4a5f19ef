/*
 * Wires a WorkingHomeDailyVisitorDetails dialog to its layout. The constructor assigns every bound
 * view field and routes clicks on the apartment field and the add button to the fragment's
 * et_block() and btn_add_unit() methods through debouncing listeners. The two clicked views are
 * kept in fields so unbind can detach their listeners after nulling the fragment's view fields,
 * and unbind may run only once per binding.
 */
package com.dalredex.gatekeeper.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;
import com.google.android.material.chip.ChipGroup;

public class WorkingHomeDailyVisitorDetails_ViewBinding implements Unbinder {
  public WorkingHomeDailyVisitorDetails target;

  /**
   * Kept only so unbind can remove the click listener set here.
   */
  public View etBlockView;

  public View btnAddUnitView;

  public WorkingHomeDailyVisitorDetails_ViewBinding(WorkingHomeDailyVisitorDetails target,
      View source) {
    this.target = target;

    View view;
    target.add_unit_lyt = Utils.findRequiredViewAsType(source, R.id.add_unit_lyt, "field 'add_unit_lyt'", LinearLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LinearLayout.class);
    // Fetched as a plain View first because the same view serves both the field cast and the click
    // binding; the description names both in the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.et_block, "field 'et_block' and method 'et_block'");
    target.et_block = Utils.castView(view, R.id.et_block, "field 'et_block'", EditText.class);
    etBlockView = view;
    // Debouncing ignores a click that arrives right after another, so a quick double tap opens the
    // member picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.et_block();
      }
    });
    target.et_valid_till = Utils.findRequiredViewAsType(source, R.id.et_valid_till, "field 'et_valid_till'", EditText.class);
    target.et_start_time = Utils.findRequiredViewAsType(source, R.id.et_start_time, "field 'et_start_time'", EditText.class);
    target.et_out_time = Utils.findRequiredViewAsType(source, R.id.et_out_time, "field 'et_out_time'", EditText.class);
    target.cancel_bt = Utils.findRequiredViewAsType(source, R.id.cancel_bt, "field 'cancel_bt'", Button.class);
    target.weekdays = Utils.findRequiredViewAsType(source, R.id.weekdays, "field 'weekdays'", ChipGroup.class);
    target.txt_titile = Utils.findRequiredViewAsType(source, R.id.txt_titile, "field 'txt_titile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_unit, "field 'btn_add_unit' and method 'btn_add_unit'");
    target.btn_add_unit = Utils.castView(view, R.id.btn_add_unit, "field 'btn_add_unit'", Button.class);
    btnAddUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_add_unit();
      }
    });
  }

  @Override
  public void unbind() {
    WorkingHomeDailyVisitorDetails target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled first, then the listeners on the two saved views are cleared so those
    // views no longer call into a released fragment.
    target.add_unit_lyt = null;
    target.loading = null;
    target.et_block = null;
    target.et_valid_till = null;
    target.et_start_time = null;
    target.et_out_time = null;
    target.cancel_bt = null;
    target.weekdays = null;
    target.txt_titile = null;
    target.btn_add_unit = null;

    etBlockView.setOnClickListener(null);
    etBlockView = null;
    btnAddUnitView.setOnClickListener(null);
    btnAddUnitView = null;
  }
}

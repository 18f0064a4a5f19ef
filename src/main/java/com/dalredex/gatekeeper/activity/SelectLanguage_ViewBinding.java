/*
 * Binds the language screen's views to its public fields by id, and clears them again on unbind.
 * The constructor looks up each required view in the given root and casts it. unbind may run only
 * once.
 */
package com.dalredex.gatekeeper.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;

public class SelectLanguage_ViewBinding implements Unbinder {
  public SelectLanguage target;

  /**
   * findRequiredViewAsType throws if an id is missing from source or the view has another type, so
   * a layout mismatch shows up at bind time rather than later as a null field.
   */
  public SelectLanguage_ViewBinding(SelectLanguage target, View source) {
    this.target = target;

    target.radioEng = Utils.findRequiredViewAsType(source, R.id.radioEng, "field 'radioEng'", RadioButton.class);
    target.radioGuj = Utils.findRequiredViewAsType(source, R.id.radioGuj, "field 'radioGuj'", RadioButton.class);
    target.radioHindi = Utils.findRequiredViewAsType(source, R.id.radioHindi, "field 'radioHindi'", RadioButton.class);
    target.radioHiENg = Utils.findRequiredViewAsType(source, R.id.radioHiENg, "field 'radioHiENg'", RadioButton.class);
    target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btn_next'", Button.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
  }

  @Override
  public void unbind() {
    SelectLanguage target = this.target;
    // A second unbind call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first marks this binding as spent; the fields are then cleared on the
    // local copy.
    this.target = null;

    target.radioEng = null;
    target.radioGuj = null;
    target.radioHindi = null;
    target.radioHiENg = null;
    target.btn_next = null;
    target.iv_back = null;
  }
}

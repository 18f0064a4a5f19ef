/*
 * Looks up the progress bar, continue button and language list in a source view and stores them in
 * the activity's fields, then releases them on unbind. The constructor must run before the
 * activity uses those fields, and unbind can succeed only once for each binding.
 */
package com.dalredex.gatekeeper.language;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.utility.DalredexButton;

public class ChooseLanguageActivity_ViewBinding implements Unbinder {
  public ChooseLanguageActivity target;

  public ChooseLanguageActivity_ViewBinding(ChooseLanguageActivity target, View source) {
    this.target = target;

    // Each required id must exist in source with the named type, or the lookup fails, and the
    // quoted field name appears in its message.
    target.recy_language = Utils.findRequiredViewAsType(source, R.id.recy_language, "field 'recy_language'", RecyclerView.class);
    target.ps_bar = Utils.findRequiredViewAsType(source, R.id.ps_bar, "field 'ps_bar'", ProgressBar.class);
    target.btn_continue = Utils.findRequiredViewAsType(source, R.id.btn_continue, "field 'btn_continue'", DalredexButton.class);
  }

  @Override
  public void unbind() {
    ChooseLanguageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind reach the exception above.
    this.target = null;

    target.recy_language = null;
    target.ps_bar = null;
    target.btn_continue = null;
  }
}

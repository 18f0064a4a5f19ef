/*
 * Connects GatekeeperLoginActivity's fields to the views of its inflated layout and sends sign-in
 * taps to BtnLogin. The constructor does all lookups at once, and unbind reverses them, clearing
 * every field and the click listener so the binding no longer holds the activity.
 */
package com.dalredex.gatekeeper.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.contryCodePicker.CountryCodePicker;
import com.dalredex.gatekeeper.utility.DalredexTextView;
import com.google.android.material.textfield.TextInputLayout;

public class GatekeeperLoginActivity_ViewBinding implements Unbinder {
  public GatekeeperLoginActivity target;

  public View signInView;

  public GatekeeperLoginActivity_ViewBinding(final GatekeeperLoginActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws when the id is missing from the layout or the view has another type; the quoted
    // description names the field in that error.
    target.inputLoginMobileEmail = Utils.findRequiredViewAsType(source, R.id.input_LoginMobileEmail, "field 'inputLoginMobileEmail'", TextInputLayout.class);
    target.etLoginMobileEmail = Utils.findRequiredViewAsType(source, R.id.etLoginMobile_Email, "field 'etLoginMobileEmail'", EditText.class);
    // Looked up once and used for both the signIn field and the BtnLogin click handler.
    view = Utils.findRequiredView(source, R.id.sign_in, "field 'signIn' and method 'BtnLogin'");
    target.signIn = Utils.castView(view, R.id.sign_in, "field 'signIn'", Button.class);
    // Kept so unbind can remove the click listener later.
    signInView = view;
    // The debouncing listener ignores further clicks until its posted reset runs, so a quick
    // double tap triggers a single validation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.BtnLogin();
      }
    });
    target.back_img = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'back_img'", ImageView.class);
    target.tv_society_name = Utils.findRequiredViewAsType(source, R.id.tv_society_name, "field 'tv_society_name'", TextView.class);
    target.loginActivityCcp = Utils.findRequiredViewAsType(source, R.id.loginActivityCcp, "field 'loginActivityCcp'", CountryCodePicker.class);
    target.loginActivityLlTermsAndConditions = Utils.findRequiredViewAsType(source, R.id.loginActivityLlTermsAndConditions, "field 'loginActivityLlTermsAndConditions'", LinearLayout.class);
    target.ch_policy = Utils.findRequiredViewAsType(source, R.id.ch_policy, "field 'ch_policy'", CheckBox.class);
    target.loginActivityByCont = Utils.findRequiredViewAsType(source, R.id.loginActivityByCont, "field 'loginActivityByCont'", DalredexTextView.class);
    target.loginActivityTvTerms1 = Utils.findRequiredViewAsType(source, R.id.loginActivityTvTerms1, "field 'loginActivityTvTerms1'", DalredexTextView.class);
  }

  @Override
  public void unbind() {
    GatekeeperLoginActivity target = this.target;
    // A null target marks bindings as already cleared, so a second unbind throws instead of
    // silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputLoginMobileEmail = null;
    target.etLoginMobileEmail = null;
    target.signIn = null;
    target.back_img = null;
    target.tv_society_name = null;
    target.loginActivityCcp = null;
    target.loginActivityLlTermsAndConditions = null;
    target.ch_policy = null;
    target.loginActivityByCont = null;
    target.loginActivityTvTerms1 = null;

    // Removing the listener drops its reference to the activity.
    signInView.setOnClickListener(null);
    signInView = null;
  }
}

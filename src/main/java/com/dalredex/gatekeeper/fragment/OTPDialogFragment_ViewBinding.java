/*
 * ButterKnife view binding for OTPDialogFragment, which holds a mobile-number entry, a
 * country-code field, an OTP input, a countdown label and resend, done and cancel controls. The
 * constructor looks up each view in the inflated layout by id, checks its type and stores it in
 * the matching field of the target fragment. It attaches debounced click listeners to the resend
 * and cancel views, which call Btn_resend_register and iv_close. unbind must be called at most
 * once, after the constructor; it clears every field and both listeners.
 */
package com.dalredex.gatekeeper.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;
import com.google.android.material.textfield.TextInputEditText;
import com.mukesh.OtpView;

public class OTPDialogFragment_ViewBinding implements Unbinder {
  public OTPDialogFragment target;

  /**
   * Kept only so unbind can detach the resend click listener; it is the same view stored in
   * target.btn_resend_register.
   */
  public View viewResend;

  public View viewCancel;

  /**
   * Each required lookup throws if the id is missing or the view has another type, and the quoted
   * text names the field in that error, so a layout change shows up here as soon as the fragment
   * binds.
   */
  public OTPDialogFragment_ViewBinding(final OTPDialogFragment target, View source) {
    this.target = target;

    View view;
    target.tv_coundown = Utils.findRequiredViewAsType(source, R.id.tv_coundown_otp, "field 'tv_coundown'", TextView.class);
    // The resend and cancel views are looked up once as plain Views so the same object can be cast
    // into the field, kept for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.btn_resend_register, "field 'btn_resend_register' and method 'Btn_resend_register'");
    target.btn_resend_register = Utils.castView(view, R.id.btn_resend_register, "field 'btn_resend_register'", AppCompatTextView.class);
    viewResend = view;
    // The debouncing listener drops repeated taps that arrive while a click is still being
    // handled, so one tap triggers one resend request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Btn_resend_register();
      }
    });
    target.mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile_register, "field 'mobile'", TextInputEditText.class);
    target.truebtn = Utils.findRequiredViewAsType(source, R.id.ib_truemobile_register, "field 'truebtn'", ImageButton.class);
    target.done_btn = Utils.findRequiredViewAsType(source, R.id.done_btn, "field 'done_btn'", Button.class);
    view = Utils.findRequiredView(source, R.id.cancel_bt, "field 'cancel_bt' and method 'iv_close'");
    target.cancel_bt = Utils.castView(view, R.id.cancel_bt, "field 'cancel_bt'", Button.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_close();
      }
    });
    target.otp_view = Utils.findRequiredViewAsType(source, R.id.otp_view, "field 'otp_view'", OtpView.class);
    target.tvOtpVerification = Utils.findRequiredViewAsType(source, R.id.tvOtpVerification, "field 'tvOtpVerification'", TextView.class);
    target.tvRelixWeWillAutomaticallyOtp = Utils.findRequiredViewAsType(source, R.id.tvRelixWeWillAutomaticallyOtp, "field 'tvRelixWeWillAutomaticallyOtp'", TextView.class);
    target.tvPleaseEnterOtpBelow = Utils.findRequiredViewAsType(source, R.id.tvPleaseEnterOtpBelow, "field 'tvPleaseEnterOtpBelow'", TextView.class);
    target.tv_country_code = Utils.findRequiredViewAsType(source, R.id.tv_country_code, "field 'tv_country_code'", TextInputEditText.class);
  }

  /**
   * Clears the target reference first, so a second call fails at the null check instead of
   * clearing fields that may already belong to a new binding.
   */
  @Override
  public void unbind() {
    OTPDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_coundown = null;
    target.btn_resend_register = null;
    target.mobile = null;
    target.truebtn = null;
    target.done_btn = null;
    target.cancel_bt = null;
    target.otp_view = null;
    target.tvOtpVerification = null;
    target.tvRelixWeWillAutomaticallyOtp = null;
    target.tvPleaseEnterOtpBelow = null;
    target.tv_country_code = null;

    // Detaching the listeners drops the anonymous classes that hold the fragment, so the views no
    // longer keep it reachable.
    viewResend.setOnClickListener(null);
    viewResend = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}

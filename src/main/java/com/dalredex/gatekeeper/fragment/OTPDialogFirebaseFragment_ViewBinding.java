/*
 * Connects OTPDialogFirebaseFragment to its inflated layout. It looks up each annotated view by
 * id, checks its type, and assigns it to the matching fragment field. It also sends clicks on the
 * resend and cancel controls to the fragment's handlers. unbind reverses all of this, clearing
 * every field and both listeners, and can be called once. The Done button gets no listener here,
 * because the fragment sets its own in onViewCreated.
 */
package com.dalredex.gatekeeper.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;
import com.google.android.material.textfield.TextInputEditText;
import com.mukesh.OtpView;

public class OTPDialogFirebaseFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Null marks the bindings as cleared.
   */
  public OTPDialogFirebaseFragment target;

  /**
   * Kept, like viewCancel, only so that unbind can remove the click listener it carries.
   */
  public View viewResendRegister;

  public View viewCancel;

  /**
   * Every lookup below searches source, the root of the fragment's inflated layout.
   */
  public OTPDialogFirebaseFragment_ViewBinding(final OTPDialogFirebaseFragment target,
      View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another type, throws here with the quoted field name in the
    // message. The layout and the fields must therefore agree.
    target.OTPDialogFragTv_coundown_otp = Utils.findRequiredViewAsType(source, R.id.OTPDialogFragTv_coundown_otp, "field 'OTPDialogFragTv_coundown_otp'", TextView.class);
    // One lookup serves both the field and the click handler, so the view is found once and then
    // cast to the field's type.
    view = Utils.findRequiredView(source, R.id.OTPDialogFragBtn_resend_register, "field 'OTPDialogFragBtn_resend_register' and method 'OTPDialogFragBtn_resend_register'");
    target.OTPDialogFragBtn_resend_register = Utils.castView(view, R.id.OTPDialogFragBtn_resend_register, "field 'OTPDialogFragBtn_resend_register'", AppCompatTextView.class);
    viewResendRegister = view;
    // ButterKnife's debounced listener filters rapid repeat clicks before calling the fragment's
    // resend handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OTPDialogFragBtn_resend_register();
      }
    });
    // The mobile input also carries the length rule that the fragment's validator checks.
    target.OTPDialogFragEt_mobile_register = Utils.findRequiredViewAsType(source, R.id.OTPDialogFragEt_mobile_register, "field 'OTPDialogFragEt_mobile_register'", TextInputEditText.class);
    target.OTPDialogFragIv_truemobile_register = Utils.findRequiredViewAsType(source, R.id.OTPDialogFragIv_truemobile_register, "field 'OTPDialogFragIv_truemobile_register'", ImageView.class);
    target.OTPDialogFragTvCountryCode = Utils.findRequiredViewAsType(source, R.id.OTPDialogFragTvCountryCode, "field 'OTPDialogFragTvCountryCode'", TextView.class);
    target.OTPDialogFragDone_btn = Utils.findRequiredViewAsType(source, R.id.OTPDialogFragDone_btn, "field 'OTPDialogFragDone_btn'", Button.class);
    // Same pattern as the resend control: one lookup feeds both the field and the iv_close
    // handler.
    view = Utils.findRequiredView(source, R.id.OTPDialogFragCancel_bt, "field 'OTPDialogFragCancel_bt' and method 'iv_close'");
    target.OTPDialogFragCancel_bt = Utils.castView(view, R.id.OTPDialogFragCancel_bt, "field 'OTPDialogFragCancel_bt'", Button.class);
    viewCancel = view;
    // The fragment later replaces this listener with its own in onViewCreated, because that runs
    // after binding.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_close();
      }
    });
    target.OTPDialogFragOtp_view = Utils.findRequiredViewAsType(source, R.id.OTPDialogFragOtp_view, "field 'OTPDialogFragOtp_view'", OtpView.class);
    target.OTPDialogFragLlResend = Utils.findRequiredViewAsType(source, R.id.OTPDialogFragLlResend, "field 'OTPDialogFragLlResend'", LinearLayout.class);
    target.OTPDialogFragTvOTPVerification = Utils.findRequiredViewAsType(source, R.id.OTPDialogFragTvOTPVerification, "field 'OTPDialogFragTvOTPVerification'", TextView.class);
    target.OTPDialogFragTVRelexWeWillAuto = Utils.findRequiredViewAsType(source, R.id.OTPDialogFragTVRelexWeWillAuto, "field 'OTPDialogFragTVRelexWeWillAuto'", TextView.class);
    target.OTPDialogFragTvPleseEnterOTPBelow = Utils.findRequiredViewAsType(source, R.id.OTPDialogFragTvPleseEnterOTPBelow, "field 'OTPDialogFragTvPleseEnterOTPBelow'", TextView.class);
  }

  /**
   * Called at most once. After it, the fragment's bound fields are all null.
   */
  @Override
  public void unbind() {
    OTPDialogFirebaseFragment target = this.target;
    // Throws on a second call, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each field that the constructor assigned, so the fragment no longer refers to views
    // from this layout.
    target.OTPDialogFragTv_coundown_otp = null;
    target.OTPDialogFragBtn_resend_register = null;
    target.OTPDialogFragEt_mobile_register = null;
    target.OTPDialogFragIv_truemobile_register = null;
    target.OTPDialogFragTvCountryCode = null;
    target.OTPDialogFragDone_btn = null;
    target.OTPDialogFragCancel_bt = null;
    target.OTPDialogFragOtp_view = null;
    target.OTPDialogFragLlResend = null;
    target.OTPDialogFragTvOTPVerification = null;
    target.OTPDialogFragTVRelexWeWillAuto = null;
    target.OTPDialogFragTvPleseEnterOTPBelow = null;

    // The listeners capture target, so removing them drops those references from the views as
    // well.
    viewResendRegister.setOnClickListener(null);
    viewResendRegister = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}

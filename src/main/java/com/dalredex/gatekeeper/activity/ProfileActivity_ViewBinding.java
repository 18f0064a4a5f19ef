/*
 * Wires a ProfileActivity to the views under a given root view, and later undoes that wiring. The
 * constructor looks up each required id under `source`, casts it to the expected widget type and
 * stores it in the activity's matching field. For clickable views it also keeps the view in a
 * field of this binding and attaches a DebouncingOnClickListener that forwards the tap to a
 * no-argument method on the activity. `unbind` clears the activity's fields, detaches every
 * listener and drops the stored views; it may run only once per binding.
 */
package com.dalredex.gatekeeper.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;
import com.mikhaellopez.circularimageview.CircularImageView;

public class ProfileActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first thing in unbind, so a null value means the bindings
   * are already cleared.
   */
  public ProfileActivity target;

  /**
   * These views are kept only so unbind can detach their listeners. The four edit and notification
   * views have no matching activity field, so these fields are the only references to them.
   */
  public View actionButtonView;
  public View changePinView;
  public View clearDbView;
  public View permissionView;
  public View sLangView;
  public View playStoreView;
  public View sosAlertView;
  public View notAlertView;
  public View editNameView;
  public View editMobileView;
  public View editEmailView;
  public View notNotificationView;

  /**
   * Each lookup throws if its id is missing under `source` or has the wrong type. The quoted
   * description names the field or method in that error, so a layout that lacks any of these ids
   * fails here rather than later with a null field.
   */
  public ProfileActivity_ViewBinding(ProfileActivity target, View source) {
    this.target = target;

    target.user_profile_image = Utils.findRequiredViewAsType(source, R.id.user_profile_image, "field 'user_profile_image'", CircularImageView.class);
    target.et_full_name = Utils.findRequiredViewAsType(source, R.id.et_full_name, "field 'et_full_name'", EditText.class);
    // One lookup serves both the field and the click handler: findRequiredView fetches the view,
    // and castView then narrows it to Button for the field.
    View view = Utils.findRequiredView(source, R.id.btn_action, "field 'btn_action' and method 'btn_action'");
    target.btn_action = Utils.castView(view, R.id.btn_action, "field 'btn_action'", Button.class);
    actionButtonView = view;
    // The listener captures `target`, so the activity stays reachable from the view until unbind
    // removes it. The debouncing base class collapses rapid repeated taps so the handler runs
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btn_action();
      }
    });
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
    target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", EditText.class);
    target.iv_society_logo = Utils.findRequiredViewAsType(source, R.id.iv_society_logo, "field 'iv_society_logo'", ImageView.class);
    target.tv_society_name = Utils.findRequiredViewAsType(source, R.id.tv_society_name, "field 'tv_society_name'", TextView.class);
    target.radioEng = Utils.findRequiredViewAsType(source, R.id.radioEng, "field 'radioEng'", RadioButton.class);
    target.radioGuj = Utils.findRequiredViewAsType(source, R.id.radioGuj, "field 'radioGuj'", RadioButton.class);
    target.radioHindi = Utils.findRequiredViewAsType(source, R.id.radioHindi, "field 'radioHindi'", RadioButton.class);
    target.radioHiENg = Utils.findRequiredViewAsType(source, R.id.radioHiENg, "field 'radioHiENg'", RadioButton.class);
    // The field name and the id differ here, and this button gets no click listener, unlike
    // btn_s_lang below.
    target.buttonLang = Utils.findRequiredViewAsType(source, R.id.btn_set_lang, "field 'buttonLang'", Button.class);
    target.tv_app_name = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'tv_app_name'", TextView.class);
    target.tv_mac = Utils.findRequiredViewAsType(source, R.id.tv_mac, "field 'tv_mac'", TextView.class);
    target.tv_lock_status = Utils.findRequiredViewAsType(source, R.id.tv_lock_status, "field 'tv_lock_status'", TextView.class);
    target.tvSupportNumber = Utils.findRequiredViewAsType(source, R.id.tvSupportNumber, "field 'tvSupportNumber'", TextView.class);
    target.tvSupportTime = Utils.findRequiredViewAsType(source, R.id.tvSupportTime, "field 'tvSupportTime'", TextView.class);
    target.tvSupportNumberTitle = Utils.findRequiredViewAsType(source, R.id.tvSupportNumberTitle, "field 'tvSupportNumberTitle'", TextView.class);
    target.tvWorkingHors = Utils.findRequiredViewAsType(source, R.id.tvWorkingHors, "field 'tvWorkingHors'", TextView.class);
    // The same `view` variable is reused for each clickable view, so it must be stored in its own
    // field before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.btn_change_pin, "field 'btn_change_pin' and method 'btn_change_pin'");
    target.btn_change_pin = Utils.castView(view, R.id.btn_change_pin, "field 'btn_change_pin'", Button.class);
    changePinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btn_change_pin();
      }
    });
    // The handler for this button is ClearDb, not a method named after the field.
    view = Utils.findRequiredView(source, R.id.btn_clear, "field 'btn_clear' and method 'ClearDb'");
    target.btn_clear = Utils.castView(view, R.id.btn_clear, "field 'btn_clear'", Button.class);
    clearDbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.ClearDb();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_permission, "field 'btn_permission' and method 'btn_permission'");
    target.btn_permission = Utils.castView(view, R.id.btn_permission, "field 'btn_permission'", Button.class);
    permissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btn_permission();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_s_lang, "field 'btn_s_lang' and method 'btn_s_lang'");
    target.btn_s_lang = Utils.castView(view, R.id.btn_s_lang, "field 'btn_s_lang'", Button.class);
    sLangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btn_s_lang();
      }
    });
    // The field is btnPlayStore but the handler is btn_playStore; both come from the single
    // btn_playStore id.
    view = Utils.findRequiredView(source, R.id.btn_playStore, "field 'btnPlayStore' and method 'btn_playStore'");
    target.btnPlayStore = Utils.castView(view, R.id.btn_playStore, "field 'btnPlayStore'", Button.class);
    playStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btn_playStore();
      }
    });
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    // A tap on the SOS alert button runs ib_sos_help on the activity.
    view = Utils.findRequiredView(source, R.id.settingActivityBtn_sos_alert, "field 'settingActivityBtn_sos_alert' and method 'ib_sos_help'");
    target.settingActivityBtn_sos_alert = Utils.castView(view, R.id.settingActivityBtn_sos_alert, "field 'settingActivityBtn_sos_alert'", Button.class);
    sosAlertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.ib_sos_help();
      }
    });
    view = Utils.findRequiredView(source, R.id.settingActivityBtn_not_alert, "field 'settingActivityBtn_not_alert' and method 'ib_notifi_help'");
    target.settingActivityBtn_not_alert = Utils.castView(view, R.id.settingActivityBtn_not_alert, "field 'settingActivityBtn_not_alert'", Button.class);
    notAlertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.ib_notifi_help();
      }
    });
    // This layout is bound as a field only; it gets no listener.
    target.settingActivityLin_notification_permission = Utils.findRequiredViewAsType(source, R.id.settingActivityLin_notification_permission, "field 'settingActivityLin_notification_permission'", LinearLayout.class);
    // Method-only binding: the activity gets no field for this view, so editNameView is its only
    // reference here.
    view = Utils.findRequiredView(source, R.id.iv_edit_name, "method 'iv_edit_name'");
    editNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.iv_edit_name();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit_mobile, "method 'iv_edit_mobile'");
    editMobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.iv_edit_mobile();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit_email, "method 'iv_edit_email'");
    editEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.iv_edit_email();
      }
    });
    // This is the last clickable view. unbind detaches listeners from these twelve stored views in
    // the same order they were attached.
    view = Utils.findRequiredView(source, R.id.settingActivityBtn_not_notification, "method 'settingActivityBtn_not_notification'");
    notNotificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.settingActivityBtn_not_notification();
      }
    });
  }

  /**
   * Reads `target` into a local and nulls the field before anything else, so a second call throws
   * instead of running against views that are already cleared.
   */
  @Override
  public void unbind() {
    ProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field the constructor assigned, so the activity no longer holds views from
    // this layout.
    target.user_profile_image = null;
    target.et_full_name = null;
    target.btn_action = null;
    target.et_mobile = null;
    target.et_email = null;
    target.iv_society_logo = null;
    target.tv_society_name = null;
    target.radioEng = null;
    target.radioGuj = null;
    target.radioHindi = null;
    target.radioHiENg = null;
    target.buttonLang = null;
    target.tv_app_name = null;
    target.tv_mac = null;
    target.tv_lock_status = null;
    target.tvSupportNumber = null;
    target.tvSupportTime = null;
    target.tvSupportNumberTitle = null;
    target.tvWorkingHors = null;
    target.btn_change_pin = null;
    target.btn_clear = null;
    target.btn_permission = null;
    target.btn_s_lang = null;
    target.btnPlayStore = null;
    target.tv_type = null;
    target.settingActivityBtn_sos_alert = null;
    target.settingActivityBtn_not_alert = null;
    target.settingActivityLin_notification_permission = null;

    // Removing each listener breaks the view-to-activity link that the anonymous listeners hold
    // through the captured `target`. Each stored view is then dropped.
    actionButtonView.setOnClickListener(null);
    actionButtonView = null;
    changePinView.setOnClickListener(null);
    changePinView = null;
    clearDbView.setOnClickListener(null);
    clearDbView = null;
    permissionView.setOnClickListener(null);
    permissionView = null;
    sLangView.setOnClickListener(null);
    sLangView = null;
    playStoreView.setOnClickListener(null);
    playStoreView = null;
    sosAlertView.setOnClickListener(null);
    sosAlertView = null;
    notAlertView.setOnClickListener(null);
    notAlertView = null;
    editNameView.setOnClickListener(null);
    editNameView = null;
    editMobileView.setOnClickListener(null);
    editMobileView = null;
    editEmailView.setOnClickListener(null);
    editEmailView = null;
    notNotificationView.setOnClickListener(null);
    notNotificationView = null;
  }
}

/*
 * Connects SOSAlertActivity's five text and image fields to the layout and routes clicks on
 * img_Sos and dismiss to the methods of the same names. The two clickable views are kept in fields
 * so unbind can detach their listeners. unbind clears the target first and throws if called again.
 */
package com.dalredex.gatekeeper.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;

public class SOSAlertActivity_ViewBinding implements Unbinder {
  public SOSAlertActivity target;

  public View imgSosView;
  public View dismissView;

  public SOSAlertActivity_ViewBinding(final SOSAlertActivity target, View source) {
    this.target = target;

    View view;
    target.alert_by = Utils.findRequiredViewAsType(source, R.id.alert_by, "field 'alert_by'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // img_Sos is both a field and a click target, so it is looked up once as a plain View, then
    // cast, stored on the activity and kept for later listener removal.
    view = Utils.findRequiredView(source, R.id.img_Sos, "field 'img_Sos' and method 'img_Sos'");
    target.img_Sos = Utils.castView(view, R.id.img_Sos, "field 'img_Sos'", ImageView.class);
    imgSosView = view;
    // DebouncingOnClickListener ignores rapid repeated clicks, so a quick double tap does not run
    // img_Sos twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.img_Sos();
      }
    });
    target.tv_society_name = Utils.findRequiredViewAsType(source, R.id.tv_society_name, "field 'tv_society_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dismiss, "method 'dismiss'");
    dismissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismiss();
      }
    });
  }

  @Override
  public void unbind() {
    SOSAlertActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.alert_by = null;
    target.tv_title = null;
    target.img_Sos = null;
    target.tv_society_name = null;
    target.tv_time = null;

    // Removing the listeners stops a late click from calling into the activity after its views are
    // released.
    imgSosView.setOnClickListener(null);
    imgSosView = null;
    dismissView.setOnClickListener(null);
    dismissView = null;
  }
}

/*
 * Binds SOSAlertByResidentActivity's five text views to the layout and sends debounced clicks on
 * the dismiss view to its dismiss method. Only the dismiss view is kept, since it alone has a
 * listener that unbind must detach. unbind throws if run a second time.
 */
package com.dalredex.gatekeeper.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;

public class SOSAlertByResidentActivity_ViewBinding implements Unbinder {
  public SOSAlertByResidentActivity target;

  public View dismissView;

  public SOSAlertByResidentActivity_ViewBinding(final SOSAlertByResidentActivity target, View source) {
    this.target = target;

    View view;
    target.alert_user_name = Utils.findRequiredViewAsType(source, R.id.alert_user_name, "field 'alert_user_name'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The view with id alert_by is stored in alert_blocknumber, following the activity's field
    // name rather than the id.
    target.alert_blocknumber = Utils.findRequiredViewAsType(source, R.id.alert_by, "field 'alert_blocknumber'", TextView.class);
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
    SOSAlertByResidentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.alert_user_name = null;
    target.tv_title = null;
    target.alert_blocknumber = null;
    target.tv_society_name = null;
    target.tv_time = null;

    // Detaching the listener keeps a late tap from calling dismiss on an activity whose views are
    // already nulled.
    dismissView.setOnClickListener(null);
    dismissView = null;
  }
}

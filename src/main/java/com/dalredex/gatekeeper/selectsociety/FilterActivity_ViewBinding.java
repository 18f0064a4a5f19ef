/*
 * Wires the views of a FilterActivity layout into that activity's fields and sends taps on the
 * next button to its click method. The constructor looks up each view under the given root and
 * assigns it. unbind reverses this by clearing every field and the button's listener. It may run
 * only once per binding, because a second call throws.
 */
package com.dalredex.gatekeeper.selectsociety;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FilterActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields receive the views. unbind sets it to null, and that null is what marks
   * the binding as cleared.
   */
  public FilterActivity target;

  /**
   * Kept apart from the activity's field so unbind can still detach the click listener after the
   * activity's own reference has been nulled.
   */
  public View btnNextView;

  public FilterActivity_ViewBinding(final FilterActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once if the id is absent under source or the view is not of the
    // requested class, and the quoted description names the field in that error.
    target.filterActivityTvCountry = Utils.findRequiredViewAsType(source, R.id.filterActivityTvCountry, "field 'filterActivityTvCountry'", TextView.class);
    target.filterActivityLinCountry = Utils.findRequiredViewAsType(source, R.id.filterActivityLinCountry, "field 'filterActivityLinCountry'", LinearLayout.class);
    target.filterActivityTvState = Utils.findRequiredViewAsType(source, R.id.filterActivityTvState, "field 'filterActivityTvState'", TextView.class);
    target.filterActivityLinState = Utils.findRequiredViewAsType(source, R.id.filterActivityLinState, "field 'filterActivityLinState'", LinearLayout.class);
    target.filterActivityTvCity = Utils.findRequiredViewAsType(source, R.id.filterActivityTvCity, "field 'filterActivityTvCity'", TextView.class);
    target.filterActivityLinCity = Utils.findRequiredViewAsType(source, R.id.filterActivityLinCity, "field 'filterActivityLinCity'", LinearLayout.class);
    target.filterActivityPsBar = Utils.findRequiredViewAsType(source, R.id.filterActivityPsBar, "field 'filterActivityPsBar'", ProgressBar.class);
    target.filterActivityCardLocation = Utils.findRequiredViewAsType(source, R.id.filterActivityCardLocation, "field 'filterActivityCardLocation'", LinearLayout.class);
    target.filterActivityIvBack = Utils.findRequiredViewAsType(source, R.id.filterActivityIvBack, "field 'filterActivityIvBack'", ImageView.class);
    target.filterActivityCirImageLogo = Utils.findRequiredViewAsType(source, R.id.filterActivityCirImageLogo, "field 'filterActivityCirImageLogo'", CircleImageView.class);
    // The button is looked up untyped first because the same view serves as both a field and a
    // click source; the cast that follows checks that it really is a Button.
    view = Utils.findRequiredView(source, R.id.filterActivityBtnNext, "field 'filterActivityBtnNext' and method 'click'");
    target.filterActivityBtnNext = Utils.castView(view, R.id.filterActivityBtnNext, "field 'filterActivityBtnNext'", Button.class);
    btnNextView = view;
    // The debouncing listener drops a tap that arrives right after one already handled, so a quick
    // double tap calls click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click();
      }
    });
  }

  @Override
  @SuppressWarnings("ConstantConditions")
  public void unbind() {
    // Copied to a local before the field is nulled so the lines below can still clear the
    // activity's views.
    FilterActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.filterActivityTvCountry = null;
    target.filterActivityLinCountry = null;
    target.filterActivityTvState = null;
    target.filterActivityLinState = null;
    target.filterActivityTvCity = null;
    target.filterActivityLinCity = null;
    target.filterActivityPsBar = null;
    target.filterActivityCardLocation = null;
    target.filterActivityIvBack = null;
    target.filterActivityCirImageLogo = null;
    target.filterActivityBtnNext = null;

    // Removing the listener stops the anonymous listener, which captures the activity, from
    // keeping it reachable through the button after unbind.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}

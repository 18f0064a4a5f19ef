/*
 * Fills the six view fields of CustomNotificationActivity from its layout and nulls them again on
 * unbind. No listeners are attached, so unbinding only clears references.
 */
package com.dalredex.gatekeeper.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.utility.DalredexTextView;
import com.google.android.material.card.MaterialCardView;

public class CustomNotificationActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which makes a second unbind throw.
   */
  public CustomNotificationActivity target;

  public CustomNotificationActivity_ViewBinding(CustomNotificationActivity target, View source) {
    this.target = target;

    // Each lookup is required, so an id that is absent from the layout throws at construction with
    // the quoted field name.
    target.imgUrl = Utils.findRequiredViewAsType(source, R.id.imgUrl, "field 'imgUrl'", ImageView.class);
    // tvTitle is a plain TextView while the other texts are DalredexTextView; the class here must
    // match both the field and the layout, or the cast fails at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", DalredexTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", DalredexTextView.class);
    target.card = Utils.findRequiredViewAsType(source, R.id.card, "field 'card'", MaterialCardView.class);
    target.cardImage = Utils.findRequiredViewAsType(source, R.id.cardImage, "field 'cardImage'", CardView.class);
  }

  @Override
  public void unbind() {
    // target is copied to a local and the field is cleared before the views are nulled, so the
    // check below catches any repeat call.
    CustomNotificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgUrl = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.tvTime = null;
    target.card = null;
    target.cardImage = null;
  }
}

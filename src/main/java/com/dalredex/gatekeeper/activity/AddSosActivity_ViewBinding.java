/*
 * Looks up the SOS screen's views in an inflated layout, stores them in the AddSosActivity's
 * fields, and sends clicks on five of them to the activity's handler methods of the same names.
 * The constructor does every lookup at once, and each one is required, so a missing id or a wrong
 * view class fails right away with the quoted field name instead of showing up later as a null.
 * The five clickable views are also kept in this object's own fields, because unbind needs them to
 * detach the listeners after the activity's fields are cleared. unbind works only once per
 * constructor call.
 */
package com.dalredex.gatekeeper.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.utility.DalredexTextView;

public class AddSosActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in. It becomes null after unbind, which is how a second unbind call
   * is detected.
   */
  public AddSosActivity target;

  public View viewLingateKeeper;

  public View viewLinSociety;

  public View viewLinCommittee;

  public View viewSosImage;

  public View viewBtnSends;

  public AddSosActivity_ViewBinding(final AddSosActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerSos = Utils.findRequiredViewAsType(source, R.id.recyclerSos, "field 'recyclerSos'", RecyclerView.class);
    target.ps_sos = Utils.findRequiredViewAsType(source, R.id.ps_sos, "field 'ps_sos'", ProgressBar.class);
    target.et_announcement = Utils.findRequiredViewAsType(source, R.id.et_announcement, "field 'et_announcement'", EditText.class);
    // findRequiredView plus castView is used instead of findRequiredViewAsType when a view also
    // needs a listener. The untyped view is kept for unbind, and the cast copy goes to the
    // activity's field.
    view = Utils.findRequiredView(source, R.id.lingateKeeper, "field 'lingateKeeper' and method 'lingateKeeper'");
    target.lingateKeeper = Utils.castView(view, R.id.lingateKeeper, "field 'lingateKeeper'", LinearLayout.class);
    viewLingateKeeper = view;
    // The listener captures target, so while it stays attached the view keeps the activity
    // reachable, which is why unbind removes it. The debouncing base class drops rapid repeat
    // taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lingateKeeper();
      }
    });
    view = Utils.findRequiredView(source, R.id.linSociety, "field 'linSociety' and method 'linSociety'");
    target.linSociety = Utils.castView(view, R.id.linSociety, "field 'linSociety'", LinearLayout.class);
    viewLinSociety = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.linSociety();
      }
    });
    // The layout id is spelled linCommitee while the field and method are linCommittee. Both the
    // lookup and the cast use the id, so a rename has to change the layout as well.
    view = Utils.findRequiredView(source, R.id.linCommitee, "field 'linCommittee' and method 'linCommittee'");
    target.linCommittee = Utils.castView(view, R.id.linCommitee, "field 'linCommittee'", LinearLayout.class);
    viewLinCommittee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.linCommittee();
      }
    });
    view = Utils.findRequiredView(source, R.id.sosImage, "field 'imageSos' and method 'sosImage'");
    target.imageSos = Utils.castView(view, R.id.sosImage, "field 'imageSos'", ImageView.class);
    viewSosImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sosImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSends, "field 'btnSends' and method 'btnSends'");
    target.btnSends = Utils.castView(view, R.id.btnSends, "field 'btnSends'", Button.class);
    viewBtnSends = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnSends();
      }
    });
    target.tvRequestForHelp = Utils.findRequiredViewAsType(source, R.id.tvRequestForHelp, "field 'tvRequestForHelp'", DalredexTextView.class);
    target.tvSos1 = Utils.findRequiredViewAsType(source, R.id.tvSos1, "field 'tvSos1'", DalredexTextView.class);
    target.tvSos2 = Utils.findRequiredViewAsType(source, R.id.tvSos2, "field 'tvSos2'", DalredexTextView.class);
    target.tvSos3 = Utils.findRequiredViewAsType(source, R.id.tvSos3, "field 'tvSos3'", DalredexTextView.class);
    target.select = Utils.findRequiredViewAsType(source, R.id.select, "field 'select'", DalredexTextView.class);
  }

  @Override
  public void unbind() {
    AddSosActivity target = this.target;
    // target is cleared before the fields, so a repeated call hits this check and throws instead
    // of touching views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerSos = null;
    target.ps_sos = null;
    target.et_announcement = null;
    target.lingateKeeper = null;
    target.linSociety = null;
    target.linCommittee = null;
    target.imageSos = null;
    target.btnSends = null;
    target.tvRequestForHelp = null;
    target.tvSos1 = null;
    target.tvSos2 = null;
    target.tvSos3 = null;
    target.select = null;

    // Listeners are detached only from the five stored views, because the other fields never had
    // one.
    viewLingateKeeper.setOnClickListener(null);
    viewLingateKeeper = null;
    viewLinSociety.setOnClickListener(null);
    viewLinSociety = null;
    viewLinCommittee.setOnClickListener(null);
    viewLinCommittee = null;
    viewSosImage.setOnClickListener(null);
    viewSosImage = null;
    viewBtnSends.setOnClickListener(null);
    viewBtnSends = null;
  }
}

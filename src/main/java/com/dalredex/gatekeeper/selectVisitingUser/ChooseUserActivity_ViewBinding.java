/*
 * Connects ChooseUserActivity's fields to the views of its layout and wires the OK button.
 * ButterKnife.bind(this) in the activity's onCreate creates this binder from its class name. The
 * constructor looks up each field by id and casts it to the field's type, and unbind clears them
 * and detaches the click listener. unbind may run only once per instance.
 */
package com.dalredex.gatekeeper.selectVisitingUser;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.utility.DalredexTextView;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

public class ChooseUserActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is how a second unbind call is detected.
   */
  public ChooseUserActivity target;

  /**
   * Kept apart from target.tv_ok so that unbind can remove the listener after that field is
   * nulled.
   */
  public View tvOkView;

  public ChooseUserActivity_ViewBinding(final ChooseUserActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error using this description text when the layout lacks the
    // id, instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'tvOk'");
    target.tv_ok = Utils.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    tvOkView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a double tap
    // does not run tvOk twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvOk();
      }
    });
    // The remaining views are bound the same way, without listeners.
    target.memberFragmentWing_picker = Utils.findRequiredViewAsType(source, R.id.memberFragmentWing_picker, "field 'memberFragmentWing_picker'", DiscreteScrollView.class);
    target.memberFragmentLin_root_member = Utils.findRequiredViewAsType(source, R.id.memberFragmentLin_root_member, "field 'memberFragmentLin_root_member'", LinearLayout.class);
    target.memberFragmentPs_bar = Utils.findRequiredViewAsType(source, R.id.memberFragmentPs_bar, "field 'memberFragmentPs_bar'", ProgressBar.class);
    target.memberFragmentTv_total_flats = Utils.findRequiredViewAsType(source, R.id.memberFragmentTv_total_flats, "field 'memberFragmentTv_total_flats'", TextView.class);
    target.memberFragmentTv_total_population = Utils.findRequiredViewAsType(source, R.id.memberFragmentTv_total_population, "field 'memberFragmentTv_total_population'", TextView.class);
    target.memberFragmentrRecy_member_owner = Utils.findRequiredViewAsType(source, R.id.memberFragmentrRecy_member_owner, "field 'memberFragmentrRecy_member_owner'", FastScrollRecyclerView.class);
    target.memberFragmentTv_no_data = Utils.findRequiredViewAsType(source, R.id.memberFragmentTv_no_data, "field 'memberFragmentTv_no_data'", TextView.class);
    target.memberFragmentCardInfoData = Utils.findRequiredViewAsType(source, R.id.memberFragmentCardInfoData, "field 'memberFragmentCardInfoData'", CardView.class);
    target.tvBlocks = Utils.findRequiredViewAsType(source, R.id.tvBlocks, "field 'tvBlocks'", DalredexTextView.class);
    target.tvPopulation = Utils.findRequiredViewAsType(source, R.id.tvPopulation, "field 'tvPopulation'", DalredexTextView.class);
    target.rel_old_block_view = Utils.findRequiredViewAsType(source, R.id.rel_old_block_view, "field 'rel_old_block_view'", RelativeLayout.class);
    target.recy_user_type = Utils.findRequiredViewAsType(source, R.id.recy_user_type, "field 'recy_user_type'", RecyclerView.class);
    target.ps_load = Utils.findRequiredViewAsType(source, R.id.ps_load, "field 'ps_load'", ProgressBar.class);
    target.lin_no_data = Utils.findRequiredViewAsType(source, R.id.lin_no_data, "field 'lin_no_data'", LinearLayout.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
  }

  @Override
  public void unbind() {
    ChooseUserActivity target = this.target;
    // Nulling target before the fields makes any later unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_ok = null;
    target.memberFragmentWing_picker = null;
    target.memberFragmentLin_root_member = null;
    target.memberFragmentPs_bar = null;
    target.memberFragmentTv_total_flats = null;
    target.memberFragmentTv_total_population = null;
    target.memberFragmentrRecy_member_owner = null;
    target.memberFragmentTv_no_data = null;
    target.memberFragmentCardInfoData = null;
    target.tvBlocks = null;
    target.tvPopulation = null;
    target.rel_old_block_view = null;
    target.recy_user_type = null;
    target.ps_load = null;
    target.lin_no_data = null;
    target.tv_no_data = null;

    // Detaching the listener stops the button from calling back into the activity.
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}

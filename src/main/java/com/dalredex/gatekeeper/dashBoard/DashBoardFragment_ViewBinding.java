/*
 * Connects DashBoardFragment to its inflated layout. The constructor looks up each view by id,
 * checks that it has the field's type, and stores it on the fragment; a missing or mismatched view
 * throws, quoting the description string. Two views also get click listeners that call methods on
 * the fragment. unbind reverses all of this: it nulls every field and removes both listeners. It
 * may run only once, because a second call finds target already null and throws.
 */
package com.dalredex.gatekeeper.dashBoard;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.dalredex.gatekeeper.utility.DalredexButton;
import com.dalredex.gatekeeper.utility.DalredexTextView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.luseen.spacenavigation.SpaceNavigationView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;

/**
 * Binds DashBoardFragment's views (its @BindView fields) and routes the two clicks: the
 * default-launcher button to fb_chnage_defalut() and the pet scanner row (pinned to the raw id
 * 2131362104 in the fragment's annotation) to PetSacnner().
 */
public class DashBoardFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind sets it to null, which is what makes a second
   * unbind throw.
   */
  public DashBoardFragment target;

  /**
   * Both click views are kept only so that unbind can remove their listeners.
   */
  public View changeDefaultView;
  public View petScannerView;

  public DashBoardFragment_ViewBinding(final DashBoardFragment target, View source) {
    this.target = target;

    // Reused for the two views that need a listener as well as, or instead of, a field.
    View view;
    // ButterKnife's findRequiredViewAsType throws an IllegalStateException that names the quoted
    // field when the id is not in the layout or the view is of another type. A layout change
    // therefore fails here, at bind time, rather than later.
    target.fbIn = Utils.findRequiredViewAsType(source, R.id.fb_in, "field 'fbIn'", LinearLayout.class);
    target.fbOut = Utils.findRequiredViewAsType(source, R.id.fb_out, "field 'fbOut'", LinearLayout.class);
    target.relativeTrans = Utils.findRequiredViewAsType(source, R.id.relativeTrans, "field 'relativeTrans'", RelativeLayout.class);
    target.relativeCommon = Utils.findRequiredViewAsType(source, R.id.relativeCommon, "field 'relativeCommon'", RelativeLayout.class);
    target.relativeParcel = Utils.findRequiredViewAsType(source, R.id.relativeParcel, "field 'relativeParcel'", RelativeLayout.class);
    target.relativeDelivery = Utils.findRequiredViewAsType(source, R.id.relativeDelivery, "field 'relativeDelivery'", RelativeLayout.class);
    target.relativeGuest = Utils.findRequiredViewAsType(source, R.id.relativeGuest, "field 'relativeGuest'", RelativeLayout.class);
    target.relativeCab = Utils.findRequiredViewAsType(source, R.id.relativeCab, "field 'relativeCab'", RelativeLayout.class);
    target.relativeChild = Utils.findRequiredViewAsType(source, R.id.relativeChild, "field 'relativeChild'", RelativeLayout.class);
    target.recy_menu = Utils.findRequiredViewAsType(source, R.id.recy_menu, "field 'recy_menu'", RecyclerView.class);
    target.fab_add_visitor = Utils.findRequiredViewAsType(source, R.id.fab_add_visitor, "field 'fab_add_visitor'", FloatingActionButton.class);
    target.fabCommon = Utils.findRequiredViewAsType(source, R.id.fabCommon, "field 'fabCommon'", FloatingActionButton.class);
    target.fabParcel = Utils.findRequiredViewAsType(source, R.id.fabParcel, "field 'fabParcel'", FloatingActionButton.class);
    target.fabDelivery = Utils.findRequiredViewAsType(source, R.id.fabDelivery, "field 'fabDelivery'", FloatingActionButton.class);
    target.fabGuest = Utils.findRequiredViewAsType(source, R.id.fabGuest, "field 'fabGuest'", FloatingActionButton.class);
    target.fabCab = Utils.findRequiredViewAsType(source, R.id.fabCab, "field 'fabCab'", FloatingActionButton.class);
    target.fabChild = Utils.findRequiredViewAsType(source, R.id.fabChild, "field 'fabChild'", FloatingActionButton.class);
    target.tvEnter = Utils.findRequiredViewAsType(source, R.id.tvEnter, "field 'tvEnter'", DalredexTextView.class);
    target.tvExit = Utils.findRequiredViewAsType(source, R.id.tvExit, "field 'tvExit'", DalredexTextView.class);
    target.tvSetAppAdDefaultLauncher = Utils.findRequiredViewAsType(source, R.id.tvSetAppAdDefaultLauncher, "field 'tvSetAppAdDefaultLauncher'", DalredexTextView.class);
    target.fabCommonTitle = Utils.findRequiredViewAsType(source, R.id.fabCommonTitle, "field 'fabCommonTitle'", DalredexTextView.class);
    target.fabParcelTitle = Utils.findRequiredViewAsType(source, R.id.fabParcelTitle, "field 'fabParcelTitle'", TextView.class);
    target.fabDeliveryTitle = Utils.findRequiredViewAsType(source, R.id.fabDeliveryTitle, "field 'fabDeliveryTitle'", TextView.class);
    target.fabGuestTitle = Utils.findRequiredViewAsType(source, R.id.fabGuestTitle, "field 'fabGuestTitle'", TextView.class);
    target.fabCabTitle = Utils.findRequiredViewAsType(source, R.id.fabCabTitle, "field 'fabCabTitle'", TextView.class);
    target.fabChildTitle = Utils.findRequiredViewAsType(source, R.id.fabChildTitle, "field 'fabChildTitle'", DalredexTextView.class);
    // Fetched first as a plain View so a listener can be attached, then cast for the field. The
    // description names both the field and the method, so an error explains why the view is
    // required.
    view = Utils.findRequiredView(source, R.id.fb_chnage_defalut, "field 'fb_chnage_defalut' and method 'fb_chnage_defalut'");
    target.fb_chnage_defalut = Utils.castView(view, R.id.fb_chnage_defalut, "field 'fb_chnage_defalut'", DalredexButton.class);
    changeDefaultView = view;
    // DebouncingOnClickListener swallows a second click that arrives before the first has been
    // handled, so a quick double tap calls fb_chnage_defalut once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fb_chnage_defalut();
      }
    });
    target.tv_in_count = Utils.findRequiredViewAsType(source, R.id.tv_in_count, "field 'tv_in_count'", TextView.class);
    target.tv_out_count = Utils.findRequiredViewAsType(source, R.id.tv_out_count, "field 'tv_out_count'", TextView.class);
    target.inImg = Utils.findRequiredViewAsType(source, R.id.in_img, "field 'inImg'", ImageView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.lin_change_launcher = Utils.findRequiredViewAsType(source, R.id.lin_change_launcher, "field 'lin_change_launcher'", LinearLayout.class);
    // The field's name differs from its id, R.id.space; a rename in the layout must follow the id,
    // not the field name.
    target.spaceNavigationView = Utils.findRequiredViewAsType(source, R.id.space, "field 'spaceNavigationView'", SpaceNavigationView.class);
    target.tvPet = Utils.findRequiredViewAsType(source, R.id.tvPet, "field 'tvPet'", DalredexTextView.class);
    // This view is not stored on the fragment: it is looked up only so that PetSacnner can be
    // bound to its click.
    view = Utils.findRequiredView(source, R.id.lin_pet_scanner, "method 'PetSacnner'");
    petScannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.PetSacnner();
      }
    });
  }

  @Override
  public void unbind() {
    // The reference is copied and the field cleared before anything else, so a repeated call hits
    // the throw instead of nulling fields twice.
    DashBoardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's view fields lets the destroyed view tree be garbage collected while
    // the fragment instance itself lives on.
    target.fbIn = null;
    target.fbOut = null;
    target.relativeTrans = null;
    target.relativeCommon = null;
    target.relativeParcel = null;
    target.relativeDelivery = null;
    target.relativeGuest = null;
    target.relativeCab = null;
    target.relativeChild = null;
    target.recy_menu = null;
    target.fab_add_visitor = null;
    target.fabCommon = null;
    target.fabParcel = null;
    target.fabDelivery = null;
    target.fabGuest = null;
    target.fabCab = null;
    target.fabChild = null;
    target.tvEnter = null;
    target.tvExit = null;
    target.tvSetAppAdDefaultLauncher = null;
    target.fabCommonTitle = null;
    target.fabParcelTitle = null;
    target.fabDeliveryTitle = null;
    target.fabGuestTitle = null;
    target.fabCabTitle = null;
    target.fabChildTitle = null;
    target.fb_chnage_defalut = null;
    target.tv_in_count = null;
    target.tv_out_count = null;
    target.inImg = null;
    target.iv_back = null;
    target.lin_change_launcher = null;
    target.spaceNavigationView = null;
    target.tvPet = null;

    // The anonymous listeners keep a reference to target. Removing them breaks that link from the
    // views back to the fragment.
    changeDefaultView.setOnClickListener(null);
    changeDefaultView = null;
    petScannerView.setOnClickListener(null);
    petScannerView = null;
  }
}

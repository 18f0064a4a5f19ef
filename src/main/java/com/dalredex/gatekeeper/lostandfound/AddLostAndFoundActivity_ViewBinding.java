/*
 * Connects AddLostAndFoundActivity to its layout. The constructor looks up each view by id in the
 * source view, casts it into the activity's field, and gives the four clickable views debounced
 * listeners that call the matching activity methods. unbind undoes this: it nulls the fields,
 * removes the listeners, and throws if called a second time.
 */
package com.dalredex.gatekeeper.lostandfound;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.utility.DalredexTextView;
import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;

public class AddLostAndFoundActivity_ViewBinding implements Unbinder {
  public AddLostAndFoundActivity target;

  /**
   * Kept so unbind can still reach the clicked views after the activity's fields are set to null.
   */
  public View viewBtnSubMit;

  public View viewTvLost;

  public View viewTvFound;

  public View viewIvAddPic;

  public AddLostAndFoundActivity_ViewBinding(final AddLostAndFoundActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when the id is missing or the
    // view has the wrong type.
    target.et_what = Utils.findRequiredViewAsType(source, R.id.et_what, "field 'et_what'", EditText.class);
    target.et_where = Utils.findRequiredViewAsType(source, R.id.et_where, "field 'et_where'", EditText.class);
    // The view is looked up once as a plain View, then cast for the field and reused for the click
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_sub_mit, "field 'btn_sub_mit' and method 'btn_sub_mit'");
    target.btn_sub_mit = Utils.castView(view, R.id.btn_sub_mit, "field 'btn_sub_mit'", Button.class);
    viewBtnSubMit = view;
    // DebouncingOnClickListener drops a click that comes too quickly after another, so a double
    // tap calls btn_sub_mit only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_sub_mit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLost, "field 'tvLost' and method 'tvLost'");
    target.tvLost = Utils.castView(view, R.id.tvLost, "field 'tvLost'", TextView.class);
    viewTvLost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvLost();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFound, "field 'tvFound' and method 'tvFound'");
    target.tvFound = Utils.castView(view, R.id.tvFound, "field 'tvFound'", TextView.class);
    viewTvFound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvFound();
      }
    });
    target.llDetails = Utils.findRequiredViewAsType(source, R.id.llDetails, "field 'llDetails'", LinearLayout.class);
    target.tvOr = Utils.findRequiredViewAsType(source, R.id.tvOr, "field 'tvOr'", DalredexTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_pic, "field 'iv_add_pic' and method 'addPic'");
    target.iv_add_pic = Utils.castView(view, R.id.iv_add_pic, "field 'iv_add_pic'", PorterShapeImageView.class);
    viewIvAddPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addPic();
      }
    });
  }

  @Override
  public void unbind() {
    AddLostAndFoundActivity target = this.target;
    // target is cleared first, so a second unbind fails here instead of reaching views that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_what = null;
    target.et_where = null;
    target.btn_sub_mit = null;
    target.tvLost = null;
    target.tvFound = null;
    target.llDetails = null;
    target.tvOr = null;
    target.iv_add_pic = null;

    // Removing the listeners drops their references to target, so the views no longer hold the
    // activity.
    viewBtnSubMit.setOnClickListener(null);
    viewBtnSubMit = null;
    viewTvLost.setOnClickListener(null);
    viewTvLost = null;
    viewTvFound.setOnClickListener(null);
    viewTvFound = null;
    viewIvAddPic.setOnClickListener(null);
    viewIvAddPic = null;
  }
}

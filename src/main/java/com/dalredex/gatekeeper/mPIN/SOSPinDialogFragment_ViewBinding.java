/*
 * Connects SOSPinDialogFragment to the views of its inflated layout: the constructor looks up each
 * required id, casts it to the field's type, assigns it, and attaches debounced click listeners
 * that route the ten digit buttons to onClick and the clear button to onClear. It also fills the
 * btnNumPads and dots lists in declaration order. The clickable views are kept in private fields
 * so that unbind can later detach their listeners and null out every field it set on the fragment.
 * unbind may run only once per binding.
 */
package com.dalredex.gatekeeper.mPIN;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;

/**
 * Holds the fragment and the clickable views only between construction and unbind; after unbind
 * target is null.
 */
public class SOSPinDialogFragment_ViewBinding implements Unbinder {
  private SOSPinDialogFragment target;

  /**
   * Kept so unbind can remove the listener attached in the constructor; btnClearView plays the
   * same role for the clear button, which has no field on the fragment.
   */
  private View btn0View;
  private View btn1View;
  private View btn2View;
  private View btn3View;
  private View btn4View;
  private View btn5View;
  private View btn6View;
  private View btn7View;
  private View btn8View;
  private View btn9View;
  private View btnClearView;

  /**
   * Must run on the UI thread with a fully inflated source view; a missing or wrongly typed id
   * fails with an exception whose message uses the given description string.
   */
  @UiThread
  public SOSPinDialogFragment_ViewBinding(final SOSPinDialogFragment target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the click method because this one view serves both.
    view = Utils.findRequiredView(source, R.id.btn0, "field 'btn0' and method 'onClick'");
    target.btn0 = Utils.castView(view, R.id.btn0, "field 'btn0'", Button.class);
    btn0View = view;
    // ButterKnife's debouncing listener ignores further clicks on any debounced view until the
    // current click has been handled and a re-enable post has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // castParam converts the clicked View to the Button type that onClick declares as its
        // parameter.
        target.onClick(Utils.castParam(v, "doClick", 0, "onClick", 0, Button.class));
      }
    });
    // The same pattern repeats for btn1 to btn9, each routed to the one onClick method, which
    // tells digits apart by view id.
    view = Utils.findRequiredView(source, R.id.btn1, "field 'btn1' and method 'onClick'");
    target.btn1 = Utils.castView(view, R.id.btn1, "field 'btn1'", Button.class);
    btn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(Utils.castParam(v, "doClick", 0, "onClick", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn2, "field 'btn2' and method 'onClick'");
    target.btn2 = Utils.castView(view, R.id.btn2, "field 'btn2'", Button.class);
    btn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(Utils.castParam(v, "doClick", 0, "onClick", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn3, "field 'btn3' and method 'onClick'");
    target.btn3 = Utils.castView(view, R.id.btn3, "field 'btn3'", Button.class);
    btn3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(Utils.castParam(v, "doClick", 0, "onClick", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn4, "field 'btn4' and method 'onClick'");
    target.btn4 = Utils.castView(view, R.id.btn4, "field 'btn4'", Button.class);
    btn4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(Utils.castParam(v, "doClick", 0, "onClick", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn5, "field 'btn5' and method 'onClick'");
    target.btn5 = Utils.castView(view, R.id.btn5, "field 'btn5'", Button.class);
    btn5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(Utils.castParam(v, "doClick", 0, "onClick", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn6, "field 'btn6' and method 'onClick'");
    target.btn6 = Utils.castView(view, R.id.btn6, "field 'btn6'", Button.class);
    btn6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(Utils.castParam(v, "doClick", 0, "onClick", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn7, "field 'btn7' and method 'onClick'");
    target.btn7 = Utils.castView(view, R.id.btn7, "field 'btn7'", Button.class);
    btn7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(Utils.castParam(v, "doClick", 0, "onClick", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn8, "field 'btn8' and method 'onClick'");
    target.btn8 = Utils.castView(view, R.id.btn8, "field 'btn8'", Button.class);
    btn8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(Utils.castParam(v, "doClick", 0, "onClick", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn9, "field 'btn9' and method 'onClick'");
    target.btn9 = Utils.castView(view, R.id.btn9, "field 'btn9'", Button.class);
    btn9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(Utils.castParam(v, "doClick", 0, "onClick", 0, Button.class));
      }
    });
    // tvPin has no click method, so it is only looked up and cast.
    target.tvPin = Utils.findRequiredViewAsType(source, R.id.tvPin, "field 'tvPin'", TextView.class);
    // The clear button gets a listener but no fragment field, so only its View is kept here for
    // unbind.
    view = Utils.findRequiredView(source, R.id.btn_clear, "method 'onClear'");
    btnClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClear();
      }
    });
    // listFilteringNull builds the list in argument order and leaves out null entries; the clear
    // button is included here although no other fragment field refers to it.
    target.btnNumPads = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.btn0, "field 'btnNumPads'"), 
        Utils.findRequiredView(source, R.id.btn1, "field 'btnNumPads'"), 
        Utils.findRequiredView(source, R.id.btn2, "field 'btnNumPads'"), 
        Utils.findRequiredView(source, R.id.btn3, "field 'btnNumPads'"), 
        Utils.findRequiredView(source, R.id.btn4, "field 'btnNumPads'"), 
        Utils.findRequiredView(source, R.id.btn5, "field 'btnNumPads'"), 
        Utils.findRequiredView(source, R.id.btn6, "field 'btnNumPads'"), 
        Utils.findRequiredView(source, R.id.btn7, "field 'btnNumPads'"), 
        Utils.findRequiredView(source, R.id.btn8, "field 'btnNumPads'"), 
        Utils.findRequiredView(source, R.id.btn9, "field 'btnNumPads'"), 
        Utils.findRequiredView(source, R.id.btn_clear, "field 'btnNumPads'"));
    // The order must stay dot_1 to dot_4, because setDotImagesState uses the list index as the
    // digit position.
    target.dots = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.dot_1, "field 'dots'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.dot_2, "field 'dots'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.dot_3, "field 'dots'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.dot_4, "field 'dots'", ImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    SOSPinDialogFragment target = this.target;
    // Clearing target before anything else makes a second unbind call fail here instead of
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields stops it from holding views after its layout is gone;
    // code that uses them afterwards gets a NullPointerException.
    target.btn0 = null;
    target.btn1 = null;
    target.btn2 = null;
    target.btn3 = null;
    target.btn4 = null;
    target.btn5 = null;
    target.btn6 = null;
    target.btn7 = null;
    target.btn8 = null;
    target.btn9 = null;
    target.tvPin = null;
    target.btnNumPads = null;
    target.dots = null;

    // Each listener is removed before its reference is dropped so the views no longer call back
    // into the fragment.
    btn0View.setOnClickListener(null);
    btn0View = null;
    btn1View.setOnClickListener(null);
    btn1View = null;
    btn2View.setOnClickListener(null);
    btn2View = null;
    btn3View.setOnClickListener(null);
    btn3View = null;
    btn4View.setOnClickListener(null);
    btn4View = null;
    btn5View.setOnClickListener(null);
    btn5View = null;
    btn6View.setOnClickListener(null);
    btn6View = null;
    btn7View.setOnClickListener(null);
    btn7View = null;
    btn8View.setOnClickListener(null);
    btn8View = null;
    btn9View.setOnClickListener(null);
    btn9View = null;
    btnClearView.setOnClickListener(null);
    btnClearView = null;
  }
}

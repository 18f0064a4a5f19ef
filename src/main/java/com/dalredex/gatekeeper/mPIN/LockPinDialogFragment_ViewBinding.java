/*
 * Connects LockPinDialogFragment's annotated fields and click handlers to the views in its layout.
 * The constructor looks up each required view, stores it in the fragment's public field, and
 * installs a click listener that forwards to onClick or onClear. unbind reverses this by clearing
 * the fragment's fields and removing every listener. It keeps the fragment and each clickable view
 * so that unbind can reach them, and it can be unbound only once.
 */
package com.dalredex.gatekeeper.mPIN;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;

public class LockPinDialogFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private LockPinDialogFragment target;

  /**
   * The eleven clickable views are held so unbind can remove their listeners after the fragment's
   * fields are cleared.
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

  private View clearView;

  /**
   * Must run on the UI thread, with source being the inflated layout. Each lookup throws, with its
   * description string naming the field and method, if an id is missing, and castView throws if
   * the view is not a Button.
   */
  @UiThread
  public LockPinDialogFragment_ViewBinding(LockPinDialogFragment target, View source) {
    this.target = target;

    View view;
    // The same steps repeat for btn0 to btn9: find, cast and store the Button, keep the raw view,
    // and attach a listener.
    view = Utils.findRequiredView(source, R.id.btn0, "field 'btn0' and method 'onClick'");
    target.btn0 = Utils.castView(view, R.id.btn0, "field 'btn0'", Button.class);
    btn0View = view;
    // The debouncing listener suppresses rapid repeat taps, so one press appends one digit.
    // doClick casts the clicked view to Button because onClick takes a Button and reads its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(Utils.<Button>castParam(p0, "doClick", 0, "onClick", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn1, "field 'btn1' and method 'onClick'");
    target.btn1 = Utils.castView(view, R.id.btn1, "field 'btn1'", Button.class);
    btn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(Utils.<Button>castParam(p0, "doClick", 0, "onClick", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn2, "field 'btn2' and method 'onClick'");
    target.btn2 = Utils.castView(view, R.id.btn2, "field 'btn2'", Button.class);
    btn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(Utils.<Button>castParam(p0, "doClick", 0, "onClick", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn3, "field 'btn3' and method 'onClick'");
    target.btn3 = Utils.castView(view, R.id.btn3, "field 'btn3'", Button.class);
    btn3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(Utils.<Button>castParam(p0, "doClick", 0, "onClick", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn4, "field 'btn4' and method 'onClick'");
    target.btn4 = Utils.castView(view, R.id.btn4, "field 'btn4'", Button.class);
    btn4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(Utils.<Button>castParam(p0, "doClick", 0, "onClick", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn5, "field 'btn5' and method 'onClick'");
    target.btn5 = Utils.castView(view, R.id.btn5, "field 'btn5'", Button.class);
    btn5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(Utils.<Button>castParam(p0, "doClick", 0, "onClick", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn6, "field 'btn6' and method 'onClick'");
    target.btn6 = Utils.castView(view, R.id.btn6, "field 'btn6'", Button.class);
    btn6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(Utils.<Button>castParam(p0, "doClick", 0, "onClick", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn7, "field 'btn7' and method 'onClick'");
    target.btn7 = Utils.castView(view, R.id.btn7, "field 'btn7'", Button.class);
    btn7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(Utils.<Button>castParam(p0, "doClick", 0, "onClick", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn8, "field 'btn8' and method 'onClick'");
    target.btn8 = Utils.castView(view, R.id.btn8, "field 'btn8'", Button.class);
    btn8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(Utils.<Button>castParam(p0, "doClick", 0, "onClick", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn9, "field 'btn9' and method 'onClick'");
    target.btn9 = Utils.castView(view, R.id.btn9, "field 'btn9'", Button.class);
    btn9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(Utils.<Button>castParam(p0, "doClick", 0, "onClick", 0, Button.class));
      }
    });
    // tvPin is bound only as a field and gets no click handler.
    target.tvPin = Utils.findRequiredViewAsType(source, R.id.tvPin, "field 'tvPin'", TextView.class);
    // The clear key has no field of its own; only its listener is attached, and it forwards to
    // onClear.
    view = Utils.findRequiredView(source, R.id.btn_clear, "method 'onClear'");
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClear();
      }
    });
    // The keypad list looks each view up again by id and drops nulls, giving eleven entries in the
    // order btn0 to btn9, then clear.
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
    // Dots are listed in dot_1 to dot_4 order, which is the index order setDotImagesState uses for
    // digit positions.
    target.dots = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.dot_1, "field 'dots'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.dot_2, "field 'dots'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.dot_3, "field 'dots'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.dot_4, "field 'dots'", ImageView.class));
  }

  @Override
  public void unbind() {
    LockPinDialogFragment target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field bound above, so the fragment no longer holds views from the discarded
    // layout.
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

    // Removing the listeners stops clicks from reaching the fragment after unbinding; the stored
    // views are then released.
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
    clearView.setOnClickListener(null);
    clearView = null;
  }
}

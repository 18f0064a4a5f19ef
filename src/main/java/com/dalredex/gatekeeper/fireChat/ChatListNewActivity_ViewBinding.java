/*
 * Connects ChatListNewActivity's fields to its views. The constructor looks up each view by id in
 * source and assigns it to the target's field; Utils fails when a view is missing or has the wrong
 * type. It also makes taps on the close icon call imgClose() through a DebouncingOnClickListener.
 * unbind undoes this by setting the fields to null and removing the click listener. The binding
 * keeps target and the close view so that unbind can reach them, and a second unbind throws
 * IllegalStateException.
 */
package com.dalredex.gatekeeper.fireChat;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.spsEditText.SpsEditText;
import com.dalredex.gatekeeper.utility.RecyclerViewFastScroller;

public class ChatListNewActivity_ViewBinding implements Unbinder {
  public ChatListNewActivity target;

  public View imgCloseView;

  public ChatListNewActivity_ViewBinding(final ChatListNewActivity target, View source) {
    this.target = target;

    View view;
    target.rvChat = Utils.findRequiredViewAsType(source, R.id.rvChat, "field 'rvChat'", RecyclerView.class);
    target.pBarChat = Utils.findRequiredViewAsType(source, R.id.pBarChat, "field 'pBarChat'", ProgressBar.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", LinearLayout.class);
    target.tvNoRecentChat = Utils.findRequiredViewAsType(source, R.id.tvNoRecentChat, "field 'tvNoRecentChat'", TextView.class);
    target.fastscroller = Utils.findRequiredViewAsType(source, R.id.fastscroller, "field 'fastscroller'", RecyclerViewFastScroller.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    // The close view is looked up and cast in separate steps because it is both a field and a
    // click source, and the description string names both uses.
    view = Utils.findRequiredView(source, R.id.imgClose, "field 'imgClose' and method 'imgClose'");
    target.imgClose = Utils.castView(view, R.id.imgClose, "field 'imgClose'", ImageView.class);
    imgCloseView = view;
    // The debouncing listener merges taps made in quick succession into one imgClose() call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClose();
      }
    });
    target.relativeSearchCart = Utils.findRequiredViewAsType(source, R.id.relativeSearchCart, "field 'relativeSearchCart'", RelativeLayout.class);
    target.spsEditText = Utils.findRequiredViewAsType(source, R.id.spEditText, "field 'spsEditText'", SpsEditText.class);
  }

  @Override
  public void unbind() {
    ChatListNewActivity target = this.target;
    // Clearing target first marks this binding as used, so any later unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvChat = null;
    target.pBarChat = null;
    target.rlNoData = null;
    target.tvNoRecentChat = null;
    target.fastscroller = null;
    target.etSearch = null;
    target.imgClose = null;
    target.relativeSearchCart = null;
    target.spsEditText = null;

    // Removing the listener means the close view no longer holds this binding, or its target,
    // through the click callback.
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
  }
}

/*
 * Binds VideoViewActivity's player view and back button, and routes back-button clicks to
 * onViewClicked through a listener that drops rapid repeat clicks. The back view is kept in a
 * field so that unbind can detach its listener after clearing the activity's fields.
 */
package com.dalredex.gatekeeper.guidevideo;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;
import com.potyvideo.library.AndExoPlayerView;

public class VideoViewActivity_ViewBinding implements Unbinder {
  public VideoViewActivity target;

  public View imgBackView;

  public VideoViewActivity_ViewBinding(final VideoViewActivity target, View source) {
    this.target = target;

    View view;
    target.andExoPlayerView = Utils.findRequiredViewAsType(source, R.id.andExoPlayerView, "field 'andExoPlayerView'", AndExoPlayerView.class);
    // The view is fetched once, cast for the imgBack field, and reused for the click listener.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    VideoViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.andExoPlayerView = null;
    target.imgBack = null;

    // Removing the listener stops later clicks from calling onViewClicked on an unbound activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}

/*
 * Builds a full-screen, zoomable image viewer in code, with no layout file: a black FrameLayout
 * holds the image, then a title strip, then a close mark, stacked in that order. The title and the
 * image address travel in the fragment arguments, so a dialog that the system re-creates rebuilds
 * the same view.
 */
package com.dalredex.gatekeeper.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.dalredex.gatekeeper.utility.TouchImageView;

/**
 * Shows a picture (a web address or a file path) over the whole screen, zoomable, with its title
 * on top and a close button.
 */
public class FullScreenImageFragment extends DialogFragment {

    private static final String ARG_TITLE = "title";
    private static final String ARG_IMAGE = "image";

    /** Used when the system re-creates the dialog: the title and picture come from the arguments. */
    public FullScreenImageFragment() {
    }

    public FullScreenImageFragment(String title, String imageUrl) {
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_IMAGE, imageUrl);
        // The fragment manager keeps and restores arguments, which plain fields don't get, so the
        // no-argument constructor still finds the title and address after re-creation.
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here, before the dialog is built, for it to take effect; this
        // theme removes the title bar and fills the screen.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Falls back to an empty Bundle, so the reads below return null or the given default
        // instead of failing.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        FrameLayout root = new FrameLayout(requireContext());
        root.setBackgroundColor(Color.BLACK);

        TouchImageView image = new TouchImageView(requireContext());
        root.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        String imageUrl = args.getString(ARG_IMAGE);
        // A null or blank address loads nothing and leaves only the black background.
        if (imageUrl != null && !imageUrl.trim().isEmpty()) {
            Glide.with(this).load(imageUrl).into(image);
        }

        // Converts 16 dp to pixels: at density 2.0 this is 32 px, and at 1.5 it is 24 px.
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        TextView title = new TextView(requireContext());
        title.setTextColor(Color.WHITE);
        title.setTextSize(18);
        // The right padding is four times the rest, so the title text stops short of the close
        // mark drawn in the same top-right corner.
        title.setPadding(padding, padding, padding * 4, padding);
        title.setText(args.getString(ARG_TITLE, ""));
        root.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));

        // Added last, the close mark sits above the title and the image, so it receives the taps
        // in its corner.
        TextView close = new TextView(requireContext());
        close.setTextColor(Color.WHITE);
        close.setTextSize(22);
        close.setPadding(padding, padding, padding, padding);
        close.setText("✕");
        close.setContentDescription("Close");
        close.setOnClickListener(v -> dismiss());
        root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return root;
    }
}

/*
 * Shows one image full screen in a dialog that has no title and a transparent background, and the
 * back icon closes it. The image is either a Drawable given to the constructor or a URL, loaded
 * through Glide or through AppUtils.loadPaddedLogo according to useGlide. Views are bound in
 * onCreateView and filled in onViewCreated, so the image fields must be set before the dialog is
 * shown.
 */
package com.dalredex.gatekeeper.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.utility.TouchImageView;

import java.util.Objects;

import app.common.AppUtils;

public class ImageViewFragment extends DialogFragment {

    @BindView(R.id.iv_post_img)
    public TouchImageView iv_post_img;

    /**
     * Wins over imageUrl when both are set. When it is null, the URL path is used.
     */
    public Drawable drawable;

    public String imageUrl;

    /**
     * Read only when the URL path is taken. False sends the URL to AppUtils.loadPaddedLogo instead
     * of Glide.
     */
    public boolean useGlide = false;

    public ImageViewFragment() {
    }

    public ImageViewFragment(String imageUrl) {

            this.imageUrl = imageUrl;

    }
    public ImageViewFragment(String imageUrl, boolean useGlide) {
        this.imageUrl = imageUrl;
        this.useGlide = useGlide;
    }
    public ImageViewFragment(Drawable drawable) {

            this.drawable = drawable;

    }
    @OnClick(R.id.ivBack)
    public void ivBack(){
        dismiss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The no-title feature has to be requested before the dialog's content is set, so it is
        // done while the dialog is being created.
        Objects.requireNonNull(dialog.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_view, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            // The window exists by onStart, so it is stretched here to fill the screen. The
            // transparent background takes away the default dialog frame.
            Objects.requireNonNull(getDialog().getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // With neither a drawable nor a URL, the image view stays empty.
        if (drawable != null) {

        iv_post_img.setImageDrawable(drawable);
        } else if (imageUrl != null) {
            if (useGlide) {
                    Glide.with(getActivity()).load(imageUrl).into(iv_post_img);
            } else {
                AppUtils.loadPaddedLogo(getActivity(), iv_post_img, imageUrl);
            }
        }
    }
}

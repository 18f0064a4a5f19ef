/*
 * A bottom sheet whose layout is inflated here and whose views and clicks are bound through
 * ButterKnife. Each of its actions reports one boolean to the optional listener and then closes
 * the sheet.
 */
package com.dalredex.gatekeeper.askPermission;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

import com.dalredex.gatekeeper.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Bottom sheet that explains the pop-up window permission (Xiaomi/Redmi). Opening the settings,
 * or tapping one of the two instruction pictures, tells the listener true; later tells it false.
 * Views and clicks are bound by WindowPopUpFragment_ViewBinding.
 */
public class WindowPopUpFragment extends BottomSheetDialogFragment {
    public ImageView iv_img_per1;
    public ImageView iv_img_per2;
    public PermissionListener permissionListener;

    public interface PermissionListener {
        void onPermission(boolean open);
    }

    public void setOnPermissionListener(PermissionListener permissionListener) {
        this.permissionListener = permissionListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set in onCreate, before the dialog is built, for
        // CustomBottomSheetDialogTheme to take effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_window_pop_up, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Both instruction pictures behave exactly like the open-settings button, so three different
     * taps all report true.
     */
    public void iv_img_per1() {
        tvOpenSetting();
    }

    public void iv_img_per2() {
        tvOpenSetting();
    }

    public void tvOpenSetting() {
        // The listener is optional: with none set, the sheet simply closes and nobody is told
        // which choice was made.
        if (permissionListener != null) {
            permissionListener.onPermission(true);
        }
        dismiss();
    }

    public void tvLater() {
        if (permissionListener != null) {
            permissionListener.onPermission(false);
        }
        dismiss();
    }
}

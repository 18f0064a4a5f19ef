/*
 * Shows a bottom sheet that asks the user to open the device's auto-start settings. Its two
 * buttons are wired by the generated AutoStartFragment_ViewBinding: one passes the host activity
 * to AutoStartHelper, and the other closes the sheet.
 */
package com.dalredex.gatekeeper.askPermission;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalredex.gatekeeper.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Objects;

public class AutoStartFragment extends BottomSheetDialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here, before the dialog is created, or the custom bottom sheet
        // theme is not applied.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_auto_start, container, false);
        // Creates the generated binding, which attaches the click listeners to the inflated view,
        // so it has to run after inflation.
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.tvOpenSetting)
    public void tvOpenSetting() {
        // Throws NullPointerException if the fragment is no longer attached and so has no
        // activity.
        AutoStartHelper.getInstance().openAutoStartSettings(Objects.requireNonNull(getActivity()));
    }

    @OnClick(R.id.tvLater)
    public void tvLater() {
        dismiss();
    }
}

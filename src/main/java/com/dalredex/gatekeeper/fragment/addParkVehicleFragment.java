/*
 * Shows a dialog with a horizontally scrolling list of parking vehicles, a vehicle-number field,
 * and cancel and add actions, all labelled from localized strings in AppPreferences. Views are
 * bound and labelled in onCreateView, then onViewCreated builds the adapter over vehicles. Tapping
 * an entry marks it as selected in the adapter, and either action closes the dialog.
 */
package com.dalredex.gatekeeper.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.adapter.ParkVehicleAdapter;
import com.dalredex.gatekeeper.networkResponce.Parkinglist;

import java.util.List;

import app.common.AppPreferences;

public class addParkVehicleFragment extends DialogFragment {

    @BindView(R.id.recy_park_list)
    public RecyclerView recyclerView;

    @BindView(R.id.et_vehicle_no)
    public EditText et_vehicle_no;
    @BindView(R.id.btn_cancel)
    public EditText btn_cancel;
    @BindView(R.id.btn_add_new)
    public EditText btn_add_new;

    public AppPreferences prefs;

    /**
     * Read by setupRecycler when the view is created, so a caller must assign it before the dialog
     * is shown.
     */
    public List<Parkinglist> vehicles;
    public ParkVehicleAdapter adapter;


    @OnClick(R.id.btn_cancel)
    public void btn_cancel() {
        dismiss();
    }

    @OnClick(R.id.btn_add_new)
    public void btn_add_new() {
        // Only closes the dialog; no vehicle is stored.
        dismiss();
    }

    public final void setupRecycler() {
        adapter = new ParkVehicleAdapter(getActivity(), vehicles);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);

        // The selection is kept in the adapter; the vehicle number passed back is not used here.
        adapter.setSelectListener(new ParkVehicleAdapter.ParkSelectListener() {
            @Override
            public void onParkSelected(String vehicleNo, int selectedPosition) {
                adapter.setSelectedPosition(selectedPosition);
            }
        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_park_vehicle, container, false);
        ButterKnife.bind(this, view);
        // Preferences are created after binding, so the bound fields exist when the labels are
        // applied.
        prefs = new AppPreferences(getActivity());
        et_vehicle_no.setHint("" + prefs.getJsonValue("vehicle_number"));
        btn_cancel.setText("" + prefs.getJsonValue("cancel"));
        btn_add_new.setText("" + prefs.getJsonValue("add"));
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecycler();
    }
}

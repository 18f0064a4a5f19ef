/*
 * Lists parking units in a RecyclerView. onCreateViewHolder inflates item_vehicles, and
 * MyVehiclesHolder binds that row's views. onBindViewHolder fills the vehicle number, area,
 * block-unit label, name, user type, parking name, optional visit date and a car or bike icon.
 * Taps on the name or on the block-unit label hand the row's unit to the registered listener.
 * setUnits swaps in a new list and redraws every row.
 */
package com.dalredex.gatekeeper.parking;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.networkResponce.ParkingListResponce;
import com.dalredex.gatekeeper.utility.DalredexTextView;

import java.util.List;

import app.common.AppUtils;

public class VehicleslistAdapter extends RecyclerView.Adapter<VehicleslistAdapter.MyVehiclesHolder> {

    /**
     * Held by reference, not copied; getItemCount calls size() directly, so the list must not be
     * null.
     */
    public List<ParkingListResponce.Unit> units;
    /**
     * Set through setOnItemClickListener and used without a null check, so it must be set before
     * any row is tapped.
     */
    public OnItemClickListener listener;

    public VehicleslistAdapter(Context context, List<ParkingListResponce.Unit> list) {

        units = list;
    }

    @Override
    public int getItemCount() {

        return units.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyVehiclesHolder holder, int i) {
        // Any exception while filling a row is printed and swallowed, so the row keeps the content
        // set before the failure, possibly from a recycled item.
        try {
            // A null vehicle number or parking area is shown as empty text.
            holder.tv_vehi_no.setTextWithMarquee("" + (units.get(i).getVehicleNo() != null ? units.get(i).getVehicleNo().toUpperCase() : ""));
            holder.tv_vehi_no_area.setTextWithMarquee("" + (units.get(i).getSocityParking() != null ? units.get(i).getSocityParking().toUpperCase() : ""));
            // Block "A" and unit "101" give "A-101"; a null part appears as "null".
            holder.tv_wing.setTextWithMarquee("" + units.get(i).getBlockName() +"-"+units.get(i).getUnitName());
            holder.tv_reci_name.setTextWithMarquee(units.get(i).getUserFullName());
            holder.tv_user_type.setTextWithMarquee(AppUtils.capitalizeWords(units.get(i).getUserTypeView()));
            holder.tv_parking_name.setTextWithMarquee(AppUtils.capitalizeWords(units.get(i).getParkingNameView()) );

            // The date line is shown only for a non-empty value; GONE removes its space from the
            // row.
            if (units.get(i).getVisit_date() != null && units.get(i).getVisit_date().length() > 0) {
                holder.tv_vehi_time_date.setText("" + units.get(i).getVisit_date());
                holder.tv_vehi_time_date.setVisibility(View.VISIBLE);
            } else {
                holder.tv_vehi_time_date.setVisibility(View.GONE);
            }

            // The handlers capture the bind position i and are replaced on each bind; both report
            // the same unit.
            holder.tv_reci_name.setOnClickListener(v -> {
                onReciNameClick(i,v);
            });
            holder.tv_wing.setOnClickListener(v -> {
                onWingClick(i,v);
            });

            // Parking type "0" shows the car icon. Any other value, including empty or null, shows
            // the bike icon.
            if ("0".equalsIgnoreCase(units.get(i).getParkingType())) {
                holder.iv_v_type.setImageResource(R.drawable.iic_car);
            } else {
                holder.iv_v_type.setImageResource(R.drawable.ic_bike);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @NonNull
    @Override
    public MyVehiclesHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_vehicles, viewGroup, false);
        return new MyVehiclesHolder(v);
    }

    /**
     * The constructor binds the views through the generated binding class, so the fields are
     * filled as soon as the holder exists.
     */
    public static class MyVehiclesHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.VehicleslistAdaptertv_vehi_no)
        public DalredexTextView tv_vehi_no;
        @BindView(R.id.VehicleslistAdaptertv_vehi_no_area)
        public DalredexTextView tv_vehi_no_area;
        @BindView(R.id.VehicleslistAdaptertv_wing)
        public DalredexTextView tv_wing;
        @BindView(R.id.VehicleslistAdaptertv_reci_name)
        public DalredexTextView tv_reci_name;
        @BindView(R.id.VehicleslistAdaptertv_user_type)
        public DalredexTextView tv_user_type;
        @BindView(R.id.VehicleslistAdaptertv_parking_name)
        public DalredexTextView tv_parking_name;
        @BindView(R.id.VehicleslistAdapteriv_v_type)
        public ImageView iv_v_type;
        @BindView(R.id.VehicleslistAdaptertv_vehi_time_date)
        public TextView tv_vehi_time_date;

        public MyVehiclesHolder(@NonNull View v) {

            super(v);
            ButterKnife.bind(this, v);
        }
    }


    private void onReciNameClick(int p,View v){
        listener.onItemClick(units.get(p));
    }
    private void onWingClick(int p,View v){
        listener.onItemClick(units.get(p));
    }

    public interface OnItemClickListener {
        void onItemClick(ParkingListResponce.Unit guestEntry);
    }

    public void setOnItemClickListener(VehicleslistAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the list reference, and notifyDataSetChanged makes every visible row rebind from
     * the new list.
     */
    public void setUnits(List<ParkingListResponce.Unit> units) {
        this.units = units;
        notifyDataSetChanged();
    }
}

/*
 * Lists parking spots by name and highlights at most one row, the one at selectedPosition, with
 * the primary color. A tap reports the spot's id and row to a ParkSelectListener. The highlight
 * moves only when that row is passed back through setSelectedPosition, which redraws all rows.
 * setParkings swaps in a new list and clears the selection.
 */
package com.dalredex.gatekeeper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.networkResponce.Parkinglist;

import java.util.List;

import androidx.core.content.ContextCompat;

public class ParkVehicleAdapter extends RecyclerView.Adapter<ParkVehicleAdapter.MyParkHolder>{

    public final Context context;
    public List<Parkinglist> parkings;
    /**
     * -1 matches no row, because positions start at 0. No row is highlighted until
     * setSelectedPosition is called.
     */
    public int selectedPosition = -1;
    public ParkSelectListener selectListener;

    public ParkVehicleAdapter(Context context, List<Parkinglist> parkings) {
        this.context = context;
        this.parkings = parkings;
    }

    @Override
    public int getItemCount() {
        return parkings.size();
    }

    public void setParkings(List<Parkinglist> parkings) {
        this.parkings = parkings;
        // An index from the old list would highlight an unrelated row of the new one, so the
        // selection is reset to none.
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(MyParkHolder holder, int position) {
        Parkinglist parking = parkings.get(position);

        holder.tv_park.setText(""+parking.getParkingName());

        // Both branches set the background and the text color. A recycled row that was highlighted
        // is therefore reset when it is bound to another position.
        if(selectedPosition == position){
            holder.lin_park.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
            holder.tv_park.setTextColor(ContextCompat.getColor(context, R.color.white));
        }else{
            holder.lin_park.setBackgroundColor(ContextCompat.getColor(context, R.color.grey_5));
            holder.tv_park.setTextColor(ContextCompat.getColor(context, R.color.black));
        }

        // selectListener must be set before the first tap, or this throws. A tap does not
        // change selectedPosition itself, so the listener has to call setSelectedPosition.
        // position is the value captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectListener.onParkSelected(parking.getParkingId(), position);
            }
        });
    }

    @Override
    public MyParkHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.park_custome_layout, parent, false);
        return new MyParkHolder(v);
    }

    public static class MyParkHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_park)
        public TextView tv_park;

        @BindView(R.id.lin_park)
        public LinearLayout lin_park;

        public MyParkHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface ParkSelectListener{
        void onParkSelected(String id, int position);
    }

    public void setSelectListener(ParkSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setSelectedPosition(int selectedPosition) {
        // notifyDataSetChanged rebinds every row, which repaints both the old and the new
        // selection. For example, moving from 2 to 5 turns row 2 grey and row 5 to the primary
        // color.
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}

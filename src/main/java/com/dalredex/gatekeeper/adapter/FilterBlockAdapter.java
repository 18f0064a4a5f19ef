/*
 * Lists floors, each with its units in a nested four-column grid driven by a UnitListAdapter.
 * Every inner adapter gets the same flat-type tag, status tag and selected-ids list reference. A
 * unit selection in an inner grid is forwarded with the floor's id and name and the floor's
 * position to the SelectionListener set through setListener. setFloors replaces the data and
 * redraws every row.
 */
package com.dalredex.gatekeeper.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.networkResponce.MemberResponce;

import java.util.List;

public class FilterBlockAdapter extends RecyclerView.Adapter<FilterBlockAdapter.MyViewHolder> {

    public List<MemberResponce.Floor> floors;
    public final Context context;
    public SelectionListener listener;
    /**
     * Both tags are passed unchanged to each floor's UnitListAdapter.
     */
    public final String flatTypeTag, statusTag;
    /**
     * This one list reference is handed to every floor's inner adapter.
     */
    public final List<String> selectedUnitIds;

    public FilterBlockAdapter(List<MemberResponce.Floor> floors, Context context, String flatType, String status, List<String> seedIds) {
        this.floors = floors;
        this.context = context;
        this.flatTypeTag = flatType;
        this.statusTag = status;
        this.selectedUnitIds = seedIds;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.custome_filterblock_layout, parent, false);
        return new MyViewHolder(rowView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        holder.floor.setText("" + floors.get(position).getFloorName());
        // A new inner adapter is created on every bind, so a reused holder's grid shows the units
        // of the floor now bound to it.
        UnitListAdapter adapter =
                new UnitListAdapter(floors.get(position).getUnits(), context, flatTypeTag, statusTag, selectedUnitIds);
        holder.recyclerView.setHasFixedSize(true);
        // Four columns per row, scrolling vertically.
        RecyclerView.LayoutManager recyce = new GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false);
        holder.recyclerView.setLayoutManager(recyce);
        holder.recyclerView.setAdapter(adapter);

        // The lambda captures the outer floor position, so the selection can be tied back to its
        // floor.
        adapter.setSelectionListener(((unitId, status, unitName, adapterPosition, isOldFoodOrder) -> {

            notifySelection(
                    position, unitId, status, unitName,
                    adapterPosition, isOldFoodOrder
            );

        }));


    }

    /**
     * listener is used without a null check, so setListener must be called before any unit is
     * selected; floors.get(position) also relies on the floor list not having shrunk since this
     * row was bound.
     */
    private void notifySelection(int position, String unitId, String status, String unitName, int adapterPosition, boolean isOldFoodOrder) {
        listener.onSelected(
                floors.get(position).getFloorId()
                , floors.get(position).getFloorName(),
                unitId, status, unitName, position, isOldFoodOrder,
                adapterPosition
        );

    }

    @Override
    public int getItemCount() {
        return floors.size();
    }


    public interface SelectionListener {
        /**
         * position is the floor's index in this adapter, and adapterPositon is the unit's position
         * inside that floor's grid.
         */
        void onSelected(String floorId, String floorName, String unitId, String status, String unitName, int position, boolean isOldFoodOrder, int adapterPositon);
    }


    //ViewHolder class
    public static class MyViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.textview_floor)
        public TextView floor;

        @BindView(R.id.recyclerview_blocknumaber)
        public RecyclerView recyclerView;


        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    /**
     * notifyDataSetChanged rebinds every row, so every inner adapter is rebuilt from the new
     * floors.
     */
    public void setFloors(List<MemberResponce.Floor> floors) {
        this.floors = floors;
        notifyDataSetChanged();
    }
}

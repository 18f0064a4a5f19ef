/*
 * Shows one row per floor, each with a four-column grid of the units on that floor, and reports
 * unit taps to one listener with both the floor and the unit. Each bind filters the full unit list
 * by floor id, so units need no grouping in advance. A tap in a nested SelectUnitAdapter goes
 * through notifyUnitSelected, which adds the floor from the current floor list before calling
 * OnUnitClickListener. setFloors swaps the floor list, while the unit list stays as passed to the
 * constructor.
 */
package com.dalredex.gatekeeper.members;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.networkResponce.fastDataFloorResponce;
import com.dalredex.gatekeeper.networkResponce.fastDataUnitMemberResponce;
import com.dalredex.gatekeeper.selectMember.SelectUnitAdapter;

import java.util.ArrayList;
import java.util.List;

public class FloorMemberAdapter extends RecyclerView.Adapter<FloorMemberAdapter.FloorViewHolder> {

    public Context context;
    public List<fastDataFloorResponce.Floor> floors;
    /**
     * Unit list covering every floor; this class only reads it and filters it per row.
     */
    public List<fastDataUnitMemberResponce.Unit> units;

    public OnUnitClickListener onUnitClickListener;

    public FloorMemberAdapter(Context context, List<fastDataFloorResponce.Floor> floors, List<fastDataUnitMemberResponce.Unit> units) {
        this.context = context;
        this.floors = floors;
        this.units = units;
    }

    @Override
    public FloorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_member_floor, parent, false);
        return new FloorViewHolder(view);
    }

    /**
     * Builds a new inner adapter on every bind, so a recycled row shows only the units whose floor
     * id matches this row's floor, compared ignoring case. For floor id "F1", units on "f1" and
     * "F1" match and a unit on "F2" does not. A floor with no matching units still gets a visible,
     * empty grid; the grid is hidden only when the whole unit list is null or empty.
     */
    @Override
    public void onBindViewHolder(FloorViewHolder holder, int position) {
        holder.floorNameView.setText(floors.get(position).getFloorName());

        // Find matching units
        List<fastDataUnitMemberResponce.Unit> matchedUnits = new ArrayList<>();
        if (units != null && units.size() > 0) {
            for (int i = 0; i < units.size(); i++) {
                if (units.get(i).getFloorId().equalsIgnoreCase(floors.get(position).getFloorId())) {
                    matchedUnits.add(units.get(i));
                }
            }

            // Grid of this floor's units
            SelectUnitAdapter unitAdapter = new SelectUnitAdapter(context, matchedUnits);

            holder.blockRecycler.setLayoutManager(new GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false));
            holder.blockRecycler.setAdapter(unitAdapter);
            holder.blockRecycler.setVisibility(View.VISIBLE);

            // Forward inner item click to parent interface
            unitAdapter.setOnUnitClickListener((unitIndex, unit) -> {
                // The lambda keeps the row position from bind time, and notifyUnitSelected reads
                // the floor again from floors when the tap arrives.
                notifyUnitSelected(position, unitIndex, unit);
            });

        } else {
            holder.blockRecycler.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing while no listener is set, so taps made before setOnUnitClickListener are
     * dropped.
     */
    private void notifyUnitSelected(int floorPosition, int unitPosition, fastDataUnitMemberResponce.Unit unit) {
        if (onUnitClickListener != null) {
            onUnitClickListener.onUnitSelected(floorPosition, floors.get(floorPosition), unitPosition, unit);
        }
    }

    @Override
    public int getItemCount() {
        return floors.size();
    }

    public void setOnUnitClickListener(OnUnitClickListener listener) {
        this.onUnitClickListener = listener;
    }

    public static class FloorViewHolder extends RecyclerView.ViewHolder {
        public TextView floorNameView;
        public RecyclerView blockRecycler;

        public FloorViewHolder(View itemView) {
            super(itemView);
            floorNameView = itemView.findViewById(R.id.textview_floor);
            blockRecycler = itemView.findViewById(R.id.recyclerview_blocknumaber);
        }
    }
    public interface OnUnitClickListener {
        void onUnitSelected(int floorPosition, fastDataFloorResponce.Floor floor, int unitPosition, fastDataUnitMemberResponce.Unit unit);
    }

    /**
     * Replaces the list reference and redraws every row, because any floor's position may have
     * changed.
     */
    public void setFloors(List<fastDataFloorResponce.Floor> filteredFloors) {
        this.floors = filteredFloors;
        notifyDataSetChanged();
    }
}

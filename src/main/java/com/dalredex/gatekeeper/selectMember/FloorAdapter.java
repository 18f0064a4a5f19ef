/*
 * Shows a vertical list of floors, each holding a nested four-column grid of the units on that
 * floor, and turns a tap on a unit into one callback that carries both the floor and the unit. The
 * floor and unit lists are held side by side. Each floor bind scans the whole unit list, matches
 * units by floor id, and hands the matches to a new UnitMemberAdapter whose click listener is
 * wired back through notifyUnitSelected. setFloors and setUnits each replace a list and redraw
 * every row, so the two lists can be loaded in either order.
 */
package com.dalredex.gatekeeper.selectMember;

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

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class FloorAdapter extends RecyclerView.Adapter<FloorAdapter.FloorViewHolder> {

    public Context context;
    /**
     * Must be non-null whenever the list is laid out, since getItemCount reads its size.
     */
    public List<fastDataFloorResponce.Floor> floors;
    public FloorClickListener listener;
    /**
     * Shared by all floor rows; when it is null or empty, every row hides its unit grid.
     */
    public List<fastDataUnitMemberResponce.Unit> units;

    public FloorAdapter(Context context, List<fastDataFloorResponce.Floor> categories, List<fastDataUnitMemberResponce.Unit> units) {
        this.context = context;
        this.floors = categories;
        this.units = units;
    }

    @Override
    public FloorAdapter.FloorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_member_floor, parent, false);
        return new FloorAdapter.FloorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FloorAdapter.FloorViewHolder holder, int position) {
        holder.floorName.setText(floors.get(position).getFloorName());
        List<fastDataUnitMemberResponce.Unit> unitModels = new ArrayList<>();
        if (units != null && units.size() > 0) {
            // Collect the units that belong to this floor
            for (int i = 0; i < units.size(); i++) {
                // The match ignores case: for floor id "F1", units with floor ids "F1" and "f1"
                // are kept and "F2" is skipped. A unit with a null floor id makes requireNonNull
                // throw.
                if (Objects.requireNonNull(units.get(i).getFloorId()).equalsIgnoreCase(floors.get(position).getFloorId())) {
                    unitModels.add(units.get(i));
                }

            }

            // If units exist but none are on this floor, the grid is still shown, just with no
            // cells.
            UnitMemberAdapter categoriesAdapter = new UnitMemberAdapter(context, unitModels);
            holder.unitsRecycler.setLayoutManager(new GridLayoutManager(context, 4, RecyclerView.VERTICAL, false));
            holder.unitsRecycler.setAdapter(categoriesAdapter);
            holder.unitsRecycler.setVisibility(View.VISIBLE);

            // The floor's adapter position is captured here so that a tap on a unit can be
            // reported together with its floor.
            categoriesAdapter.setListener((unitPos, unit) -> notifyUnitSelected(position, unitPos, unit));
        } else {
            holder.unitsRecycler.setVisibility(View.GONE);
        }
    }

    private void notifyUnitSelected(int position, int unitPos, fastDataUnitMemberResponce.Unit unit) {
        // Taps made before setListener is called are dropped.
        if (listener != null) {
            listener.onUnitClick(position, floors.get(position), unitPos, unit);
        }
    }

    @Override
    public int getItemCount() {
        return floors.size();
    }

    public static class FloorViewHolder extends RecyclerView.ViewHolder {

        public TextView floorName;
        public RecyclerView unitsRecycler;

        public FloorViewHolder(View itemView) {
            super(itemView);

            floorName = itemView.findViewById(R.id.textview_floor);
            unitsRecycler = itemView.findViewById(R.id.recyclerview_blocknumaber);
        }
    }

    public interface FloorClickListener {
        void onUnitClick(int floorPos, fastDataFloorResponce.Floor floorModel, int unitPos, fastDataUnitMemberResponce.Unit unit);
    }

    public void setListener(FloorClickListener listener) {
        this.listener = listener;
    }

    public void setFloors(List<fastDataFloorResponce.Floor> floors) {
        this.floors = floors;
        notifyDataSetChanged();
    }

    public void setUnits(List<fastDataUnitMemberResponce.Unit> units) {
        this.units = units;
        notifyDataSetChanged();
    }
}

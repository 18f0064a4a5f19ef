/*
 * Shows one row per floor, each with the floor name and a nested four-column grid of that floor's
 * units, and gives each row a label for the fast-scroll scrubber. Each bind builds a new
 * VisitingUnitAdapter for the floor and passes it the shared user type, filter text and selected
 * id list. That adapter's selection callback becomes a floor-aware onUnitSelected call on the
 * listener set through setOnUnitSelectListener. updateFloors swaps the data and the filter and
 * rebinds every row, which rebuilds the nested adapters with the new filter.
 */
package com.dalredex.gatekeeper.selectVisitingUser;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.networkResponce.MemberResponse;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import java.util.List;

public class MemberChooseAdapter extends RecyclerView.Adapter<MemberChooseAdapter.MyMemberHolder> implements FastScrollRecyclerView.SectionedAdapter {

    public OnUnitSelectListener listener;
    public List<MemberResponse.Floor> floors;
    public final Context context;
    public String userType;
    public String filterText;


    /**
     * The same list reference is handed to every nested unit adapter, so all floors share one set
     * of selected ids.
     */
    public List<String> selectedIds;

    public MemberChooseAdapter(Context context, List<MemberResponse.Floor> floors, String userType, String filterText, List<String> selectedIds) {
        this.context = context;
        this.floors = floors;
        this.userType = userType;
        this.filterText = filterText;
        this.selectedIds = selectedIds;
    }

    @NonNull
    @Override
    public MyMemberHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_member, parent, false);
        return new MyMemberHolder(view);
    }

    @Override
    public void onBindViewHolder(MyMemberHolder holder, final int position) {
        holder.floor.setText(floors.get(position).getFloorName() + "");

        // A new nested adapter is created on every bind, so a row recycled by scrolling picks up
        // the current floors and filterText instead of keeping an older adapter.
        VisitingUnitAdapter adapter = new VisitingUnitAdapter(floors.get(position).getUnits(), context, userType, filterText, selectedIds);
        holder.recyclerView.setLayoutManager(new GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false));
        holder.recyclerView.setAdapter(adapter);

        // The lambda captures this row's floor position, and the floor id and name are read from
        // floors only when a unit is actually selected.
        adapter.setSelectListener((unitId, houseNo, unitType, pos, isSelected) ->
                dispatchUnitSelected(position, unitId, houseNo, unitType, pos, isSelected));
    }

    /**
     * Requires setOnUnitSelectListener to have been called first, since listener is used without a
     * check. For example, selecting the unit the inner adapter reports as pos 2 in the row at
     * index 1 sends floor 1's id and name, floorPosition 1 and unitPosition 2.
     */
    private void dispatchUnitSelected(int floorPosition, String unitId, String houseNo, String unitType, int unitPosition, boolean isSelected) {
        listener.onUnitSelected(
                floors.get(floorPosition).getFloorId(),
                floors.get(floorPosition).getFloorName(),
                unitId,
                houseNo,
                unitType,
                floorPosition,
                isSelected,
                unitPosition
        );
    }

    @Override
    public int getItemCount() {
        return floors.size();
    }

    @Override
    public String getSectionName(int position) {
        return floors.get(position).getFloorName().trim();
    }

    public void setOnUnitSelectListener(OnUnitSelectListener listener) {
        this.listener = listener;
    }

    public void updateFloors(List<MemberResponse.Floor> floors, String filterText) {
        this.floors = floors;
        this.filterText = filterText;
        notifyDataSetChanged();
    }

    public static class MyMemberHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textview_floor)
        public TextView floor;
        @BindView(R.id.recyclerview_blocknumaber)
        public RecyclerView recyclerView;

        public MyMemberHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnUnitSelectListener {
        void onUnitSelected(String floorId, String floor, String unitId, String houseNo, String unitType, int floorPosition, boolean isSelected, int unitPosition);
    }
}

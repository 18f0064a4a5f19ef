/*
 * Lists the working units of a building resource, each showing a unit name and a user name, and
 * can narrow them by text. units holds the full list and filteredUnits the shown one; both start
 * as the same list object, and only filterUnits swaps the shown list. The delete icon appears only
 * when the session's resource approval flag is on, and its tap goes to the listener, so
 * setListener must come first.
 */
package com.dalredex.gatekeeper.buildingResources;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.networkResponce.BuildingResourceUnitsResponse;

import java.util.ArrayList;
import java.util.List;

import app.common.AppPreferences;

public class BuildingResourceUnitAdapter extends RecyclerView.Adapter<BuildingResourceUnitAdapter.BuildingResourceHolder> {

    /**
     * Count and binding read filteredUnits; filtering builds new lists and never changes units.
     */
    public List<BuildingResourceUnitsResponse.WorkingUnit> units, filteredUnits;
    public BuildingResourceUnitDeleteListener listener;
    public AppPreferences session;

    /**
     * The context is used only to build the preferences and is not kept.
     */
    public BuildingResourceUnitAdapter(Context context, List<BuildingResourceUnitsResponse.WorkingUnit> visitorUnitsArrayList) {
        this.units = visitorUnitsArrayList;
        this.filteredUnits = visitorUnitsArrayList;
        session = new AppPreferences(context);
    }

    private void deleteUnit(BuildingResourceUnitsResponse.WorkingUnit unit, View view) {
        // listener is null until setListener is called.
        listener.onDelete(unit);
    }

    @Override
    public int getItemCount() {
        return filteredUnits.size();
    }

    @Override
    public void onBindViewHolder(@NonNull BuildingResourceHolder holder, int position) {
        BuildingResourceUnitsResponse.WorkingUnit block = filteredUnits.get(position);
        holder.textview_blocknumber.setText(block.getUnitName());
        holder.textview_userName.setText(block.getUserName());
        // Visibility is set on every bind, so recycled rows follow the current approval flag.
        holder.iv_delete.setVisibility(session.isResourceApproval()?View.VISIBLE:View.GONE);

        // The lambda captures this bind's unit, so a recycled row deletes the unit it now shows.
        holder.iv_delete.setOnClickListener(view -> deleteUnit(block, view));

    }

    @NonNull
    @Override
    public BuildingResourceHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Rows reuse the item_daily_visitor_unit layout; its ids must match the holder's @BindView
        // fields.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_daily_visitor_unit, viewGroup, false);
        return new BuildingResourceHolder(view);
    }

    /**
     * An empty constraint restores the full list. Otherwise a unit is kept if its unit name or
     * user name contains the constraint ignoring case, and null names are skipped rather than
     * failing. For example, "b2" keeps a unit named "B2-101".
     */
    public void filterUnits(CharSequence constraint, LinearLayout ll_no_staff_found,
                             RecyclerView recyclerViewCompanyList ) {
        try {
            String charString = constraint.toString();
            if (charString.isEmpty()) {
                filteredUnits = units;
                recyclerViewCompanyList.setVisibility(View.VISIBLE);
                ll_no_staff_found.setVisibility(View.GONE);
            } else {
                List<BuildingResourceUnitsResponse.WorkingUnit> filteredList = new ArrayList<>();
                boolean isDataFound = false;
                for (BuildingResourceUnitsResponse.WorkingUnit unit : units) {
                    if ((unit.getUnitName() != null && unit.getUnitName().toLowerCase().contains(charString.toLowerCase())) || (unit.getUserName() != null && unit.getUserName().toLowerCase().contains(charString.toLowerCase()))) {
                        isDataFound = true;
                        filteredList.add(unit);
                    }
                }
                // With no match, the previous filtered list stays in place; only the recycler is
                // hidden and the empty-state view shown.
                if (!isDataFound) {
                    recyclerViewCompanyList.setVisibility(View.GONE);
                    ll_no_staff_found.setVisibility(View.VISIBLE);
                } else {
                    filteredUnits = filteredList;
                    recyclerViewCompanyList.setVisibility(View.VISIBLE);
                    ll_no_staff_found.setVisibility(View.GONE);
                }
            }
            // Any exception raised above skips this refresh, since the catch below is empty.
            notifyDataSetChanged();
        } catch (Exception e) {
        }

    }

    public void setListener(BuildingResourceUnitDeleteListener listener) {
        this.listener = listener;
    }

    public interface BuildingResourceUnitDeleteListener {
        void onDelete(BuildingResourceUnitsResponse.WorkingUnit unit);
    }

    public class BuildingResourceHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textview_blocknumber)
        public TextView textview_blocknumber;
        @BindView(R.id.tv_name)
        public TextView textview_userName;
        @BindView(R.id.iv_delete)
        public ImageView iv_delete;

        public BuildingResourceHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the three fields through the matching _ViewBinding class before any bind uses
            // them.
            ButterKnife.bind(this, itemView);
        }
    }
}

/*
 * Adapts a list of BuildingResourceUnitsResponse.WorkingUnit rows to the activity's grid, each row
 * showing a unit name and a user name. Two list references back it: allUnitList keeps the loaded
 * units, and filteredList is what getItemCount and onBindViewHolder read. filter rebuilds
 * filteredList from allUnitList on each search keystroke and toggles the grid and the no-data
 * panel it is handed. Delete clicks are routed to deleteListener, though every bound row hides the
 * delete icon.
 */
package com.dalredex.gatekeeper.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.networkResponce.BuildingResourceUnitsResponse;

import java.util.ArrayList;
import java.util.List;

import app.common.AppPreferences;

public class ViewWorkingUnitAdapter extends RecyclerView.Adapter<ViewWorkingUnitAdapter.BuildingResourceHolder> {

    /**
     * Starts as the same list object as allUnitList; filter later points it at a new list or back
     * at allUnitList, and never modifies allUnitList.
     */
    public List<BuildingResourceUnitsResponse.WorkingUnit> filteredList;
    public List<BuildingResourceUnitsResponse.WorkingUnit> allUnitList;
    /**
     * Called without a null check when a row's delete icon is clicked, so it must be set before
     * such a click can happen.
     */
    public OnDeleteListener deleteListener;

    public ViewWorkingUnitAdapter( Context context,
                                   List<BuildingResourceUnitsResponse.WorkingUnit> units) {
        this.allUnitList = units;
        this.filteredList = units;
        new AppPreferences(context);
    }

    private void onDeleteClicked(BuildingResourceUnitsResponse.WorkingUnit listuser, View v) {

        deleteListener.onDelete(listuser);
    }

    @Override
    public int getItemCount() {
        return filteredList.size();
    }

    @Override
    public void onBindViewHolder(ViewWorkingUnitAdapter.BuildingResourceHolder holder, int position) {
        // Positions index filteredList, so the rows follow the current search.
        BuildingResourceUnitsResponse.WorkingUnit listuser = filteredList.get(position);
        holder.textview_blocknumber.setText(listuser.getUnitName());
        holder.textview_userName.setText(listuser.getUserName());
        holder.iv_delete.setVisibility(View.GONE);
        // The lambda captures this row's unit, so a recycled holder gets a listener for its new
        // unit on each bind.
        holder.iv_delete.setOnClickListener(v -> onDeleteClicked(listuser, v));
    }

    @Override
    public ViewWorkingUnitAdapter.BuildingResourceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_daily_visitor_unit, parent, false);
        return new BuildingResourceHolder(layoutView);
    }

    public static class BuildingResourceHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textview_blocknumber)
        public TextView textview_blocknumber;
        @BindView(R.id.tv_name)
        public TextView textview_userName;
        @BindView(R.id.iv_delete)
        public ImageView iv_delete;

        public BuildingResourceHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Matches a unit when its unit name or user name contains the query, ignoring case: query
     * "b-1" keeps a unit named "B-12" and drops "C-4". When nothing matches, filteredList keeps
     * its previous contents and only the views switch to the no-data panel. An empty query
     * restores allUnitList. Any exception, such as from a null name or a null query, ends the
     * method with no view change and no notify.
     */
    public void filter(CharSequence charSequence,  LinearLayout linearLayout, RecyclerView recyclerView) {
        try {
            String charString = charSequence.toString();
            boolean isResultFound;
            if (charString.isEmpty()) {
                filteredList = allUnitList;
                isResultFound = true;
            } else {
                List<BuildingResourceUnitsResponse.WorkingUnit> filteredResults = new ArrayList<>();
                isResultFound = false;
                for (BuildingResourceUnitsResponse.WorkingUnit unit : allUnitList) {
                    if (unit.getUnitName().toLowerCase().contains(charString.toLowerCase()) ||
                            unit.getUserName().toLowerCase().contains(charString.toLowerCase())) {
                        filteredResults.add(unit);
                        isResultFound = true;
                    }
                }
                if (isResultFound) {
                    filteredList = filteredResults;
                }
            }
            if ( !isResultFound) {
                recyclerView.setVisibility(View.GONE);
                linearLayout.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                linearLayout.setVisibility(View.GONE);
            }
            // A full rebind, since the list may have shrunk, grown or been swapped.
            notifyDataSetChanged();
        } catch (Exception exception) {
        }
    }

    public interface OnDeleteListener {
        void onDelete(BuildingResourceUnitsResponse.WorkingUnit workingUnit);
    }
}

/*
 * Adapts WorkingViewUnitsResponse.UserNameAry rows from the visitor-branch request to the
 * activity's grid, showing each row's unit name and full name with the delete icon hidden. As in
 * the employee adapter, allUnitList holds the loaded rows and filteredList is what the grid reads.
 * filter swaps filteredList on each search keystroke and toggles the grid and the no-data panel.
 * Unlike that adapter, it has no delete listener, and its search looks at the full name only.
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
import com.dalredex.gatekeeper.networkResponce.WorkingViewUnitsResponse;

import java.util.ArrayList;
import java.util.List;

import app.common.AppPreferences;

public class ViewWorkingVisitorUnitAdapter extends RecyclerView.Adapter<ViewWorkingVisitorUnitAdapter.BuildingResourceHolder> {

    /**
     * Shares the allUnitList object until a search with matches replaces it; an empty search
     * points it back.
     */
    public List<WorkingViewUnitsResponse.UserNameAry> filteredList;
    public List<WorkingViewUnitsResponse.UserNameAry> allUnitList;

    public ViewWorkingVisitorUnitAdapter(Context context,
                                   List<WorkingViewUnitsResponse.UserNameAry> unitNames) {
        this.allUnitList = unitNames;
        this.filteredList = unitNames;
        new AppPreferences(context);
    }

    @Override
    public int getItemCount() {
        return filteredList.size();
    }

    @Override
    public void onBindViewHolder(ViewWorkingVisitorUnitAdapter.BuildingResourceHolder holder, int position) {
        WorkingViewUnitsResponse.UserNameAry listuser = filteredList.get(position);
        // Concatenating with "" turns a null name into the text "null" instead of passing null to
        // setText.
        holder.textview_blocknumber.setText("" + listuser.getUnitName());
        holder.textview_userName.setText("" + listuser.getUserFullName());
        // The delete icon is hidden and, unlike in the employee adapter, no click listener is
        // attached.
        holder.iv_delete.setVisibility(View.GONE);
    }


    @Override
    public ViewWorkingVisitorUnitAdapter.BuildingResourceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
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
     * Example: query "an" keeps a row whose full name contains "An" in any case. A query with no
     * match leaves filteredList as it was and shows the no-data panel instead of the grid. An
     * empty query restores allUnitList. An exception, such as from a null query, ends the method
     * before any view change or notify.
     */
    public void filter(CharSequence charSequence,  LinearLayout linearLayout, RecyclerView recyclerView) {
        try {
            String charString = charSequence.toString();
            boolean isResultFound;
            if (charString.isEmpty()) {
                filteredList = allUnitList;
                isResultFound = true;
            } else {
                List<WorkingViewUnitsResponse.UserNameAry> filteredResults = new ArrayList<>();
                isResultFound = false;
                for (WorkingViewUnitsResponse.UserNameAry unit : allUnitList) {
                    if (unit.getUserFullName() != null
                            && unit.getUserFullName().toLowerCase().contains(charString.toLowerCase())) {
                        filteredResults.add(unit);
                        isResultFound = true;
                    }
                }
                // Assigned only after the loop finishes. Units with a null full name never match.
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
            // Full rebind, since the list reference may have changed.
            notifyDataSetChanged();
        } catch (Exception exception) {
        }
    }
}

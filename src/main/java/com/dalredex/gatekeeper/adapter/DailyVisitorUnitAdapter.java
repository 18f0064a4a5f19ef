/*
 * Lists daily-visitor units, showing each unit's name and user name. Each row has a delete icon
 * that is visible only when the stored preferences report resource approval. A tap on it passes
 * that unit to the UnitDeleteListener registered through setListener.
 */
package com.dalredex.gatekeeper.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.common.AppPreferences;

import com.dalredex.gatekeeper.GateKeeper;
import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.networkResponce.DailyvisitorUnitResponce;

import java.util.List;

public class DailyVisitorUnitAdapter extends RecyclerView.Adapter<DailyVisitorUnitAdapter.UnitViewModel> {


    public List<DailyvisitorUnitResponce.DailyVisitorUnit> units;
    public UnitDeleteListener listener;

    /**
     * Built from the application instance, so it needs no Context from the caller.
     */
    public AppPreferences permissionHelper = new AppPreferences(GateKeeper.getInstance());
    /**
     * listener is used without a null check, so setListener must be called before any delete icon
     * can be tapped.
     */
    private void dispatchDelete(DailyvisitorUnitResponce.DailyVisitorUnit item, View view) {
        listener.onUnitDelete(item);
    }

    public interface UnitDeleteListener {
        void onUnitDelete(DailyvisitorUnitResponce.DailyVisitorUnit unit);
    }

    public DailyVisitorUnitAdapter(List<DailyvisitorUnitResponce.DailyVisitorUnit> units) {
        this.units = units;
    }

    @Override
    public int getItemCount() {
        return units.size();
    }

    public void setListener(UnitDeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(UnitViewModel holder, int position) {

        // Obtaining data item from a particular position
        DailyvisitorUnitResponce.DailyVisitorUnit dailyVisitorUnit = units.get(position);
        // Showing data on the views
        holder.textview_blocknumber.setText(dailyVisitorUnit.getUnitName());
        holder.textview_userName.setText(dailyVisitorUnit.getUser_name());

        // The lambda captures the unit bound at this position, so a reused holder reports its
        // current unit.
        holder.iv_delete.setOnClickListener(v -> {
            dispatchDelete(dailyVisitorUnit, v);
        });

        // Permission is read again on every bind, so a change shows up once rows are rebound.
        boolean visibility = permissionHelper.isResourceApproval();
        holder.iv_delete.setVisibility(visibility ? View.VISIBLE : View.GONE);


    }

    @Override
    public UnitViewModel onCreateViewHolder(ViewGroup parent, int viewType) {
        View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_daily_visitor_unit, parent, false);
        return new UnitViewModel(rowView);
    }


    public class UnitViewModel extends RecyclerView.ViewHolder{
       @BindView(R.id.textview_blocknumber)
       public TextView textview_blocknumber;
       @BindView(R.id.tv_name)
       public TextView textview_userName;
       @BindView(R.id.iv_delete)
       public ImageView iv_delete;
        public UnitViewModel(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

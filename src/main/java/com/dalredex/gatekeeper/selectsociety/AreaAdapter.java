/*
 * Presents a list of EmployeeTypeItem rows as radio buttons in a RecyclerView, checking each row
 * whose value equals selectedName, ignoring case. A tap stores that row's value and position and
 * calls the listener shared by all instances. Check marks are redrawn only once setAreas or
 * refresh triggers notifyDataSetChanged.
 */
package com.dalredex.gatekeeper.selectsociety;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import app.common.SingleClickListener;

import com.dalredex.gatekeeper.R;

import java.util.List;

import model.EmployeeTypeItem;

public class AreaAdapter extends RecyclerView.Adapter<AreaAdapter.AreaViewHolder> {
    public final Context context;
    public List<EmployeeTypeItem> areas;
    public int selectedPosition = 0;
    public String selectedName = "";
    /**
     * Static, so setListener on any adapter replaces the callback for every AreaAdapter instance.
     */
    public static AreaSelectListener listener;

    public interface AreaSelectListener{
        void onAreaSelected(String Id, String name, int pos);
    }

    public void setListener(AreaSelectListener listener) {
        AreaAdapter.listener = listener;
    }

    public AreaAdapter(Context context, List<EmployeeTypeItem> selected, int SelectedIndex, String select) {
        this.context = context;
        this.areas = selected;
        this.selectedName = select;
    }

    /**
     * Replaces the list and rebinds every row, so the check marks are recomputed against the
     * current selectedName.
     */
    public void setAreas(List<EmployeeTypeItem> tasks) {
        this.areas = tasks;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; an empty list shows no rows.
        return areas.size();
    }

    @Override
    public void onBindViewHolder(AreaViewHolder holder, int position) {
        holder.radioButton.setChecked(false);
        holder.radioButton.setText(areas.get(position).name.trim());
        // Matching is against value, not the displayed name, so a row with name North and value N
        // is checked when selectedName is n.
        holder.radioButton.setChecked(selectedName.equalsIgnoreCase(areas.get((position)).value));

        holder.itemView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                selectedPosition =  position;
                selectedName = areas.get(position).value;
                if(listener != null){
                   listener.onAreaSelected(areas.get(position).name,areas.get(position).value,position);
                }
            }
        });
    }

    @Override
    public AreaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.area_list_raw, parent, false);
        return new AreaViewHolder(view);
    }
    public void refresh() {
        notifyDataSetChanged();
    }
    public class AreaViewHolder extends RecyclerView.ViewHolder {
        public RadioButton radioButton;

        public AreaViewHolder(View itemView) {
            super(itemView);
            radioButton = itemView.findViewById(R.id.select_area_rb);
        }
    }
}

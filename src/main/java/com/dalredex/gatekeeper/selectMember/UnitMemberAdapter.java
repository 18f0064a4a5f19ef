/*
 * Shows the units of one floor as coloured cells, each with a unit name, an occupant label and a
 * check mark, and reports taps to an optional UnitClickListener. Text, colour and check state are
 * all read from the unit at bind time. FloorAdapter creates one instance per floor bind, holding
 * that floor's units.
 */
package com.dalredex.gatekeeper.selectMember;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.networkResponce.fastDataUnitMemberResponce;

import java.util.List;

import app.common.SingleClickListener;

public class UnitMemberAdapter extends RecyclerView.Adapter<UnitMemberAdapter.UnitViewHolder> {

    public List<fastDataUnitMemberResponce.Unit> units;
    public UnitClickListener listener;

    public UnitMemberAdapter(Context context, List<fastDataUnitMemberResponce.Unit> units) {
        this.units = units;
    }

    @Override
    public UnitViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custome_blocknumber_layout, parent, false);
        return new UnitViewHolder(view);
    }

    @Override
    public void onBindViewHolder(UnitMemberAdapter.UnitViewHolder holder, int position) {
        holder.unitName.setText(units.get(position).getUnitName());
        // The occupant's name is shown only when the user type is "0" or "1"; any other type, such
        // as "2", or a null type shows "Empty".
        holder.userName.setText(units.get(position).getUserType() != null && units.get(position).getUserType().equalsIgnoreCase("0") ? units.get(position).getUserFullName() + "" :
                units.get(position).getUserType() != null && units.get(position).getUserType().equalsIgnoreCase("1") ? units.get(position).getUserFullName() + "" : "Empty");
        // The unit colour string fills the unit-name background and colours the occupant text; if
        // it cannot be parsed, the exception is logged and the cell keeps its current colours.
        try {
            holder.unitName.setBackgroundColor(Color.parseColor(units.get(position).getUnitColour()));
            holder.userName.setTextColor(Color.parseColor(units.get(position).getUnitColour()));
        } catch (Exception e) {
            Log.e("TAG", "onBindViewHolder: " + e.getLocalizedMessage());
        }

        // The check mark follows the unit's add flag on every bind, so a recycled cell never keeps
        // another unit's mark.
        if (units.get(position).isAdd()) {
            holder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            holder.checkIcon.setVisibility(View.GONE);
        }

        // Taps go through SingleClickListener's onSingleClick. The position is captured at bind
        // time but the listener is read at tap time, so setListener may be called after binding.
        holder.itemView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position, units.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return units.size();
    }

    public static class UnitViewHolder extends RecyclerView.ViewHolder {

        public TextView unitName, userName;
        public ImageView checkIcon;

        public UnitViewHolder(View itemView) {
            super(itemView);

            unitName = itemView.findViewById(R.id.textview_blocknumber);
            CardView cardView = itemView.findViewById(R.id.cardview_floornumber);
            userName = itemView.findViewById(R.id.textview_blockName);
            TextView chatCount = itemView.findViewById(R.id.tv_chat_count);
            checkIcon = itemView.findViewById(R.id.cir_imag);

        }
    }

    public interface UnitClickListener {
        void onItemClick(int unitPos, fastDataUnitMemberResponce.Unit unit);
    }

    public void setListener(UnitClickListener listener) {
        this.listener = listener;
    }
}

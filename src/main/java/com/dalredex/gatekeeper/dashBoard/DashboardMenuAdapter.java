/*
 * Shows a list of MenuHelper entries as tiles, each with its title, its icon and a title colour
 * that is red when the item is highlighted and black otherwise. Taps go through
 * SingleClickListener and hand the MenuHelper itself to the listener given to setUp. The receiver
 * decides what a tile does.
 */
package com.dalredex.gatekeeper.dashBoard;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dalredex.gatekeeper.R;

import java.util.List;

import app.common.SingleClickListener;

/**
 * The dashboard's tile grid: icon and label per MenuHelper; a tap hands the tapped item to the
 * listener set with setUp, which routes on its MENU_* id.
 */
public class DashboardMenuAdapter extends RecyclerView.Adapter<DashboardMenuAdapter.MenuViewHolder> {
    /**
     * May be null; getItemCount then reports zero tiles.
     */
    public final List<MenuHelper> items;
    public final Activity activity;
    /**
     * Read at tap time rather than at bind time, so a listener set with setUp after the rows are
     * bound still receives clicks.
     */
    public MenuClickListener listener;

    public interface MenuClickListener {
        void onMenuClick(MenuHelper item);
    }

    public DashboardMenuAdapter(List<MenuHelper> items, Activity activity) {
        this.items = items;
        this.activity = activity;
    }

    public void setUp(MenuClickListener listener) {
        this.listener = listener;
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MenuViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_dashboard_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(MenuViewHolder holder, int position) {
        MenuHelper item = items.get(position);
        holder.tvMenuTitle.setText(item.title);
        holder.ivMenuIcon.setImageResource(item.icon);
        // The colour is set on every bind, in both cases, so a recycled tile does not keep the red
        // of a highlighted item it showed earlier.
        holder.tvMenuTitle.setTextColor(ContextCompat.getColor(holder.itemView.getContext(),
                item.highlighted ? R.color.red : R.color.black));
        // The click listener captures the item from this bind. Rebinding a recycled holder
        // replaces the listener, so a tap always reports the item the tile is currently showing.
        holder.itemView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (listener != null) {
                    listener.onMenuClick(item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static class MenuViewHolder extends RecyclerView.ViewHolder {
        public final ImageView ivMenuIcon;
        public final TextView tvMenuTitle;

        public MenuViewHolder(View itemView) {
            super(itemView);
            ivMenuIcon = itemView.findViewById(R.id.iv_menu_icon);
            tvMenuTitle = itemView.findViewById(R.id.tv_menu_title);
        }
    }
}

/*
 * Feeds lost-and-found items into a RecyclerView, showing an image, title, date and type label on
 * a coloured background for each row, and opens a details screen for a tapped row. Two list fields
 * are kept: allLostFound is the source that filtering searches, and displayedLostFound is what
 * rows and the item count read. setLostFoundList replaces both, while setDisplayedList and filter
 * change only the displayed one. Each of them ends with notifyDataSetChanged so the list redraws.
 */
package com.dalredex.gatekeeper.lostandfound;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.networkResponce.LostFoundResponce;
import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;

import java.util.ArrayList;
import java.util.List;

import app.common.AppPreferences;
import app.common.AppUtils;

public class LostFoundAdapter extends RecyclerView.Adapter<LostFoundAdapter.MyLostHolder> {

    /**
     * After the constructor or setLostFoundList runs, both list fields refer to the same list
     * object, so a change made through one is seen through the other.
     */
    public List<LostFoundResponce.Lostfound> allLostFound; // Full list of items
    public List<LostFoundResponce.Lostfound> displayedLostFound;
    public final Context context;


    public LostFoundAdapter(Context context, List<LostFoundResponce.Lostfound> lostFoundList) {
        this.context = context;
        this.allLostFound = lostFoundList;
        this.displayedLostFound = lostFoundList;
        new AppPreferences(context);
    }

    /**
     * Passes the tapped item to LostFoundDetailsActivity as a Serializable extra under "data", the
     * key its onCreate reads. pos indexes displayedLostFound, so after filtering it refers to the
     * filtered rows, not the full list.
     */
    private void openDetails(int pos, View v) {
        Intent intent = new Intent(context, LostFoundDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", displayedLostFound.get(pos));
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        // The count comes from the displayed list, so filtering changes how many rows are drawn.
        return displayedLostFound.size();
    }


    @Override
    public void onBindViewHolder(MyLostHolder holder, int position) {
        // The image is loaded through AppUtils, and the title is put in title case before it is
        // shown.
        AppUtils.loadLostFoundImage(context, holder.iv_img_ob, displayedLostFound.get(position).getLostFoundImage());
        holder.tv_title.setText(AppUtils.toTitleCase(displayedLostFound.get(position).getLostFoundTitle()));
        holder.tv_date.setText(displayedLostFound.get(position).getLostFoundDate());
        // A type of "1" gets the red background and "0" the green one. Any other value gets the
        // primary background. Every branch sets tv_type from the item.
        if (displayedLostFound.get(position).getLostFoundTypeInt().equalsIgnoreCase("1")) {
            holder.tv_type.setText("" + displayedLostFound.get(position).getLostFoundType());
            holder.relativeBG.setBackground(context.getResources().getDrawable(R.drawable.bg_corner_red));
        } else if (displayedLostFound.get(position).getLostFoundTypeInt().equalsIgnoreCase("0")) {
            holder.tv_type.setText("" + displayedLostFound.get(position).getLostFoundType());
            holder.relativeBG.setBackground(context.getResources().getDrawable(R.drawable.bg_corner_green));
        } else {
            holder.tv_type.setText("" + displayedLostFound.get(position).getLostFoundType());
            holder.relativeBG.setBackground(context.getResources().getDrawable(R.drawable.bg_corner_primary));
        }

        // A fresh listener is set on every bind because holders are reused for other rows. It
        // captures the position passed to this bind.
        holder.itemView.setOnClickListener(v -> openDetails(position, v));
    }


    @Override
    public MyLostHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row the parent's layout
        // params while leaving it to RecyclerView to attach the view.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lost_found, parent, false);
        return new MyLostHolder(view);
    }

    // Method to set a new filtered list
    public void setDisplayedList(List<LostFoundResponce.Lostfound> filteredList) {
        if (filteredList != null) {
            try {
                this.displayedLostFound = filteredList;
                notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Matches the query against each item's type label as a case-insensitive substring, always
     * searching the full list rather than the current rows. For example, "ost" matches "Lost". An
     * empty query restores the full list. The method also toggles the recycler and the no_data
     * view.
     */
    public void filter(String query, RelativeLayout no_data, RecyclerView recyclerView) {

        try {
            if (query.isEmpty()) {
                displayedLostFound  = allLostFound;
                recyclerView.setVisibility(View.VISIBLE);
                no_data.setVisibility(View.GONE);
            } else {
                List<LostFoundResponce.Lostfound> filteredList = new ArrayList<>();
                boolean match = false;

                for (LostFoundResponce.Lostfound item : allLostFound) {
                    if (item.getLostFoundType().toLowerCase().contains(query.toLowerCase())) {
                        filteredList.add(item);
                        match = true;
                    }
                }

                // match is true exactly when filteredList gained at least one item. With no match,
                // the recycler is hidden and no_data is shown instead.
                if (match) {
                    displayedLostFound  = filteredList;
                    recyclerView.setVisibility(View.VISIBLE);
                    no_data.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    no_data.setVisibility(View.VISIBLE);
                }
            }
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Swaps both lists to the new one, so any active filter is dropped.
     */
    public void setLostFoundList(List<LostFoundResponce.Lostfound> lostFoundList) {
        this.allLostFound = lostFoundList;
        this.displayedLostFound  = lostFoundList;
        notifyDataSetChanged();
    }


    /**
     * The fields are filled by ButterKnife.bind through this holder's ViewBinding class, so they
     * can be used only after the constructor has run.
     */
    public static class MyLostHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.relativeBG)
        public RelativeLayout relativeBG;
        @BindView(R.id.iv_img_ob)
        public PorterShapeImageView iv_img_ob;
        @BindView(R.id.tv_title)
        public TextView tv_title;
        @BindView(R.id.tv_type)
        public TextView tv_type;
        @BindView(R.id.tv_date)
        public TextView tv_date;
        public MyLostHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

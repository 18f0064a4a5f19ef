/*
 * A RecyclerView adapter that shows a list of SelectableItem rows, each a radio button labelled
 * with the item name beside a padded logo. On binding, a row is checked when its id matches
 * selectedId, ignoring case, so selectedId must not be null. A tap records the row's position and
 * id and passes the item to the click listener. It does not notify the adapter, so the checked
 * radio moves only when refresh() or updateItems() rebinds the rows.
 */
package com.dalredex.gatekeeper.buildingResources;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.dalredex.gatekeeper.R;

import java.util.List;

import app.common.AppUtils;

import model.SelectableItem;

public class BuildingResourceUnitAdapter2 extends RecyclerView.Adapter<BuildingResourceUnitAdapter2.ItemViewHolder> {

    public final Context context;
    public int selectedPosition;
    public String selectedId;
    public List<SelectableItem> items;
    /**
     * Held per instance. Setting it on one adapter does not affect other adapters.
     */
    public OnItemClickListener itemClickListener;


    public BuildingResourceUnitAdapter2(Context context, List<SelectableItem> items, int position, String selectedId) {
        this.context = context;
        this.items = items;
        this.selectedId = selectedId;
    }

    public void updateItems(List<SelectableItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {

        // A recycled holder may still carry the check from the row it showed before, so the check
        // is reset before being set from selectedId.
        holder.rb.setChecked(false);
        holder.rb.setText(items.get(position).name);
        holder.rb.setChecked(selectedId.equalsIgnoreCase(items.get(position).id)?true:false);

        holder.imageView.setVisibility(View.VISIBLE);
        AppUtils.loadPaddedLogo(context, holder.imageView, items.get(position).imageUrl);

        // Each bind sets a new listener that captures this bind's position, and the click reads
        // items.get(position) for both the id and the callback.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = position;
                selectedId = items.get(position).id;
                if (itemClickListener != null) {

                    itemClickListener.onItemClick(items.get(position));
                }
            }
        });
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the row gets its layout params, and attachToRoot is false
        // because RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.area_list_raw, parent, false);
        return new ItemViewHolder(view);
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public RadioButton rb;
        public ImageView imageView;

        public ItemViewHolder(View view) {
            super(view);
            // Both ids must exist in area_list_raw; if either is missing, findViewById returns
            // null and binding fails.
            rb = view.findViewById(R.id.select_area_rb);
            imageView = view.findViewById(R.id.img_data);

        }

    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(SelectableItem item);
    }
}

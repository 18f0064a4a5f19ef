/*
 * A RecyclerView adapter for visitor sub-types. The selection is stored as a clicked flag on each
 * item, not in the adapter, so it survives rebinding and is read in onBindViewHolder for the tick
 * and colours. Row taps and selectById both go through the listener when one is set. The listener
 * changes the flags and then calls refresh(), since clearSelection only changes data and does not
 * redraw.
 */
package com.dalredex.gatekeeper.visitor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.networkResponce.Visitor_Type_Response;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.List;

import app.common.AppUtils;

/**
 * Shows the visitor sub-types (companies) of the visitor forms; the one whose clicked flag is set
 * carries a tick. A tap is passed to the listener, which marks it and calls refresh().
 */
public class CompanyAdapter extends RecyclerView.Adapter<CompanyAdapter.CompanyHolder> {
    public final Context context;
    /**
     * The caller's list is used directly; changes to it, or to its flags, appear after refresh().
     */
    public final List<Visitor_Type_Response.VisitorSubType> items;
    public OnItemClickListener listener;

    public CompanyAdapter(Context context, List<Visitor_Type_Response.VisitorSubType> items) {
        this.context = context;
        this.items = items;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, Visitor_Type_Response.VisitorSubType subType);
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /** Clears every flag; call refresh() for the rows to redraw. */
    public void clearSelection() {
        // Rows keep showing the old state until refresh() runs.
        for (Visitor_Type_Response.VisitorSubType item : items) item.setClicked(false);
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    /** Selects the sub-type with this id as if it had been tapped (a previous visit's company). */
    public void selectById(String id) {
        for (int i = 0; i < items.size(); i++) {
            // Matching is null-safe on the item's id, and a null id matches nothing. Only the
            // first match is selected; with no match, nothing changes.
            if (items.get(i).getVisitorSubTypeId() != null && items.get(i).getVisitorSubTypeId().equals(id)) {
                // With a listener, the selection goes through the same path as a tap. Without one,
                // the adapter makes this the only flagged item and redraws.
                if (listener != null) {
                    listener.onItemClick(i, items.get(i));
                } else {
                    clearSelection();
                    items.get(i).setClicked(true);
                    refresh();
                }
                return;
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public CompanyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is ignored.
        return new CompanyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_single_user, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CompanyHolder holder, int position) {
        Visitor_Type_Response.VisitorSubType item = items.get(position);
        AppUtils.loadCircularLogoImage(context, holder.user_profile_image, item.getVisitor_sub_image());
        holder.user_name.setText(item.getVisitorSubTypeName());
        // A selected row gets a green border and green name with the tick shown; other rows get
        // the primary-colour border, black text and no tick.
        int color = ContextCompat.getColor(context, item.isClicked() ? R.color.green_600 : R.color.colorPrimary);
        holder.user_profile_image.setBorderColor(color);
        holder.user_name.setTextColor(item.isClicked() ? color : ContextCompat.getColor(context, R.color.black));
        holder.img_check.setVisibility(item.isClicked() ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time because the bound position can be out of date
            // after changes. NO_POSITION, given during removal or layout, is ignored.
            int pos = holder.getAdapterPosition();
            if (listener != null && pos != RecyclerView.NO_POSITION) listener.onItemClick(pos, items.get(pos));
        });
        // A tap on the picture is forwarded to the row, so both areas select the item.
        holder.user_profile_image.setOnClickListener(v -> holder.itemView.performClick());
    }

    public static class CompanyHolder extends RecyclerView.ViewHolder {
        public final CircularImageView user_profile_image;
        public final TextView user_name;
        public final ImageView img_check;

        public CompanyHolder(@NonNull View itemView) {
            super(itemView);
            user_profile_image = itemView.findViewById(R.id.user_profile_image);
            user_name = itemView.findViewById(R.id.user_name);
            img_check = itemView.findViewById(R.id.img_check);
        }
    }
}

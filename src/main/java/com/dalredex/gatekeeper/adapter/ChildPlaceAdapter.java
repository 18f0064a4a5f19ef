/*
 * Shows the name of each place in a list and highlights the row at selectedPosition. A tap does
 * not change the highlight by itself. It reports the place id and position to the listener, and
 * the caller then calls setSelectedPosition, which redraws every row.
 */
package com.dalredex.gatekeeper.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.networkResponce.ChildPlaceResponse;

import java.util.List;

/**
 * Grid of the places a child may be allowed to go (getChildAllowType). A tap reports the place id
 * and position; the dialog then moves the highlight with setSelectedPosition.
 */
public class ChildPlaceAdapter extends RecyclerView.Adapter<ChildPlaceAdapter.PlaceHolder> {

    public interface OnPlaceSelectedListener {
        void onPlaceSelected(String placeId, int position);
    }

    public final List<ChildPlaceResponse.ChildType> places;
    public final Context context;
    public OnPlaceSelectedListener listener;
    /**
     * -1 means nothing is selected, because no row has that position.
     */
    public int selectedPosition = -1;

    public ChildPlaceAdapter(List<ChildPlaceResponse.ChildType> places, Context context) {
        this.places = places;
        this.context = context;
    }

    public void setOnPlaceSelectedListener(OnPlaceSelectedListener listener) {
        this.listener = listener;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Redraws everything so the previously highlighted row also loses its style.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PlaceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_child_place, parent, false);
        return new PlaceHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PlaceHolder holder, int position) {
        ChildPlaceResponse.ChildType place = places.get(position);
        holder.tvPlaceName.setText(place.getName());
        boolean selected = position == selectedPosition;
        holder.tvPlaceName.setSelected(selected);
        // Both branches set the background and the text color, so a recycled view never keeps the
        // style of the row it showed before.
        holder.tvPlaceName.setBackgroundColor(selected ? ContextCompat.getColor(context, R.color.colorPrimary) : Color.TRANSPARENT);
        holder.tvPlaceName.setTextColor(selected ? Color.WHITE : Color.BLACK);
        holder.itemView.setOnClickListener(v -> {
            // Reads the position at click time rather than the bound one. NO_POSITION, which
            // occurs while a row is being removed, and a missing listener both make the tap do
            // nothing.
            int pos = holder.getAdapterPosition();
            if (pos != RecyclerView.NO_POSITION && listener != null) {
                listener.onPlaceSelected(places.get(pos).getId(), pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is shown as zero rows.
        return places == null ? 0 : places.size();
    }

    public static class PlaceHolder extends RecyclerView.ViewHolder {
        public final TextView tvPlaceName;

        public PlaceHolder(@NonNull View itemView) {
            super(itemView);
            tvPlaceName = itemView.findViewById(R.id.tv_place_name);
        }
    }
}

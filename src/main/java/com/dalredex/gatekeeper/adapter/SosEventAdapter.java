/*
 * Turns each SOS event into a row_sos_event cell showing its name, its picture and a border. The
 * picture is loaded from the event's URL with Glide, or is the built-in SOS icon when the URL is
 * missing or empty. The border is red or primary depending on the event's selected flag. This
 * adapter never changes which event is selected: only the flags in the list handed to the
 * constructor or to updateSelection decide that. Taps go through SingleClickListener to the
 * listener given to setOnSosClickListener.
 */
package com.dalredex.gatekeeper.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.networkResponce.Sos_Event_Response;

import java.util.List;

import app.common.SingleClickListener;

/**
 * Grid of the preset SOS events (picture and name). A tap reports the event's type, name, picture
 * and id with its position; the selected event is drawn with the red border.
 */
public class SosEventAdapter extends RecyclerView.Adapter<SosEventAdapter.SosViewHolder> {
    public final Activity activity;
    /**
     * May be null; getItemCount then reports zero rows, so nothing is bound.
     */
    public List<Sos_Event_Response.SosEvent> events;
    public OnSosClickListener listener;

    public interface OnSosClickListener {
        void onSosClick(String eventType, String eventName, String sosImage, String eventId, int position);
    }

    public SosEventAdapter(Activity activity, List<Sos_Event_Response.SosEvent> events) {
        this.activity = activity;
        this.events = events;
    }

    public void setOnSosClickListener(OnSosClickListener listener) {
        this.listener = listener;
    }

    /** Shows the list with its selected flags as they are now. */
    public void updateSelection(List<Sos_Event_Response.SosEvent> events, int position) {
        this.events = events;
        // Rebinds every row, so both the previously selected cell and the newly selected one
        // redraw their borders.
        notifyDataSetChanged();
    }

    @Override
    public SosViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SosViewHolder(LayoutInflater.from(activity).inflate(R.layout.row_sos_event, parent, false));
    }

    @Override
    public void onBindViewHolder(SosViewHolder holder, int position) {
        Sos_Event_Response.SosEvent event = events.get(position);
        holder.tvSosEvent.setText(event.getEventName());
        if (event.getSosImage() != null && !event.getSosImage().isEmpty()) {
            Glide.with(activity).load(event.getSosImage()).into(holder.ivSosEvent);
        } else {
            // Clearing cancels any Glide load still pending on a recycled holder, so an earlier
            // event's picture cannot land later on top of the fallback icon.
            Glide.with(activity).clear(holder.ivSosEvent);
            holder.ivSosEvent.setImageResource(R.drawable.menu_sos);
        }
        // The background is set on every bind, in both branches, so a recycled cell never keeps
        // the red border of the event it showed before.
        holder.itemView.setBackground(ContextCompat.getDrawable(activity,
                event.isSelected() ? R.drawable.bg_round_border_red : R.drawable.bg_round_border_primary));
        holder.itemView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The position is read when the tap happens rather than taken from bind, because
                // rows can move after binding. NO_POSITION means the holder was removed or is
                // waiting for a layout pass, and the tap is then dropped.
                int pos = holder.getAdapterPosition();
                if (listener != null && pos != RecyclerView.NO_POSITION) {
                    Sos_Event_Response.SosEvent e = events.get(pos);
                    listener.onSosClick(e.getEventType(), e.getEventName(), e.getSosImage(), e.getSosEventId(), pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return events == null ? 0 : events.size();
    }

    public static class SosViewHolder extends RecyclerView.ViewHolder {
        public final ImageView ivSosEvent;
        public final TextView tvSosEvent;

        public SosViewHolder(View itemView) {
            super(itemView);
            ivSosEvent = itemView.findViewById(R.id.iv_sos_event);
            tvSosEvent = itemView.findViewById(R.id.tv_sos_event);
        }
    }
}

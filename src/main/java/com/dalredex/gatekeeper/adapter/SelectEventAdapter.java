/*
 * Lists events as circular images with titles and marks a selected event with a green border,
 * green text and a check mark, driven by each event's clicked flag. onBindViewHolder reads that
 * flag to style the row and to decide whether a tap asks to select or to deselect. The listener
 * receives the event object itself rather than separate fields. The adapter does not redraw after
 * a tap; refresh must be called to show flag changes.
 */
package com.dalredex.gatekeeper.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.networkResponce.EventListResponce;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.List;

import app.common.AppUtils;

public class SelectEventAdapter extends RecyclerView.Adapter<SelectEventAdapter.UserSelectViewHolder> {
    public Context context;
    public List<EventListResponce.EventList> events;
    /**
     * Must be set before any image is tapped, because both click handlers call it without a null
     * check.
     */
    public OnEventSelectListener listener;

    public SelectEventAdapter(Context context, List<EventListResponce.EventList> moduleModels) {
        this.context = context;
        this.events = moduleModels;
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    public void setSelectListener(OnEventSelectListener listener) {
        this.listener = listener;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull UserSelectViewHolder holder, int position) {

        AppUtils.loadCircularLogoImage(context, holder.user_profile_image, events.get(position).getEventImage());
        holder.user_name.setText(events.get(position).getEventTitle());

        // Both branches reset the border, text colour, check mark and click handler, because
        // holders are recycled between events.
        if (events.get(position).isClicked()) {
            holder.user_profile_image.setBorderColor(ContextCompat.getColor(context, R.color.green_600));
            holder.user_name.setTextColor(ContextCompat.getColor(context, R.color.green_600));
            holder.img_check.setVisibility(View.VISIBLE);
            holder.user_profile_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clears the flag before reporting false; the styling stays green until the
                    // row is rebound.
                    events.get(position).setClicked(false);
                    listener.onSelected(position, events.get(position), false);
                }
            });
        } else {
            holder.user_profile_image.setBorderColor(ContextCompat.getColor(context, R.color.colorPrimary));
            holder.user_name.setTextColor(ContextCompat.getColor(context, R.color.black));
            holder.img_check.setVisibility(View.GONE);
            // Reports true without setting the flag, leaving that to the listener before refresh.
            holder.user_profile_image.setOnClickListener(view -> listener.onSelected(position, events.get(position), true));
        }
    }

    @NonNull
    @Override
    public UserSelectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Same row layout as SelectComapnyAdapter.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_single_user, parent, false);
        return new UserSelectViewHolder(view);
    }


    public class UserSelectViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.user_profile_image)
        public CircularImageView user_profile_image;

        @BindView(R.id.user_name)
        public TextView user_name;

        @BindView(R.id.img_check)
        public ImageView img_check;

        public UserSelectViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnEventSelectListener {
        /**
         * Gets the position, the tapped event itself (whose flag the listener can change), and b,
         * which is true when the tap asks to select.
         */
        void onSelected(int position, EventListResponce.EventList events, boolean b);
    }

    /**
     * Resets only the flags; call refresh to redraw.
     */
    public void clearSelection() {
        for (EventListResponce.EventList item : events) item.setClicked(false);
    }

    /**
     * Rebinds every row from the current flags.
     */
    public void refresh() {
        notifyDataSetChanged();
    }
}

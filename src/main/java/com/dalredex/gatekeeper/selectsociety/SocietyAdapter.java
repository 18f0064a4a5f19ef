/*
 * Shows the society list as radio rows and keeps the single selected id in selectedSocietyId. Each
 * bind checks its radio by comparing ids, so the checked row follows the society, not the
 * position, and stays right after updateList filtering. A tap toggles the id and reports through
 * SelectionListener; when a listener is set, redrawing the rows is left to it through refresh,
 * clear or updateList.
 */
package com.dalredex.gatekeeper.selectsociety;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.networkResponce.SocietyResponce;

import java.util.List;

/**
 * Lists societies with a radio button each. A tap selects the society (or deselects the selected
 * one) and reports it to the selection listener with its id, name, position, url and extra value.
 */
public class SocietyAdapter extends RecyclerView.Adapter<SocietyAdapter.SocietyViewHolder> {
    public final Activity activity;
    public List<SocietyResponce.Society> societies;
    /**
     * Empty means no society is selected.
     */
    public String selectedSocietyId = "";
    public SelectionListener selectionListener;

    public interface SelectionListener {
        void onSelectionChanged(String societyId, String societyName, int pose, String url, String extraValue,
                                SocietyResponce.Society society, boolean isSelected);
    }

    public SocietyAdapter(Activity activity, List<SocietyResponce.Society> societies) {
        this.activity = activity;
        this.societies = societies;
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /** Replaces the shown rows (e.g. with a filtered list). */
    public void updateList(List<SocietyResponce.Society> list) {
        this.societies = list;
        notifyDataSetChanged();
    }

    /** Drops the current selection. */
    public void clear() {
        selectedSocietyId = "";
        notifyDataSetChanged();
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public SocietyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SocietyViewHolder(LayoutInflater.from(activity).inflate(R.layout.society_list_row, parent, false));
    }

    @Override
    public void onBindViewHolder(SocietyViewHolder holder, int position) {
        SocietyResponce.Society society = societies.get(position);
        holder.tvName.setText(society.getSocietyName());
        holder.tvAddress.setText(society.getSocietyAddress());
        // Recomputed on every bind from selectedSocietyId, since rows are recycled.
        holder.rbSociety.setChecked(selectedSocietyId.equals(society.getSocietyId()));
        View.OnClickListener click = v -> {
            // Example: with "12" selected, tapping society "12" gives isSelected false and clears
            // the id; tapping "7" selects "7", and "12" is unchecked on the next redraw.
            boolean isSelected = !selectedSocietyId.equals(society.getSocietyId());
            selectedSocietyId = isSelected ? society.getSocietyId() : "";
            // With a listener set, the radio states redraw only when the listener calls refresh,
            // clear or updateList; without one the adapter redraws itself.
            if (selectionListener != null) {
                selectionListener.onSelectionChanged(society.getSocietyId(), society.getSocietyName(),
                        holder.getAdapterPosition(), society.getUrl(), society.getExtraValue(), society, isSelected);
            } else {
                notifyDataSetChanged();
            }
        };
        holder.itemView.setOnClickListener(click);
        // The radio gets the same listener, so tapping the button itself toggles just like tapping
        // the row.
        holder.rbSociety.setOnClickListener(click);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return societies == null ? 0 : societies.size();
    }

    public static class SocietyViewHolder extends RecyclerView.ViewHolder {
        public final TextView tvName;
        public final TextView tvAddress;
        public final RadioButton rbSociety;

        public SocietyViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_society_name);
            tvAddress = itemView.findViewById(R.id.tv_society_address);
            rbSociety = itemView.findViewById(R.id.rb_society);
        }
    }
}

/*
 * Supplies a RecyclerView with one row per visitor and, on each bind, fills the row with the
 * visitor's photo, name, phone, origin, duration, time and units. It also switches an entry/exit
 * button by the visitor's status. Row actions (status change, delete, open details, full-screen
 * photo) go to one optional listener, except the photo, which opens a dialog directly. Shared
 * state is the visitors list, replaced wholesale by updateVisitors, and the session preferences,
 * read on every bind for delete rights and button labels. The adapter also gives the fast scroller
 * an upper-cased first-letter title per row.
 */
package com.dalredex.gatekeeper.adapter;

import androidx.appcompat.app.AppCompatActivity;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalredex.gatekeeper.GateKeeper;
import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.fragment.FullScreenImageFragment;
import com.dalredex.gatekeeper.networkResponce.DailyVisitorResponce;
import com.dalredex.gatekeeper.utility.RecyclerViewFastScroller;
import com.mikhaellopez.circularimageview.CircularImageView;

import app.common.AppPreferences;
import app.common.AppUtils;
import app.common.SingleClickListener;

import java.util.List;

public class DailyVisitorAdapter extends RecyclerView.Adapter<DailyVisitorAdapter.MyDailyHolder> implements RecyclerViewFastScroller.SectionTitleProvider {
    /**
     * Used for image loading and drawables. The photo click casts it to AppCompatActivity, so it
     * must be one.
     */
    public final Context context;
    /**
     * Built from GateKeeper.getInstance() when the adapter is created, not from the context passed
     * in.
     */
    public AppPreferences session = new AppPreferences(GateKeeper.getInstance());
    public List<DailyVisitorResponce.Visitor> visitors;
    /**
     * May stay null. Every click handler checks it, so taps on delete, details or the status
     * button do nothing until setListener is called.
     */
    public VisitorActionListener listener;

    public DailyVisitorAdapter(List<DailyVisitorResponce.Visitor> modelList, Context ctx) {
        this.visitors = modelList;
        context = ctx;
    }

    @Override
    public int getItemCount() {
        return visitors.size();
    }

    @Override
    public String getSectionTitle(int position) {
        // Upper-cases the first character of the visitor name; for example "ravi" gives "R". An
        // empty name would make charAt(0) throw.
        String name = Character.toString(visitors.get(position).getVisitorName().charAt(0)).toUpperCase();
        return name;
    }

    @Override
    public void onBindViewHolder(MyDailyHolder holder, final int position) {

        // Rows are recycled, so each visibility used here is set explicitly on every bind rather
        // than left from a previous visitor.
        holder.lyt_units.setVisibility(View.VISIBLE);

        AppUtils.loadCircularUserImage(context, holder.visitor_pic, visitors.get(position).getVisitorProfile());

        // The handlers read visitors.get(position) when tapped, using the position captured at
        // bind time against the list held at that moment.
        holder.visitor_pic.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Cast needed to reach the support fragment manager for showing the dialog.
                FragmentManager fm = ((AppCompatActivity) context).getSupportFragmentManager();
                FullScreenImageFragment dFragment = new FullScreenImageFragment(visitors.get(position).getVisitorName(), visitors.get(position).getVisitorProfile());
                // Show DialogFragment
                dFragment.show(fm, "img");
            }
        });
        holder.visitor_name.setText(AppUtils.toTitleCase(visitors.get(position).getVisitorName()));
        // The country code, passed through emptyIfNull, is prefixed only when the mobile text
        // contains a digit. For example, "+91" with "9876543210" shows "+919876543210", while text
        // with no digits is shown unchanged.
        if (AppUtils.containsDigit(visitors.get(position).getVisitorMobileView()))
            holder.visitor_mobile_number.setText(AppUtils.emptyIfNull(visitors.get(position).getCountryCode()) + visitors.get(position).getVisitorMobileView());
        else
            holder.visitor_mobile_number.setText(visitors.get(position).getVisitorMobileView());
        holder.tv_visitor_type.setText(AppUtils.toTitleCase(visitors.get(position).getVisitor_from()));
        holder.tv_visit_time.setText(visitors.get(position).getDuration());
        holder.tv_visitor_date.setText(visitors.get(position).getVisitor_time());
        holder.tv_no_of_house.setText(visitors.get(position).getWorking_units());
        holder.lin_mobile.setVisibility(View.VISIBLE);
        holder.tv_u_type.setVisibility(View.GONE);

        // First choice of delete visibility, from the resource-approval preference; both status
        // branches below override it.
        if (session.isResourceApproval()) {
            holder.iv_delete.setVisibility(View.VISIBLE);

        } else {
            holder.iv_delete.setVisibility(View.GONE);
        }
        holder.iv_delete.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {

                if (listener != null) {
                    listener.onVisitorDelete(visitors.get(position));
                }

            }
        });
        holder.lyt_units.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (listener != null) {
                    listener.onVisitorClicked(visitors.get(position));
                }
            }
        });

        // Only status "1", compared ignoring case, is treated as currently inside and gets an exit
        // button; "0" and any other value fall into the entry branch.
        if (visitors.get(position).getVisitorStatus().equalsIgnoreCase("1")) {

            AppUtils.loadResourceImage(context, holder.TimeType, R.drawable.ic_arrow_back_black_24dp);
            holder.lyt_duration.setVisibility(View.VISIBLE);
            // Both branches load the same arrow icon, and only the rotation (320 here, 140 below)
            // tells exit from entry.
            holder.TimeType.setRotation(320);
            // Label text comes from the session's JSON under the "allow_exit" key.
            holder.in.setText(session.getJsonValue("allow_exit"));
            holder.in.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_visitor_status_exit));
            // Visitors who are inside never show delete, whatever the approval setting.
            holder.iv_delete.setVisibility(View.GONE);
            holder.in.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (listener != null) {
                        // Tapping exit asks the listener to move the visitor to status "0".
                        listener.updateVisitorStatus(visitors.get(position), "0", visitors.get(position).getVisitorId());
                    }

                }
            });
        }

        else {

            AppUtils.loadResourceImage(context, holder.TimeType, R.drawable.ic_arrow_back_black_24dp);

            holder.TimeType.setRotation(140);

            holder.in.setText(session.getJsonValue("allow_entry"));
            holder.in.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_visitor_status_accepted));
            // For visitors not inside, delete shows exactly when the visitor's gatekeeper id
            // equals the session company id, replacing the approval-based choice made above.
            if (visitors.get(position).getGatekeeper_id().equalsIgnoreCase(session.getCompanyId())) {
                holder.iv_delete.setVisibility(View.VISIBLE);
            } else {
                holder.iv_delete.setVisibility(View.GONE);
            }
            // Duration is shown only for visitors currently inside.
            holder.lyt_duration.setVisibility(View.GONE);

            holder.in.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (listener != null) {
                        // Tapping entry asks the listener to move the visitor to status "1".
                        listener.updateVisitorStatus(visitors.get(position), "1", visitors.get(position).getVisitorId());
                    }

                }
            });

        }

    }

    @Override
    public MyDailyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.resident_custome_layout, parent, false);
        return new MyDailyHolder(itemView);
    }

    public void setListener(VisitorActionListener listener) {
        this.listener = listener;
    }

    /**
     * Swaps in the new list reference and redraws every row without item-level diffing; later
     * changes to newList are seen by the adapter.
     */
    public void updateVisitors(List<DailyVisitorResponce.Visitor> newList) {
        this.visitors = newList;
        notifyDataSetChanged();
    }

    /**
     * Callbacks for row actions. The status argument is "0" or "1" as chosen by the tapped button,
     * and visitorId repeats the visitor's own id.
     */
    public interface VisitorActionListener {
        void updateVisitorStatus(DailyVisitorResponce.Visitor visitor, String status, String visitorId);

        void onVisitorDelete(DailyVisitorResponce.Visitor vendor);

        void onVisitorClicked(DailyVisitorResponce.Visitor visitor);
    }

    /**
     * Holds one row's views, filled through the binding class when the holder is constructed.
     */
    public static class MyDailyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.civ_visitor_pic)
        public CircularImageView visitor_pic;

        @BindView(R.id.civ_in)
        public Button in;
        @BindView(R.id.tv_visitor_name)
        public TextView visitor_name;
        @BindView(R.id.tv_visitor_mobilenumber)
        public TextView visitor_mobile_number;
        @BindView(R.id.tv_visitor_type)
        public TextView tv_visitor_type;
        @BindView(R.id.lin_mobile)
        public LinearLayout lin_mobile;
        @BindView(R.id.iv_delete)
        public ImageView iv_delete;
        @BindView(R.id.iv_details)
        public ImageView iv_details;
        @BindView(R.id.lyt_units)
        public LinearLayout lyt_units;
        @BindView(R.id.tv_no_of_house)
        public TextView tv_no_of_house;
        @BindView(R.id.tv_u_type)
        public TextView tv_u_type;
        @BindView(R.id.tv_visit_time)
        public TextView tv_visit_time;
        @BindView(R.id.tv_visitor_date)
        public TextView tv_visitor_date;
        @BindView(R.id.TimeType)
        public ImageView TimeType;
        @BindView(R.id.lyt_duration)
        public LinearLayout lyt_duration;

        public MyDailyHolder(View v) {
            super(v);
            // Must run before onBindViewHolder touches any field. A layout missing one of the
            // bound ids fails here.
            ButterKnife.bind(this, v);
        }

    }

}

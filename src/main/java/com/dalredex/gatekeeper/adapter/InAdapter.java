/*
 * Shows a list of visitors, one row per StaffVisitorList, and reports Allow entry taps and
 * working-unit taps to a VisitorActionListener supplied by the caller. visitors is the list being
 * shown and originalVisitors is the full list: updateVisitors replaces both, while filter rebuilds
 * visitors from originalVisitors and switches between the list and an empty-result container. Each
 * holder inflates one row layout and gets its widgets through ButterKnife. onBindViewHolder then
 * shows or hides parts of the row based on visitor type, status, colour code, phone number,
 * company and working units. The fast scroller's section title is the first letter of the
 * visitor's name.
 */
package com.dalredex.gatekeeper.adapter;

import androidx.appcompat.app.AppCompatActivity;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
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

import app.common.AppConstants;
import app.common.AppPreferences;
import app.common.AppUtils;
import app.common.SingleClickListener;

import com.dalredex.gatekeeper.GateKeeper;
import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.fragment.FullScreenImageFragment;
import com.dalredex.gatekeeper.networkResponce.StaffVisitorList;
import com.dalredex.gatekeeper.utility.DalredexTextView;
import com.dalredex.gatekeeper.utility.RecyclerViewFastScroller;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.List;

public class InAdapter extends RecyclerView.Adapter<InAdapter.MyInHolder> implements RecyclerViewFastScroller.SectionTitleProvider {
    /**
     * Rows currently shown, either the full list or the latest filter result; every position the
     * adapter handles indexes into this list.
     */
    public List<StaffVisitorList> visitors;
    /**
     * Full list that filter searches; filter only reads it, and only updateVisitors replaces it.
     */
    public List<StaffVisitorList> originalVisitors;
    public final Context context;
    /**
     * May stay null; every callback checks it before calling.
     */
    public VisitorActionListener listener;
    /**
     * Supplies row texts by key through getJsonValue.
     */
    public AppPreferences stringProvider;


    /**
     * The given list is kept by reference, not copied, so changes the caller makes to it appear on
     * the next bind.
     */
    public InAdapter(List<StaffVisitorList> visitors, Context context) {
        this.visitors = visitors;
        this.originalVisitors = visitors;  // Unfiltered list used by filter()
        this.context = context;
        this.stringProvider = new AppPreferences(GateKeeper.getInstance());
    }

    @Override
    public int getItemCount() {
        return visitors.size();
    }

    /**
     * Returning the position gives each row its own view type, so RecyclerView reuses a holder
     * only for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Upper-cased first character of the name at that position; for example, a name starting with
     * 'k' gives "K". An empty name would throw from charAt.
     */
    @Override
    public String getSectionTitle(int position) {
        return Character.toString(visitors.get(position).getName().charAt(0)).toUpperCase();
    }

    /**
     * Replaces both the shown list and the full list, so any active filter is dropped, then
     * redraws every row.
     */
    public void updateVisitors(List<StaffVisitorList> newVisitors) {
        this.visitors = newVisitors;
        this.originalVisitors = newVisitors;
        this.notifyDataSetChanged();
    }

    /**
     * Each conditional part of the row is set both ways, shown or hidden, so a reused holder does
     * not carry over state from an earlier bind.
     */
    @Override
    public void onBindViewHolder(MyInHolder holder, int i) {
        final StaffVisitorList inList = visitors.get(i);
        // Final copy so the click listeners below can use the position the row was bound at.
        final int position = i;

        // "exvisitor" rows, in any letter case, hide the colour tag and show a status line only
        // when auto-rejected. Every other type shows the colour tag and no status line.
        if (inList.getType().equalsIgnoreCase("exvisitor")) {
            holder.viewType.setVisibility(View.GONE);
            if (inList.getVisitorStatus() != null && inList.getVisitorStatus().equalsIgnoreCase(AppConstants.VISITOR_STATUS_AUTO_REJECTED)) {
                holder.lytvisitstatus.setVisibility(View.VISIBLE);
                holder.exp_status.setText(stringProvider.getJsonValue("auto_reject"));
                // Only the background changes here; the Allow entry click listener set below is
                // still attached.
                holder.in.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_visitor_status_disable));
            } else {
                holder.lytvisitstatus.setVisibility(View.GONE);
                holder.in.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_visitor_status_accepted));
            }
        } else {
            holder.viewType.setVisibility(View.VISIBLE);
            holder.lytvisitstatus.setVisibility(View.GONE);
            holder.in.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_visitor_status_accepted));
            // Colour status "1", "2" and "3" map to green, orange and red. Any other value restores
            // the tag's default background.
            if (visitors.get(position).getColorStatus().equalsIgnoreCase("1"))
                holder.viewType.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_corner_green));
            else if (visitors.get(position).getColorStatus().equalsIgnoreCase("2"))
                holder.viewType.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_corner_orange));
            else if (visitors.get(position).getColorStatus().equalsIgnoreCase("3"))
                holder.viewType.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_corner_red));
            else
                holder.viewType.setBackground(holder.defaultViewTypeBackground);

        }
        AppUtils.loadCircularUserImage(context, holder.visitor_pic, visitors.get(position).getProfileImg());

        holder.in.setText(stringProvider.getJsonValue("allow_entry"));
        holder.visitor_name.setText(AppUtils.toTitleCase(inList.getName()));
        // Concatenating with "" turns a null block into the text "null" instead of failing.
        holder.tv_visiting_block.setTextWithMarquee("" + inList.getDesBlock());

        // A number containing at least one digit is shown with its country-code prefix and opens
        // an ACTION_VIEW tel: intent when tapped. Otherwise the raw value is shown and any click
        // listener left by a reused holder is removed.
        if (AppUtils.containsDigit(inList.getVisitor_mobile_new())) {
            holder.visitor_mobile_number.setText(AppUtils.emptyIfNull(inList.getCountry_code()) + inList.getVisitor_mobile_new());
            holder.visitor_mobile_number.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    Intent dialIntent = new Intent(Intent.ACTION_VIEW);
                    dialIntent.setData(Uri.parse("tel:" + AppUtils.emptyIfNull(inList.getCountry_code()) + inList.getVisitor_mobile_new()));
                    context.startActivity(dialIntent);

                }
            });
        } else {
            holder.visitor_mobile_number.setText("" + inList.getVisitor_mobile_new());
            holder.visitor_mobile_number.setOnClickListener(null);
        }

        // An empty visit_from hides the company block; getVisit_from is expected to be non-null
        // here.
        if (!inList.getVisit_from().equalsIgnoreCase("")) {
            holder.company_details.setVisibility(View.VISIBLE);
            AppUtils.loadPaddedLogo(context, holder.company_logo, visitors.get(position).getVisit_logo());
            holder.company_name.setText(inList.getVisit_from());
        } else {
            holder.company_details.setVisibility(View.GONE);
        }

        // Tapping the photo opens a full-screen image dialog tagged "img" with the visitor's name
        // and picture.
        holder.visitor_pic.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The adapter's context must be an AppCompatActivity for this cast to succeed.
                AppCompatActivity activity = (AppCompatActivity) context;
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                FullScreenImageFragment newFragment = new FullScreenImageFragment(visitors.get(position).getName(), visitors.get(position).getProfileImg());
                newFragment.show(fragmentManager, "img");
            }
        });
        // Only exvisitor rows show the visit date and time.
        if (inList.getType().equalsIgnoreCase("exvisitor")) {
            holder.lytvisitdatetime.setVisibility(View.VISIBLE);
            holder.exp_vis_Time.setText(inList.getVisitDateTime());
        } else {
            holder.lytvisitdatetime.setVisibility(View.GONE);
        }


        // Reports the bound visitor, its position, true and the visitor type to the listener.
        holder.in.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (listener != null) {
                    listener.onAllowEntry(inList, position, true, inList.getVisitorType());
                }
            }
        });

        // While the QR-code flag is set, onAllowEntry fires as soon as the row is bound, without a
        // tap, and fires again on every later bind of that row.
        if (inList.isQrCodeIsExpected()) {
            if (listener != null) {
                listener.onAllowEntry(inList, position, true, inList.getVisitorType());
            }
        }

        // The working units line is shown and made tappable only when the text is non-null and
        // non-empty.
        if (inList.getWorkingUnits() != null && inList.getWorkingUnits().length() > 0) {

            holder.exp_working.setTextWithMarquee(inList.getWorkingUnits());
            holder.lytvisitworking.setVisibility(View.VISIBLE);
            holder.lytvisitworking.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (listener != null) {
                        listener.onWorkingUnitsClick(inList, position);
                    }
                }
            });
        } else {
            holder.lytvisitworking.setVisibility(View.GONE);
        }

    }


    /**
     * The view type is ignored and every row inflates the same layout; attachToRoot is false
     * because RecyclerView attaches the view itself.
     */
    @Override
    public MyInHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.in_custome_layout, viewGroup, false);

        return new MyInHolder(itemView);
    }

    public static class MyInHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.civ_visitor_pic)
        public CircularImageView visitor_pic;
        @BindView(R.id.civ_in)
        public Button in;

        @BindView(R.id.lytvisitstatus)
        public LinearLayout lytvisitstatus;
        @BindView(R.id.exp_status)
        public DalredexTextView exp_status;

        @BindView(R.id.tv_visitor_name)
        public TextView visitor_name;
        @BindView(R.id.tv_visiting_block)
        public DalredexTextView tv_visiting_block;
        @BindView(R.id.tv_visitor_mobilenumber)
        public TextView visitor_mobile_number;
        @BindView(R.id.exp_vis_Time)
        public TextView exp_vis_Time;
        @BindView(R.id.lytvisitdatetime)
        public LinearLayout lytvisitdatetime;

        @BindView(R.id.company_details)
        public LinearLayout company_details;
        @BindView(R.id.company_logo)
        public ImageView company_logo;
        @BindView(R.id.company_name)
        public TextView company_name;

        @BindView(R.id.lytvisitworking)
        public LinearLayout lytvisitworking;
        @BindView(R.id.exp_working)
        public DalredexTextView exp_working;

        @BindView(R.id.viewType)
        public View viewType;
        /**
         * Tag background as inflated, kept so a row with an unknown colour status can return to it
         * after a reused holder showed a coloured one.
         */
        public Drawable defaultViewTypeBackground;


        public MyInHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Must come after bind, because viewType is null until ButterKnife fills it.
            defaultViewTypeBackground = viewType.getBackground();
        }
    }

    /**
     * An empty query restores the full list. Otherwise a row is kept when its name, block, mobile
     * or QR code contains the query, ignoring case; for example, "B2" keeps a row whose block is
     * "b2-101". If nothing matches, visitors is left as it was and the container is shown in place
     * of the list.
     */
    public void filter(CharSequence charSequence, LinearLayout container, RecyclerView recyclerView) {
        // Any exception, such as a null field in a row, skips the rest of the method, including
        // notifyDataSetChanged, and is ignored.
        try {
            String charString = charSequence.toString();
            if (charString.isEmpty()) {
                visitors = originalVisitors;
                recyclerView.setVisibility(View.VISIBLE);
                container.setVisibility(View.GONE);
            } else {
                List<StaffVisitorList> filteredList = new ArrayList<>();
                // Set when at least one row matches, so it is true exactly when filteredList is
                // non-empty.
                boolean searchQuery = false;
                for (StaffVisitorList row : originalVisitors) {
                    if (row.getName().toLowerCase().contains(charString.toLowerCase())
                            || row.getDesBlock().toLowerCase().contains(charString.toLowerCase())
                            || row.getMobile().toLowerCase().contains(charString.toLowerCase())
                            || row.getQrCode().toLowerCase().contains(charString.toLowerCase())) {

                        filteredList.add(row);
                        searchQuery = true;
                    }
                }

                if (searchQuery == true) {
                    visitors = filteredList;
                    recyclerView.setVisibility(View.VISIBLE);
                    container.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    container.setVisibility(View.VISIBLE);
                }
            }
            // Redraws all rows for both empty and non-empty queries.
            notifyDataSetChanged();

        } catch (Exception e) {

        }
    }

    /**
     * Row action callbacks; this adapter always passes true as clickType.
     */
    public interface VisitorActionListener {
        void onAllowEntry(StaffVisitorList inList, int position, boolean clickType, String visitorType);

        void onWorkingUnitsClick(StaffVisitorList inList, int position);
    }

    /**
     * Tap listeners read this field at click time, so it can be set after binding. The QR-code
     * trigger in onBindViewHolder fires only if the listener is set before the row is bound.
     */
    public void setListener(VisitorActionListener listener) {
        this.listener = listener;

    }
}

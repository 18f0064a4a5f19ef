/*
 * Shows a list of staff and visitor history entries in a RecyclerView, one inflated row per entry,
 * and narrows that list by a name search. The adapter keeps two list references: the full list,
 * and the filtered list that getItemCount and onBindViewHolder read. filter() swaps the filtered
 * reference and then refreshes every row. onBindViewHolder fills a row from one entry, choosing
 * icons, badges and optional sections from its fields. It also wires the photo to a full-screen
 * viewer, the phone number to a tel: intent, and the re-invite label to the registered
 * ItemClickListener.
 */
package com.dalredex.gatekeeper.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalredex.gatekeeper.GateKeeper;
import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.fragment.FullScreenImageFragment;
import com.dalredex.gatekeeper.networkResponce.StaffVisitorList;
import com.dalredex.gatekeeper.utility.DalredexTextView;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseActivity;
import app.common.AppPreferences;
import app.common.AppUtils;
import app.common.SingleClickListener;
import androidx.core.content.ContextCompat;

public class CommonHistoryAdapter extends RecyclerView.Adapter<CommonHistoryAdapter.GetHistoryHolder> {
    /**
     * Full, unfiltered entries given to the constructor; filter() only reads it and never changes
     * it.
     */
    public List<StaffVisitorList> visitors;
    /**
     * Entries currently shown. At first it is the very same list object as visitors, and filter()
     * later points it at either that list or a new one.
     */
    public List<StaffVisitorList> filteredVisitors;

    public final Context context;
    public AppPreferences languageHelper;

    /**
     * Optional; set through setItemClickListener, and re-invite taps are ignored while it is null.
     */
    public ItemClickListener itemClickListener;


    public static class GetHistoryHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_visitor_name)
        public TextView visitor_name;
        @BindView(R.id.tv_visiting_block)
        public DalredexTextView visiting_block;
        @BindView(R.id.civ_visitor_pic)
        public CircularImageView visitor_pic;

        @BindView(R.id.tv_visitor_mobilenumber)
        public TextView visitor_mobile_number;
        @BindView(R.id.tv_visitor_date)
        public TextView tv_visitor_date;
        @BindView(R.id.tv_visit_time)
        public TextView tv_visit_time;


        @BindView(R.id.company_details)
        public LinearLayout company_details;

        @BindView(R.id.iv_from_img)
        public ImageView iv_from_img;
        @BindView(R.id.tv_visit_text)
        public TextView tv_visit_text;
        @BindView(R.id.tv_visitor_date_exit)
        public TextView tv_visitor_date_exit;

        @BindView(R.id.Type_image)
        public ImageView Type_image;

        @BindView(R.id.iv_mask)
        public ImageView iv_mask;
        @BindView(R.id.tv_temp)
        public TextView tv_temp;
        @BindView(R.id.tvReInvite)
        public TextView tvReInvite;


        @BindView(R.id.llTemp)
        public LinearLayout llTemp;

        @BindView(R.id.lin_working_unit)
        public LinearLayout lin_working_unit;

        @BindView(R.id.tv_visiting_units)
        public DalredexTextView tv_visiting_units;


        @BindView(R.id.viewType)
        public View viewType;


        public GetHistoryHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Gives each position its own view type value, so RecyclerView only hands a holder back for
     * the same position. onCreateViewHolder ignores the value and inflates the same layout every
     * time.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * The mode argument is not stored. Text labels come from an AppPreferences built on the
     * application instance rather than on the given context.
     */
    public CommonHistoryAdapter(List<StaffVisitorList> visitors, Context context, int mode) {
        this.visitors = visitors;
        this.filteredVisitors = visitors;
        this.context = context;
        this.languageHelper = new AppPreferences(GateKeeper.getInstance());

    }

    /**
     * Static accessor used inside the click listeners to reach the adapter's context through
     * CommonHistoryAdapter.this.
     */
    public static Context getContext(CommonHistoryAdapter adapter) {
        return adapter.context;
    }

    @NonNull
    @Override
    public GetHistoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView attaches the row to the parent
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.get_history_custome_layout, parent, false);
        return new GetHistoryHolder(view);
    }


    /**
     * The view argument is not forwarded; only the position and entry reach the listener.
     */
    private void dispatchItemClick(int pos, StaffVisitorList visitor, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(pos, visitor);
        }
    }

    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    @Override
    public void onBindViewHolder(@NonNull GetHistoryHolder holder, final int position) {
        // Reads from filteredVisitors, so positions refer to the current search result rather than
        // the full list.
        final StaffVisitorList visitor = filteredVisitors.get(position);
        if (visitor.getType().equalsIgnoreCase("staff")) {
            holder.viewType.setVisibility(View.VISIBLE);
            // Colour status "1", "2" and "3" pick green, orange and red backgrounds. Any other
            // value leaves the background the view already had.
            if (visitor.getColorStatus().equalsIgnoreCase("1")) {
                holder.viewType.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_corner_green));
            } else if (visitor.getColorStatus().equalsIgnoreCase("2")) {
                holder.viewType.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_corner_orange));
            } else if (visitor.getColorStatus().equalsIgnoreCase("3")) {
                holder.viewType.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_corner_red));
            }

        } else {
            holder.viewType.setVisibility(View.GONE);
        }

        // Prefixing with "" turns the looked-up label into a String before it is set.
        holder.tvReInvite.setText("" + languageHelper.getJsonValue("re_invite"));

        if (visitor.isReEnter()) {
            holder.tvReInvite.setVisibility(View.VISIBLE);
        } else {
            holder.tvReInvite.setVisibility(View.GONE);
        }
        // To set the staff
        if (visitor.getType().equalsIgnoreCase("staff")) {
            AppUtils.loadResourceImage(context, holder.Type_image, R.drawable.ic_right);
            if (visitor.getWorkingUnits() != null && visitor.getWorkingUnits().length() > 0) {
                holder.lin_working_unit.setVisibility(View.VISIBLE);
            } else {
                holder.lin_working_unit.setVisibility(View.GONE);
            }
            holder.tv_visiting_units.setTextWithMarquee("" + visitor.getWorkingUnits());

        } else {
            AppUtils.loadResourceImage(context, holder.Type_image, R.drawable.home);
            holder.lin_working_unit.setVisibility(View.GONE);

        }


        AppUtils.loadCircularUserImage(context, holder.visitor_pic, visitor.getProfileImg());

        holder.visitor_name.setText(visitor.getName());
        holder.visiting_block.setTextWithMarquee(visitor.getDesBlock());

        holder.tv_visitor_date.setText(visitor.getVisitDateTime());
        holder.tv_visitor_date_exit.setText(visitor.getVisitExitDateTime());

        // The localized "spent" label and the duration are joined with no separator, so any
        // spacing must come from the label text.
        holder.tv_visit_time.setText(languageHelper.getJsonValue("spent") + visitor.getDuration());
        holder.visitor_pic.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Casts the adapter's context to BaseActivity, so the adapter must be created with
                // such an activity for the photo tap to open the full-screen dialog.
                FragmentManager fm = ((BaseActivity) getContext(CommonHistoryAdapter.this)).getSupportFragmentManager();
                FullScreenImageFragment fullScreenImageFragment = new FullScreenImageFragment(visitor.getName(), visitor.getProfileImg());
                fullScreenImageFragment.show(fm, "img");
            }
        });
        // A number counts as callable only if it contains a digit. The country code is put in
        // front of it, with null treated as empty.
        if (AppUtils.containsDigit(visitor.getVisitor_mobile_new())) {
            holder.visitor_mobile_number.setText(AppUtils.emptyIfNull(visitor.getCountry_code()) + visitor.getVisitor_mobile_new());
            holder.visitor_mobile_number.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(View view) {
                    Intent callIntent = new Intent(Intent.ACTION_VIEW);
                    // ACTION_VIEW with a tel: URI opens the dialer with the number filled in; it
                    // does not place the call.
                    callIntent.setData(Uri.parse("tel:" + AppUtils.emptyIfNull(visitor.getCountry_code()) + visitor.getVisitor_mobile_new()));
                    getContext(CommonHistoryAdapter.this).startActivity(callIntent);

                }
            });

        } else {
            holder.visitor_mobile_number.setText(visitor.getVisitor_mobile_new());
            // The listener is cleared so that a holder bound earlier with a callable number does
            // not keep dialling that old number.
            holder.visitor_mobile_number.setOnClickListener(null);

        }

        // Any non-empty mask value shows the icon. Only "true", compared case-insensitively, gives
        // the mask drawable; a value such as "false" or "no" gives the no-mask drawable.
        if (visitor.getWithMask() != null && visitor.getWithMask().length() > 0) {
            holder.iv_mask.setVisibility(View.VISIBLE);
            if (visitor.getWithMask().equalsIgnoreCase("true")) {
                holder.iv_mask.setImageResource(R.drawable.ic_mask);
            } else {
                holder.iv_mask.setImageResource(R.drawable.ic_no_mask);
            }
        } else {
            holder.iv_mask.setVisibility(View.GONE);
        }

        if (visitor.getTemperature() != null && visitor.getTemperature().length() > 0) {
            holder.tv_temp.setVisibility(View.VISIBLE);
            holder.tv_temp.setText(visitor.getTemperature());
        } else {
            holder.tv_temp.setVisibility(View.GONE);
        }


        // A non-empty visit_from shows the company block with its name and padded logo; an empty
        // string hides it.
        if (!visitor.getVisit_from().equalsIgnoreCase("")) {
            holder.company_details.setVisibility(View.VISIBLE);
            holder.tv_visit_text.setText(visitor.getVisit_from());
            AppUtils.loadPaddedLogo(context, holder.iv_from_img, visitor.getVisit_logo());
        } else {
            holder.company_details.setVisibility(View.GONE);
        }

        // Passes the position and entry captured at bind time, not the holder's current adapter
        // position.
        holder.tvReInvite.setOnClickListener(view -> dispatchItemClick(position, visitor, view));

    }

    @Override
    public int getItemCount() {
        // Counts the filtered list, so a search that narrows the list also shortens the
        // RecyclerView.
        return filteredVisitors.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void filter(CharSequence name, LinearLayout ll_visitor_not, RecyclerView recy_history) {
        try {
            String charString = name.toString();
            // An empty query restores the full list and always shows the RecyclerView.
            if (charString.isEmpty()) {
                this.filteredVisitors = visitors;
                recy_history.setVisibility(View.VISIBLE);
                ll_visitor_not.setVisibility(View.GONE);
            } else {
                boolean available = false;
                List<StaffVisitorList> filteredList = new ArrayList<>();
                for (StaffVisitorList visitors : visitors) {
                    // The match is a case-insensitive substring test on the name, and entries with
                    // a null name are skipped. For example, the query "an" matches "Anita" and
                    // "Joanna" but not "Ravi".
                    if (visitors.getName() != null && visitors.getName().toLowerCase().contains(charString.toLowerCase())) {
                        filteredList.add(visitors);
                        available = true;
                    }
                }
                if (available) {
                    this.filteredVisitors = filteredList;
                    recy_history.setVisibility(View.VISIBLE);
                    ll_visitor_not.setVisibility(View.GONE);
                } else {
                    recy_history.setVisibility(View.GONE);
                    ll_visitor_not.setVisibility(View.VISIBLE);
                }
            }
            // Called on every path, including no match, so that every row is rebound against the
            // current filteredVisitors.
            notifyDataSetChanged();
        } catch (Exception e) {
            Log.e("CommonHistoryAdapter", "filter error", e);
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Receives the position and entry of a row whose re-invite label was tapped.
     */
    public interface ItemClickListener {
        void onItemClick(int pos, StaffVisitorList visitor);
    }
}

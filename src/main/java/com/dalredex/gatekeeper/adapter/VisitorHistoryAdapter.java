/*
 * Shows visitor and staff history records in a RecyclerView, one row per StaffVisitorList entry.
 * Two lists are kept: visitors is the full set and filteredVisitors is what rows read from. Both
 * point to the same list after construction or updateList, and filter swaps filteredVisitors for a
 * name-matched subset. onBindViewHolder fills a row and wires its taps, passing re-invite and
 * block taps to an optional VisitorActionListener while handling photo and phone taps itself.
 * getSectionTitle gives a fast scroller the visit date of a row as its section label.
 */
package com.dalredex.gatekeeper.adapter;

import androidx.appcompat.app.AppCompatActivity;

import androidx.core.content.ContextCompat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.fragment.FullScreenImageFragment;
import com.dalredex.gatekeeper.networkResponce.StaffVisitorList;
import com.dalredex.gatekeeper.utility.DalredexTextView;
import com.dalredex.gatekeeper.utility.RecyclerViewFastScroller.SectionTitleProvider;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.List;

import app.common.AppPreferences;
import app.common.AppUtils;
import app.common.SingleClickListener;

public class VisitorHistoryAdapter extends RecyclerView.Adapter<VisitorHistoryAdapter.GetHistoryHolder> implements SectionTitleProvider {
    /**
     * filteredVisitors drives getItemCount, binding and section titles, while visitors is only
     * read as the source for filtering. Both start as the same list object, so a change to one is
     * seen through the other until filter assigns a new list.
     */
    public List<StaffVisitorList> visitors, filteredVisitors;
    public final Context context;
    /**
     * Supplies translated labels by key, such as "re_invite" and "spent", for the row texts.
     */
    public AppPreferences translator;
    /**
     * May be null; every tap that reports to it checks for null first.
     */
    public VisitorActionListener listener;

    public void setListener(VisitorActionListener listener) {
        this.listener = listener;
    }

    public VisitorHistoryAdapter(List<StaffVisitorList> visitors, Context context, int position) {
        this.visitors = visitors;
        this.filteredVisitors = visitors;
        this.context = context;
        translator = new AppPreferences(context);
    }

    @NonNull
    @Override
    public VisitorHistoryAdapter.GetHistoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout whatever viewType is, even though getItemViewType returns
        // a distinct type per position.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.get_history_custome_layout, parent, false);
        return new GetHistoryHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull VisitorHistoryAdapter.GetHistoryHolder holder, int position) {

        // getType, getColorStatus (for staff rows) and getVisit_from are called below without null
        // checks, so they must be non-null for any bound visitor.
        StaffVisitorList visitor = filteredVisitors.get(position);

        // Only rows whose type equals "staff", ignoring case, get the coloured marker. Colour
        // status "1" is green, "2" orange and "3" red, and any other value leaves the marker's
        // current background as it was.
        if (visitor.getType().equalsIgnoreCase("staff")) {
            holder.viewType.setVisibility(View.VISIBLE);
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
        // Concatenating with an empty string turns whatever getJsonValue returns into text, so a
        // null result shows as "null".
        holder.tvReInvite.setText("" + translator.getJsonValue("re_invite"));
        if (visitor.isReEnter()) {
            holder.tvReInvite.setVisibility(View.VISIBLE);
        } else {
            holder.tvReInvite.setVisibility(View.GONE);
        }

        // Staff rows show the ic_right type icon and show the working-unit row only when
        // getWorkingUnits is non-null and non-empty. Other rows show the home icon and always hide
        // the working units.
        if (visitor.getType().equalsIgnoreCase("staff")) {
            AppUtils.loadResourceImage(context, holder.Type_image, R.drawable.ic_right);
            if (visitor.getWorkingUnits() != null && visitor.getWorkingUnits().length() > 0) {
                holder.lin_working_unit.setVisibility(View.VISIBLE);
            } else {
                holder.lin_working_unit.setVisibility(View.GONE);
            }
            // The text is set even when the row is hidden; a null value becomes the text "null"
            // through the concatenation.
            holder.tv_visiting_units.setTextWithMarquee(visitor.getWorkingUnits() + "");
        } else {
            AppUtils.loadResourceImage(context, holder.Type_image, R.drawable.home);
            holder.lin_working_unit.setVisibility(View.GONE);
        }

        AppUtils.loadCircularUserImage(context, holder.visitor_pic, visitor.getProfileImg());
        holder.visitor_name.setText(visitor.getName());
        holder.visiting_block.setTextWithMarquee(visitor.getDesBlock());
        // The click captures the position and visitor of this bind, so the listener receives the
        // values the row had when it was last bound.
        holder.visiting_block.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (listener != null) {
                    listener.onBlockClick(position,visitor);
                }
            }
        });
        holder.tv_visitor_date.setText(visitor.getVisitDateTime());
        holder.tv_visitor_date_exit.setText(visitor.getVisitExitDateTime());
        // The translated "spent" prefix is joined directly to the duration with no space added
        // here. For example, a prefix "Spent " and a duration "2h" give "Spent 2h".
        holder.tv_visit_time.setText(translator.getJsonValue("spent") + visitor.getDuration());

        holder.visitor_pic.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The context must be an instance of AppCompatActivity, or this cast throws ClassCastException
                // on tap.
                FragmentManager fm = ((AppCompatActivity) context).getSupportFragmentManager();
                // Opens a dialog fragment with the visitor's name and photo; the "img" tag labels
                // it in the fragment manager.
                FullScreenImageFragment imageFragment = new FullScreenImageFragment(visitor.getName(), visitor.getProfileImg());
                imageFragment.show(fm, "img");
            }
        });

        // Only numbers that AppUtils.containsDigit accepts become tappable. The shown text and the
        // dialled text both put the country code, via AppUtils.emptyIfNull, before the number. For
        // example, a code "+44" and a number "7000000" display "+447000000" and dial
        // "tel:+447000000".
        if (AppUtils.containsDigit(visitor.getVisitor_mobile_new())) {
            holder.visitor_mobile_number.setText(AppUtils.emptyIfNull(visitor.getCountry_code()) + visitor.getVisitor_mobile_new());
            holder.visitor_mobile_number.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("tel:" + AppUtils.emptyIfNull(visitor.getCountry_code()) + visitor.getVisitor_mobile_new()));
                    // ACTION_VIEW with a tel: URI opens a dialer with the number filled in rather
                    // than placing the call.
                    context.startActivity(intent);
                }
            });
        } else {
            holder.visitor_mobile_number.setText(visitor.getVisitor_mobile_new());
            // Clearing the listener matters because a reused holder could still carry a dialling
            // listener from an earlier bind.
            holder.visitor_mobile_number.setOnClickListener(null);
        }

        // Mask state is a string. "true" in any case shows ic_mask, any other non-empty value
        // shows ic_no_mask, and null or empty hides the icon.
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

        // Temperature text is shown as given, and null or empty hides the view. llTemp itself is
        // not changed here.
        if (visitor.getTemperature() != null && visitor.getTemperature().length() > 0) {
            holder.tv_temp.setVisibility(View.VISIBLE);
            holder.tv_temp.setText(visitor.getTemperature());
        } else {
            holder.tv_temp.setVisibility(View.GONE);
        }

        // An empty visit_from hides the company block; any other value shows it with the company
        // name and logo.
        if (!visitor.getVisit_from().equalsIgnoreCase("")) {
            holder.company_details.setVisibility(View.VISIBLE);
            holder.tv_visit_text.setText(visitor.getVisit_from());
            AppUtils.loadPaddedLogo(context, holder.iv_from_img, visitor.getVisit_logo());
        } else {
            holder.company_details.setVisibility(View.GONE);
        }

        // Set on every bind even when the label is hidden. Like the block tap, it reports the
        // position captured at bind time.
        holder.tvReInvite.setOnClickListener(v -> {
            if (listener != null) {
                listener.onReInvite(position, visitor);
            }
        });


    }

    @Override
    public int getItemCount() {
        // Counts the filtered list, so after a filter only the matching rows exist for
        // RecyclerView.
        return filteredVisitors.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes each row its own view type. RecyclerView keeps recycled
        // holders per type, so a holder is only reused for the same position index.
        return position;
    }

    @Override
    public String getSectionTitle(int position) {
        // A null visit date gives an empty title and any other is upper-cased; for example,
        // "monday" becomes "MONDAY".
        return filteredVisitors.get(position).getVisitDate() != null ? filteredVisitors.get(position).getVisitDate().toUpperCase() : "";
    }

    /**
     * Replaces both lists with the same new list, which also drops any active filter, and rebinds
     * every row.
     */
    public void updateList(List<StaffVisitorList> visitors, int finalSwipePosition) {
        this.visitors = visitors;
        this.filteredVisitors = visitors;
        notifyDataSetChanged();
    }


    public static class GetHistoryHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.civ_visitor_pic)
        public CircularImageView visitor_pic;
        @BindView(R.id.tv_visitor_name)
        public TextView visitor_name;
        @BindView(R.id.tv_visiting_block)
        public DalredexTextView visiting_block;
        @BindView(R.id.tv_visitor_mobilenumber)
        public TextView visitor_mobile_number;
        @BindView(R.id.tv_visitor_date)
        public TextView tv_visitor_date;
        @BindView(R.id.tv_visit_time)
        public TextView tv_visit_time;
        @BindView(R.id.tv_visitor_date_exit)
        public TextView tv_visitor_date_exit;
        @BindView(R.id.company_details)
        public LinearLayout company_details;
        @BindView(R.id.iv_from_img)
        public ImageView iv_from_img;
        @BindView(R.id.tv_visit_text)
        public TextView tv_visit_text;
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

        public GetHistoryHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callbacks for taps the hosting screen must handle itself; both receive the bound position
     * and the visitor object.
     */
    public interface VisitorActionListener {
        void onReInvite(int position, StaffVisitorList visitor);

        void onBlockClick(int position, StaffVisitorList visitor);
    }

    /**
     * Does a case-insensitive substring match of each name against the full list, and an empty
     * query restores every row. A row with a null name never matches. Any other exception is
     * swallowed before the list or views change.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void filter(CharSequence charSequence, LinearLayout tv_noresult, RecyclerView rv) {
        try {

            String str = charSequence.toString();
            if (str.isEmpty()) {
                filteredVisitors = visitors;
                rv.setVisibility(View.VISIBLE);
                tv_noresult.setVisibility(View.GONE);
            } else {
                List<StaffVisitorList> filteredList = new ArrayList<>();
                boolean hasResult = false;

                // Always scans the full visitors list, so narrowing a query searches from scratch
                // rather than from the previous result. For example, the query "ab" matches "Abc"
                // and "xAB" but not "a b".
                for (StaffVisitorList row : visitors) {
                    if (row.getName() != null && row.getName().toLowerCase().contains(str.toLowerCase())) {
                        filteredList.add(row);
                        hasResult = true;
                    }
                }

                // With no match, filteredVisitors keeps its previous content, and the list is
                // hidden behind the no-result view instead.
                if (!hasResult) {
                    rv.setVisibility(View.GONE);
                    tv_noresult.setVisibility(View.VISIBLE);
                } else {
                    filteredVisitors = filteredList;
                    rv.setVisibility(View.VISIBLE);
                    tv_noresult.setVisibility(View.GONE);
                }
            }
            // Runs in every branch, including the no-match case where the bound data did not
            // change.
            notifyDataSetChanged();
        } catch (Exception ignored) {

        }
    }

}

/*
 * Shows a list of visitor and staff visit records in a RecyclerView and supports name search and
 * fast-scroll section letters. Two list references are kept: allVisitors is the full source, and
 * visibleVisitors is what the rows, the count and the section titles read; filterVisitors swaps
 * visibleVisitors and then refreshes the list. onBindViewHolder fills each row and wires its click
 * handlers; block, working-unit and re-invite taps are forwarded to a VisitorActionListener
 * registered through setListener, and they are ignored while no listener is set. A tap on the
 * photo opens a full-screen image dialog, and a tap on a dialable number opens the phone dialer.
 */
package com.dalredex.gatekeeper.adapter;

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

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.base.BaseActivity;
import app.common.AppPreferences;
import app.common.AppUtils;
import app.common.SingleClickListener;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.fragment.FullScreenImageFragment;
import com.dalredex.gatekeeper.networkResponce.StaffVisitorList;
import com.dalredex.gatekeeper.utility.DalredexTextView;
import com.dalredex.gatekeeper.utility.RecyclerViewFastScroller;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.List;

public class DailyVisitorHistoryAdapter extends RecyclerView.Adapter<DailyVisitorHistoryAdapter.GetHistoryHolder> implements RecyclerViewFastScroller.SectionTitleProvider  {

    /**
     * Must be a BaseActivity, because the photo click casts it to reach the support fragment
     * manager.
     */
    public final Context context;
    /**
     * Source of translated labels, looked up by key through getJsonValue.
     */
    public AppPreferences translator;
    public VisitorActionListener listener;

    /**
     * Full list that filtering always searches, whatever is currently shown.
     */
    public List<StaffVisitorList> allVisitors;
    /**
     * List the rows are drawn from; at construction it is the same reference as allVisitors.
     */
    public List<StaffVisitorList> visibleVisitors;

    public DailyVisitorHistoryAdapter(List<StaffVisitorList> visitorList, Context mcontext, int resource_id) {
        this.allVisitors = visitorList;
        this.visibleVisitors = visitorList;
        context = mcontext;
        translator = new AppPreferences(context);
    }

    @Override
    public DailyVisitorHistoryAdapter.GetHistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView attaches the row itself.
        View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.get_history_custome_layout, parent, false);
        return new DailyVisitorHistoryAdapter.GetHistoryHolder(rowView);
    }
    @Override
    public void onBindViewHolder(DailyVisitorHistoryAdapter.GetHistoryHolder holder, @SuppressLint("RecyclerView") final int position) {
        // position indexes visibleVisitors, so after a filter it refers to the filtered list, not
        // allVisitors.
        final StaffVisitorList visitor = visibleVisitors.get(position);

        // Use visibleVisitors here and allVisitors for filtering later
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

        // Concatenating with an empty string turns the translated label into a String for setText.
        holder.tvReInvite.setText(translator.getJsonValue("re_invite") + "");
        // ✅ SHOW/HIDE RE-INVITE BASED ON API VALUE
        if (visitor.isReEnter()) {
            holder.tvReInvite.setVisibility(View.VISIBLE);
        } else {
            holder.tvReInvite.setVisibility(View.GONE);
        }


        // Staff rows get the ic_right type icon and, when working units are present, a clickable
        // units row; all other rows get the home icon with the units row hidden.
        if (visitor.getType().equalsIgnoreCase("staff")) {
            AppUtils.loadResourceImage(context, holder.Type_image, R.drawable.ic_right);
            if (visitor.getWorkingUnits() != null && visitor.getWorkingUnits().length() > 0) {
                holder.lin_working_unit.setVisibility(View.VISIBLE);
                holder.lin_working_unit.setOnClickListener(new SingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        if (listener != null) {
                            listener.onBlockClick(position, visitor);
                        }
                    }
                });

            } else {
                holder.lin_working_unit.setVisibility(View.GONE);
            }
            // Text is set even when the units row was just hidden.
            holder.tv_visiting_units.setTextWithMarquee(visitor.getWorkingUnits() + "");
        } else {
            AppUtils.loadResourceImage(context, holder.Type_image, R.drawable.home);
            holder.lin_working_unit.setVisibility(View.GONE);
        }
        AppUtils.loadCircularUserImage(context, holder.visitor_pic,
                visitor.getProfileImg());
        holder.visitor_name.setText(visitor.getName());

        holder.visiting_block.setTextWithMarquee(visitor.getDesBlock());

        // The block label and the working-units row both report onBlockClick with the same
        // position and record.
        holder.visiting_block.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (listener != null) {
                    listener.onBlockClick(position, visitor);
                }
            }
        });
        holder.tv_visitor_date.setText(visitor.getVisitDateTime());
        holder.tv_visitor_date_exit.setText(visitor.getVisitExitDateTime());
        // The duration is appended straight after the translated "spent" label with no separator.
        holder.tv_visit_time.setText(translator.getJsonValue("spent") + visitor.getDuration());
        holder.visitor_pic.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Cast fails if the adapter was built with a context that is not a BaseActivity.
                FragmentManager fm = ((BaseActivity) context).getSupportFragmentManager();
                FullScreenImageFragment dialogFragment = new FullScreenImageFragment(visitor.getName(), visitor.getProfileImg());
                dialogFragment.show(fm, "img");

            }
        });
        // A number is treated as dialable only when it contains a digit; it is then shown with the
        // country code in front, with a missing code becoming empty text.
        if (AppUtils.containsDigit(visitor.getVisitor_mobile_new())) {

            holder.visitor_mobile_number.setText(AppUtils.emptyIfNull(visitor.getCountry_code()) + visitor.getVisitor_mobile_new());
            holder.visitor_mobile_number.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // The same country code plus number forms a tel: URI, so the dialer opens with
                    // it already filled in.
                    intent.setData(Uri.parse("tel:" + AppUtils.emptyIfNull(visitor.getCountry_code()) + visitor.getVisitor_mobile_new()));
                    context.startActivity(intent);

                }
            });
        } else {
            holder.visitor_mobile_number.setText(visitor.getVisitor_mobile_new());
            // The click handler is removed so that a reused row does not keep dialling an earlier
            // visitor's number.
            holder.visitor_mobile_number.setOnClickListener(null);
        }
        // The mask icon is shown only when withMask is non-empty: "true", in any case, gives the
        // mask icon and any other text gives the no-mask icon.
        if (visitor.getWithMask() != null && visitor.getWithMask().length() > 0) {
            holder.iv_mask.setVisibility(View.VISIBLE);
            if (visitor.getWithMask().equalsIgnoreCase("true")) {
                holder.iv_mask.setImageResource(R.drawable.ic_mask);
            } else
                holder.iv_mask.setImageResource(R.drawable.ic_no_mask);

        } else {
            holder.iv_mask.setVisibility(View.GONE);
        }
        if (visitor.getTemperature() != null && visitor.getTemperature().length() > 0) {
            holder.tv_temp.setVisibility(View.VISIBLE);
            holder.tv_temp.setText(visitor.getTemperature());
        } else
            holder.tv_temp.setVisibility(View.GONE);

        // Company details, with their text and logo, appear only when visit_from is not an empty
        // string.
        if (!visitor.getVisit_from().equalsIgnoreCase("")) {
            holder.company_details.setVisibility(View.VISIBLE);
            holder.tv_visit_text.setText(visitor.getVisit_from());
            AppUtils.loadPaddedLogo(context, holder.iv_from_img,
                    visitor.getVisit_logo());
        } else
            holder.company_details.setVisibility(View.GONE);


        // The lambda captures this bind's position and record, so the listener receives the row as
        // it was bound.
        holder.tvReInvite.setOnClickListener(v -> {
            dispatchReInvite(position, visitor, v);
        });

    }

    /**
     * Forwards a re-invite tap; with no listener set, the tap does nothing.
     */
    private void dispatchReInvite(int position, StaffVisitorList item, View view) {
        if(listener != null) {
            listener.onReInvite(position, item);
        }
    }
    @Override
    public int getItemCount() {
        // Counts visibleVisitors, so the count shrinks while a filter is applied.
        return visibleVisitors.size();
    }

    /**
     * Its fields are filled by the generated binding when ButterKnife.bind runs in the
     * constructor.
     */
    public class GetHistoryHolder extends RecyclerView.ViewHolder {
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

        public GetHistoryHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Fast-scroll letter is the first character of the name in upper case, for example "ravi"
     * gives "R"; an empty name makes charAt(0) throw.
     */
    @Override
    public String getSectionTitle(int position) {
        StaffVisitorList item = visibleVisitors.get(position);
        return Character.toString(item.getName().charAt(0)).toUpperCase();
    }

    /**
     * Case-insensitive substring search on the name, for example "an" matches both "Anita" and
     * "Mohan". An empty query restores the full list. When nothing matches, visibleVisitors keeps
     * its previous contents, but the RecyclerView is hidden and linearLayout, the empty-result
     * view, is shown instead.
     */
    public void filterVisitors(CharSequence query, LinearLayout linearLayout, RecyclerView recyclerview) {
        try {
            String filterString = query.toString();

            if (filterString.isEmpty()) {
                visibleVisitors = allVisitors; // Reset to original list when search query is empty
                recyclerview.setVisibility(View.VISIBLE);
                linearLayout.setVisibility(View.GONE);
            } else {
                boolean isTrue = false;
                List<StaffVisitorList> filteredList = new ArrayList<>();
                for (StaffVisitorList visitor : allVisitors) {
                    // Records with a null name never match a non-empty query.
                    if (visitor.getName() != null && visitor.getName().toLowerCase().contains(filterString.toLowerCase())) {
                        isTrue = true;
                        filteredList.add(visitor);
                    }
                }
                // isTrue is set only once something is added, so this branch means filteredList is
                // empty.
                if (isTrue != true) {
                    recyclerview.setVisibility(View.GONE);
                    linearLayout.setVisibility(View.VISIBLE);
                } else {
                    visibleVisitors = filteredList; // Update visible list with filtered items
                    recyclerview.setVisibility(View.VISIBLE);
                    linearLayout.setVisibility(View.GONE);
                }


            }
            // Runs after every branch, so the rows always reflect the current visibleVisitors.
            notifyDataSetChanged();
        } catch (Exception e) {
            // Errors while filtering are ignored
        }
    }

    /**
     * Returning the position makes every row its own view type, so a holder is only reused for the
     * same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * onBlockClick comes from the block label or the working-units row, and onReInvite from the
     * re-invite button.
     */
    public interface VisitorActionListener {
        void onBlockClick(int pos, StaffVisitorList item);

        void onReInvite(int pos, StaffVisitorList item);
    }

    public void setListener(VisitorActionListener listener) {
        this.listener = listener;
    }
}

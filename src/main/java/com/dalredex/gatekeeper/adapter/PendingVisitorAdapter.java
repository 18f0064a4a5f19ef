/*
 * Shows pending visitors as rows in a RecyclerView, one row per entry of the current visitors
 * list, and turns taps on a row into calls on a VisitorActionListener. onBindViewHolder fills a
 * row and picks its status label, colors and button look from the visitor's type, approval flags
 * and status. For statuses with a positive duration it starts the holder's countdown on the shared
 * handler, and the end of a countdown is reported through onVisitorTimeout. filterVisitors narrows
 * the shown list from allVisitors by a search query, and setVisitorList replaces both lists and
 * redraws.
 */
package com.dalredex.gatekeeper.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalredex.gatekeeper.GateKeeper;
import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.fragment.FullScreenImageFragment;
import com.dalredex.gatekeeper.networkResponce.NewUserVisitorList;
import com.dalredex.gatekeeper.utility.DalredexTextView;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.List;

import app.common.AppConstants;
import app.common.AppPreferences;
import app.common.AppUtils;
import app.common.SingleClickListener;
import app.timer.TimerHelper;

public class PendingVisitorAdapter extends RecyclerView.Adapter<PendingVisitorAdapter.MyVisitorHolder> {
    // region ***************************** Members *****************************
    public List<NewUserVisitorList> visitors;
    /**
     * This is the unfiltered list that filterVisitors searches. It is the same object as visitors
     * until a filter swaps visitors for a filtered copy.
     */
    public List<NewUserVisitorList> allVisitors;
    public final Context context;
    /**
     * Set through setListener. It receives every row action and every countdown end.
     */
    public PendingVisitorAdapter.VisitorActionListener listener;
    /**
     * Looks up display strings by key, such as the status labels. It is built on the application
     * instance, not on the adapter's context.
     */
    public AppPreferences stringResolver;
    /**
     * Created with no looper argument, so it runs on the looper of the thread that builds the
     * adapter. Every holder's timer is posted to this one handler.
     */
    public final Handler handler = new Handler();
    // endregion

    // region ***************************** Constructor *****************************
    public PendingVisitorAdapter(List<NewUserVisitorList> visitors, Context context) {
        // Both fields start as the same list object, so the list passed in serves as the
        // unfiltered list.
        this.visitors = visitors;
        allVisitors = visitors;
        this.context = context;
        stringResolver = new AppPreferences(GateKeeper.getInstance());
    }
    // endregion


    // region ***************************** Helper Methods *****************************
    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView reuses a holder only for the same
        // position it was built for.
        return position;
    }

    public void setVisitorList(List<NewUserVisitorList> newVisitors) {
        // A null or empty list is ignored and the current rows stay. A non-empty list replaces
        // both the shown list and the unfiltered list, which also drops any active filter.
        if (newVisitors != null && newVisitors.size() > 0) {
            visitors = newVisitors;
            allVisitors = newVisitors;
            notifyDataSetChanged();
        }
    }

    public void setListener(PendingVisitorAdapter.VisitorActionListener listener) {
        this.listener = listener;
    }
    // endregion

    // region ***************************** Callback Handlers *****************************
    private void onPendingTimeout(NewUserVisitorList visitor) {
        // All five timeout handlers forward to the same listener call. They differ only in which
        // binding branch registers them.
        if (listener != null) listener.onVisitorTimeout(visitor);
    }

    private void onApprovedTimeout(NewUserVisitorList visitor) {
        if (listener != null) listener.onVisitorTimeout(visitor);
    }

    private void onHoldTimeout(NewUserVisitorList visitor) {
        if (listener != null) listener.onVisitorTimeout(visitor);
    }

    private void onArrivedTimeout(NewUserVisitorList visitor) {
        if (listener != null) listener.onVisitorTimeout(visitor);
    }

    private void onWaitingTimeout(NewUserVisitorList visitor) {
        if (listener != null) listener.onVisitorTimeout(visitor);
    }
    // endregion

    // region ***************************** Status Bind *****************************

    public void bindStatus(TextView tv_status, int status, MyVisitorHolder holder, NewUserVisitorList visitor) {

        // Applies the look for a numeric status code. Pending, approved and hold show a countdown
        // when the duration is positive; rejected never does. A code matching none of the four
        // branches leaves the row's views as they were.
        if (status == AppConstants.PENDING_STATUS) {

            holder.ic_delete.setVisibility(View.VISIBLE);
            holder.iv_reminder.setVisibility(View.VISIBLE);
            tv_status.setText(stringResolver.getJsonValue("pending"));
            holder.tv_status.setTextColor(ContextCompat.getColor(context, R.color.Pending));
            holder.tv_status.setBackgroundColor(ContextCompat.getColor(context, R.color.Pending_lite));
            holder.in.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_visitor_status_disable));
            // The duration is a seconds string and must be non-null, non-empty and parse above
            // zero, so "0" or "" hides the timer. For example, "90.5" becomes 90500 ms below. A
            // non-numeric value throws NumberFormatException out of the bind.
            if (visitor.getDurationSec() != null && visitor.getDurationSec().length() > 0 && Double.parseDouble(visitor.getDurationSec()) > 0) {
                holder.visitor_timer.setVisibility(View.VISIBLE);
                // Removes any queued run of this holder's timer before its view and duration are
                // changed, so an earlier post is dropped before the new one is queued.
                handler.removeCallbacks(holder.timer);
                holder.timer.view = holder.visitor_timer;
                holder.timer.durationMillis = (long) (Double.parseDouble(visitor.getDurationSec()) * 1000);
                handler.postDelayed(holder.timer, 10);
                holder.timer.setCallback(() -> onPendingTimeout(visitor));
            } else {
                holder.visitor_timer.setVisibility(View.GONE);
            }
        } else if (status == AppConstants.APPROVED_STATUS) {
            // INVISIBLE hides the delete icon but keeps its space in the row, unlike GONE.
            holder.ic_delete.setVisibility(View.INVISIBLE);
            holder.iv_reminder.setVisibility(View.VISIBLE);
            tv_status.setText(stringResolver.getJsonValue("approved"));
            holder.tv_status.setTextColor(ContextCompat.getColor(context, R.color.Accepted));
            holder.tv_status.setBackgroundColor(ContextCompat.getColor(context, R.color.Accepted_lite));
            holder.in.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_visitor_status_accepted));
            if (visitor.getDurationSec() != null && visitor.getDurationSec().length() > 0 && Double.parseDouble(visitor.getDurationSec()) > 0) {
                holder.visitor_timer.setVisibility(View.VISIBLE);
                handler.removeCallbacks(holder.timer);
                holder.timer.view = holder.visitor_timer;
                holder.timer.durationMillis = (long) (Double.parseDouble(visitor.getDurationSec()) * 1000);
                handler.postDelayed(holder.timer, 10);
                holder.timer.setCallback(() -> {
                    onApprovedTimeout(visitor);
                });
            } else {
                holder.visitor_timer.setVisibility(View.GONE);
            }

        } else if (status == AppConstants.REJECTED_STATUS_CODE) {
            holder.ic_delete.setVisibility(View.VISIBLE);
            holder.iv_reminder.setVisibility(View.VISIBLE);
            // A null or "0" rejecter id picks the auto_reject label; any other id picks rejected.
            if (visitor.getRejectById() != null && !visitor.getRejectById().equalsIgnoreCase("0")) {
                tv_status.setText(stringResolver.getJsonValue("rejected"));
            } else {
                tv_status.setText(stringResolver.getJsonValue("auto_reject"));
            }
            holder.tv_status.setTextColor(ContextCompat.getColor(context, R.color.rejected));
            holder.tv_status.setBackgroundColor(ContextCompat.getColor(context, R.color.rejected_lite));
            holder.in.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_visitor_status_disable));
            // Rejected rows have no countdown. onBindViewHolder has already removed any timer run
            // left from an earlier bind.
            holder.visitor_timer.setVisibility(View.GONE);

        } else if (status == AppConstants.HOLD_STATUS) {
            // Hold rows, like approved ones, hide the delete icon but keep its space.
            holder.ic_delete.setVisibility(View.INVISIBLE);
            holder.iv_reminder.setVisibility(View.VISIBLE);
            tv_status.setText(stringResolver.getJsonValue("hold"));
            holder.tv_status.setTextColor(ContextCompat.getColor(context, R.color.Hold));
            holder.tv_status.setBackgroundColor(ContextCompat.getColor(context, R.color.Hold_lite));
            holder.in.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_visitor_status_disable));
            if (visitor.getDurationSec() != null && visitor.getDurationSec().length() > 0 && Double.parseDouble(visitor.getDurationSec()) > 0) {
                holder.visitor_timer.setVisibility(View.VISIBLE);
                handler.removeCallbacks(holder.timer);
                holder.timer.view = holder.visitor_timer;
                holder.timer.durationMillis = (long) (Double.parseDouble(visitor.getDurationSec()) * 1000);
                handler.postDelayed(holder.timer, 10);
                holder.timer.setCallback(() -> {
                    onHoldTimeout(visitor);
                });
            } else {
                holder.visitor_timer.setVisibility(View.GONE);
            }
        }
    }


    // endregion

    // region ***************************** View Holder *****************************
    @Override
    public void onBindViewHolder(@NonNull MyVisitorHolder holder, @SuppressLint("RecyclerView") int position) {
        NewUserVisitorList visitor = visitors.get(position);
        // Stops the countdown left from the holder's previous visitor first, because branches that
        // hide the timer do not cancel it themselves.
        handler.removeCallbacks(holder.timer);

        AppUtils.loadCircularUserImage(context, holder.visitor_pic, visitor.getVisitor_profile());
        holder.in.setText(stringResolver.getJsonValue("allow_in"));
        holder.tv_visitor_date.setText(visitor.getAdded_time() + "");

        // getVisit_from must not be null here. An empty string hides the company line; any other
        // value shows the logo and the name.
        if (!visitor.getVisit_from().equalsIgnoreCase("")) {
            holder.company_details.setVisibility(View.VISIBLE);
            AppUtils.loadPaddedLogo(context, holder.company_logo, visitor.getVisit_logo());
            holder.company_name.setText(visitor.getVisit_from());
        } else {
            holder.company_details.setVisibility(View.GONE);
        }
        holder.visitor_pic.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // The cast requires that the adapter was built with an AppCompatActivity. The
                // visitor is read again by position at tap time, so the name and photo come from
                // the list as it is then.
                FragmentManager fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
                FullScreenImageFragment fragment = new FullScreenImageFragment(visitors.get(position).getVisitorName(), visitors.get(position).getVisitor_profile());
                fragment.show(fragmentManager, "img");

            }
        });
        // The name is shown in title case; the block text opens the visitor through
        // onVisitorClick.
        holder.visitor_name.setText(AppUtils.toTitleCase(visitor.getVisitorName()));
        holder.visiting_block.setText(visitor.getBlock());
        holder.visiting_block.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (listener != null) {
                    listener.onVisitorClick(visitor);
                }
            }
        });
        // Only a number containing a digit gets the country code prefix, and a tap then opens the
        // dialer with a tel: URI built from code plus number. Otherwise the raw value is shown and
        // any click listener left from a reused row is removed.
        if (AppUtils.containsDigit(visitor.getVisitor_mobile_new())) {
            holder.visitor_mobile_number.setText(AppUtils.emptyIfNull(visitor.getCountry_code()) + visitor.getVisitor_mobile_new());
            holder.visitor_mobile_number.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("tel:" + AppUtils.emptyIfNull(visitor.getCountry_code()) + visitor.getVisitor_mobile_new()));
                    context.startActivity(intent);
                }
            });

        } else {
            holder.visitor_mobile_number.setText(visitor.getVisitor_mobile_new());
            holder.visitor_mobile_number.setOnClickListener(null);
        }
        holder.in.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Passes the visitor and bind position captured here, true, and the raw status
                // string.
                listener.onAllowEntry(visitor, position, true, visitor.getVisitorStatus());
            }
        });
        holder.ic_delete.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                listener.onDelete(visitor.getVisitorId());
            }
        });

        holder.iv_reminder.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Reminders are keyed by the parent visitor id, while delete uses the visitor's
                // own id.
                listener.onReminder(visitor.getParent_visitor_id());
            }
        });
        // Guests go through bindStatus only once visitor_approved is "1", and other types only
        // when delivery_cab_approval is "1". In every other case the row shows either rejected or
        // waiting for in, decided by the status string, not the numeric code.
        if (visitor.getVisitorType().equalsIgnoreCase(AppConstants.VISITOR_TYPE_GUEST)) {
            if (visitor.getVisitor_approved() != null && visitor.getVisitor_approved().equalsIgnoreCase("1")) {
                bindStatus(holder.tv_status, Integer.parseInt(visitor.getVisitorStatus()), holder, visitor);
            } else {
                holder.ic_delete.setVisibility(View.VISIBLE);
                //show waiting for in
                holder.tv_status.setText(stringResolver.getJsonValue("waiting_for_in"));
                // A rejected guest that was never approved keeps the delete icon and shows no
                // timer.
                if (visitor.getVisitorStatus().equalsIgnoreCase(AppConstants.VISITOR_STATUS_REJECTED)) {
                    holder.tv_status.setText(stringResolver.getJsonValue("rejected"));
                    holder.tv_status.setTextColor(ContextCompat.getColor(context, R.color.rejected));
                    holder.tv_status.setBackgroundColor(ContextCompat.getColor(context, R.color.rejected_lite));
                    holder.in.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_visitor_status_disable));
                    holder.visitor_timer.setVisibility(View.GONE);
                } else {
                    holder.tv_status.setTextColor(ContextCompat.getColor(context, R.color.Arrived));
                    holder.tv_status.setBackgroundColor(ContextCompat.getColor(context, R.color.Arrived_lite));
                    holder.in.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_visitor_status_accepted));
                    holder.iv_reminder.setVisibility(View.VISIBLE);
                    if (visitor.getDurationSec() != null && visitor.getDurationSec().length() > 0 && Double.parseDouble(visitor.getDurationSec()) > 0) {
                        holder.visitor_timer.setVisibility(View.VISIBLE);
                        handler.removeCallbacks(holder.timer);
                        holder.timer.view = holder.visitor_timer;
                        holder.timer.durationMillis = (long) (Double.parseDouble(visitor.getDurationSec()) * 1000);
                        handler.postDelayed(holder.timer, 10);
                        holder.timer.setCallback(() -> {
                            onArrivedTimeout(visitor);
                        });
                    } else {
                        holder.visitor_timer.setVisibility(View.GONE);
                    }
                }
            }
        } else if (visitor.getDelivery_cab_approval().equalsIgnoreCase("1")) {
            bindStatus(holder.tv_status, Integer.parseInt(visitor.getVisitorStatus()), holder, visitor);
        } else {
            holder.ic_delete.setVisibility(View.VISIBLE);
            holder.iv_reminder.setVisibility(View.VISIBLE);
            // The same rejected/auto_reject choice as in bindStatus is made here from the status
            // string and the rejecter id.
            if (visitor.getVisitorStatus().equalsIgnoreCase(AppConstants.VISITOR_STATUS_REJECTED)) {
                if (visitor.getRejectById() != null && !visitor.getRejectById().equalsIgnoreCase("0")) {
                    holder.tv_status.setText(stringResolver.getJsonValue("rejected"));
                } else {
                    holder.tv_status.setText(stringResolver.getJsonValue("auto_reject"));
                }
                holder.tv_status.setTextColor(ContextCompat.getColor(context, R.color.rejected));
                holder.tv_status.setBackgroundColor(ContextCompat.getColor(context, R.color.rejected_lite));
                holder.in.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_visitor_status_disable));
                holder.visitor_timer.setVisibility(View.GONE);
            } else {
                holder.tv_status.setText(stringResolver.getJsonValue("waiting_for_in"));
                holder.tv_status.setTextColor(ContextCompat.getColor(context, R.color.Arrived));
                holder.tv_status.setBackgroundColor(ContextCompat.getColor(context, R.color.Arrived_lite));
                holder.in.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_visitor_status_accepted));
                if (visitor.getDurationSec() != null && visitor.getDurationSec().length() > 0 && Double.parseDouble(visitor.getDurationSec()) > 0) {
                    holder.visitor_timer.setVisibility(View.VISIBLE);
                    handler.removeCallbacks(holder.timer);
                    holder.timer.view = holder.visitor_timer;
                    holder.timer.durationMillis = (long) (Double.parseDouble(visitor.getDurationSec()) * 1000);
                    handler.postDelayed(holder.timer, 10);
                    holder.timer.setCallback(() -> {
                        onWaitingTimeout(visitor);
                    });
                } else {
                    holder.visitor_timer.setVisibility(View.GONE);
                }
            }
            // Delivery visitors get no reminder. This runs last, so it overrides the VISIBLE set
            // above, and INVISIBLE keeps the icon's space.
            if (visitor.getVisitorType().equalsIgnoreCase(AppConstants.VISITOR_TYPE_DELIVERY)) {
                holder.iv_reminder.setVisibility(View.INVISIBLE);
            }
        }


    }


    @NonNull
    @Override
    public MyVisitorHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent supplies layout params, but the view is not attached, since RecyclerView
        // attaches rows itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.in_visitor_custome_layout,
                parent, false);
        return new MyVisitorHolder(view);
    }

    /**
     * Matches the query as a case-insensitive substring of name, getVisitorMobile or block across
     * allVisitors; for example, "a1" matches block "A12". An empty query restores the full list.
     * Any exception in the search is caught and ignored.
     */
    public void filterVisitors(CharSequence charSequence, LinearLayout ll_no_result, RecyclerView visitorOutRecycler) {
        try {
            String query = charSequence.toString();
            if (query.isEmpty()) {
                visitors = allVisitors;
                visitorOutRecycler.setVisibility(View.VISIBLE);
                ll_no_result.setVisibility(View.GONE);
            } else {
                List<NewUserVisitorList> filtered_list = new ArrayList<>();
                boolean hasResult = false;
                for (NewUserVisitorList m : allVisitors) {
                    // Each field is lowercased and compared against the lowercased query, so every
                    // field must be non-null.
                    if (m.getVisitorName().toLowerCase().contains(query.toLowerCase()) ||
                        m.getVisitorMobile().toLowerCase().contains(query.toLowerCase()) ||
                        m.getBlock().toLowerCase().contains(query.toLowerCase())) {
                        filtered_list.add(m);
                        hasResult = true;
                    }
                }
                // With no match, the empty-result view is shown and the list is hidden, and
                // visitors is not reassigned.
                if (!hasResult) {
                    visitorOutRecycler.setVisibility(View.GONE);
                    ll_no_result.setVisibility(View.VISIBLE);
                } else {

                    visitors = filtered_list;
                    visitorOutRecycler.setVisibility(View.VISIBLE);
                    ll_no_result.setVisibility(View.GONE);
                }
            }
            // Redraws in every case that reaches this line, including when visitors did not
            // change.
            notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    @Override
    public int getItemCount() {
        // Counts the shown list, so while a filter is active this is the number of matches.
        return visitors.size();
    }

    /**
     * The actions a row forwards to its owner. Ids are passed as the strings stored on the
     * visitor.
     */
    public interface VisitorActionListener {
        void onVisitorClick(NewUserVisitorList visitor);

        void onVisitorTimeout(NewUserVisitorList visitor);

        void onReminder(String visitorId);

        void onDelete(String visitorId);

        void onAllowEntry(NewUserVisitorList visitor, int position, boolean isIn, String visitor_status);
    }

    /**
     * An inner, not static, class, so each holder uses the adapter's handler and stringResolver
     * when building its timer.
     */
    public class MyVisitorHolder extends RecyclerView.ViewHolder {


        /**
         * One timer per holder, reused for every visitor the holder shows. The binding code sets
         * its view, duration and callback on each bind.
         */
        public TimerHelper timer;
        @BindView(R.id.civ_visitor_pic)
        public CircularImageView visitor_pic;
        @BindView(R.id.civ_in)
        public Button in;
        @BindView(R.id.tv_visitor_name)
        public TextView visitor_name;
        @BindView(R.id.tv_visiting_block)
        public TextView visiting_block;
        @BindView(R.id.tv_visitor_mobilenumber)
        public TextView visitor_mobile_number;
        @BindView(R.id.tv_status)
        public TextView tv_status;
        @BindView(R.id.iv_del)
        public ImageView ic_delete;
        @BindView(R.id.iv_reminder)
        public ImageView iv_reminder;
        @BindView(R.id.company_details)
        public LinearLayout company_details;
        @BindView(R.id.company_logo)
        public ImageView company_logo;
        @BindView(R.id.company_name)
        public TextView company_name;
        @BindView(R.id.visitor_timer)
        public DalredexTextView visitor_timer;

        @BindView(R.id.tv_visitor_date)
        public DalredexTextView tv_visitor_date;


        public MyVisitorHolder(@NonNull View itemView) {
            super(itemView);
            // Binding must come first, because visitor_timer is null until then and the timer
            // below is given that view.
            ButterKnife.bind(this, itemView);
            // The timer is built on the adapter's shared handler, which is why the adapter can
            // cancel it with removeCallbacks(holder.timer).
            timer = new TimerHelper(handler, visitor_timer, 1000, stringResolver.getJsonValue("auto_reject"));
        }
    }
    // endregion
}

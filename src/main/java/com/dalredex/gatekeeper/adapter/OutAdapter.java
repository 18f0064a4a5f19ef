/*
 * Fills a RecyclerView with StaffVisitorList rows, each showing photo, name, block, phone, date,
 * vehicle, late note, origin, working units, a live duration and an exit button.
 * onCreateViewHolder inflates a row, and MyOutHolder binds its views and builds one
 * CountdownRunnable that it reuses across binds. onBindViewHolder fills the row from visitors and
 * restarts that countdown on the adapter's shared Handler. Taps are passed to OnItemActionListener
 * together with the item and its bound position. filterVisitors narrows visitors from allVisitors,
 * and replaceList resets both lists at once.
 */
package com.dalredex.gatekeeper.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import java.util.Iterator;
import java.util.List;

import timer.CountdownRunnable;

import app.common.AppConstants;
import app.common.AppPreferences;
import app.common.AppUtils;
import app.common.SingleClickListener;

import app.base.BaseActivity;
import androidx.core.content.ContextCompat;

public class OutAdapter extends RecyclerView.Adapter<OutAdapter.MyOutHolder> {
    public final Context context;
    /**
     * The Handler is created on the thread that constructs the adapter. Every holder's countdown
     * is posted on it, and removeCallbacks cancels only the runnable it is given.
     */
    public Handler handler = new Handler();
    /**
     * This is the list currently shown. getItemCount and onBindViewHolder read it, and
     * filterVisitors may swap it for a filtered copy.
     */
    public List<StaffVisitorList> visitors;
    /**
     * Source list for filterVisitors. The constructor and replaceList set it to the same list
     * instance as visitors, so searches run over the most recently supplied list.
     */
    public List<StaffVisitorList> allVisitors;
    /**
     * Supplies translated UI labels through getJsonValue, such as "inside" and "allow_exit".
     */
    public AppPreferences translator;

    /**
     * onOutClick comes from the exit button. onDetailClick comes from the block text with isExit
     * false and isDaily false, or from the working-units row with isExit true.
     */
    public interface OnItemActionListener {
        void onOutClick(StaffVisitorList staffVisitorList, int position, boolean isFromStaff);
        void onDetailClick(StaffVisitorList staffVisitorList, int position, boolean isExit, boolean isDaily);
    }

    /**
     * The listener may be null, and each click handler checks for that before calling it.
     */
    public OnItemActionListener listener;

    public OutAdapter(List<StaffVisitorList> visitors, Context context) {
        this.visitors = visitors;
        // Both fields start as the same list instance, which is the unfiltered state.
        this.allVisitors = visitors;
        this.context = context;
        // The preferences are built from GateKeeper.getInstance(), not from the context argument.
        translator=new AppPreferences(GateKeeper.getInstance());
    }

    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }
    @Override
    public int getItemCount() { return visitors.size(); }
    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type gives every position its own type. RecyclerView
        // pools holders by type, so a holder is only reused at the same position, while
        // onCreateViewHolder ignores the type and inflates the same layout.
        return position;
    }
    /**
     * Swaps the displayed list and the search source list allVisitors.
     */
    public void replaceList(List<StaffVisitorList> newList) {
        this.visitors = newList;
        this.allVisitors = newList;
        // A full refresh is used because the entire list was replaced.
        notifyDataSetChanged();
    }

    public class MyOutHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.civ_visitor_pic) public CircularImageView visitor_pic;
        @BindView(R.id.civ_out) public Button out;
        @BindView(R.id.tv_visitor_name) public TextView visitor_name;
        @BindView(R.id.tv_visiting_block) public DalredexTextView visiting_block;
        @BindView(R.id.tv_visitor_mobilenumber) public TextView visitor_mobile_number;
        @BindView(R.id.tv_visitor_date) public TextView tv_visitor_date;
        @BindView(R.id.tv_visit_time) public DalredexTextView tv_visit_time;
        @BindView(R.id.tv_note_late) public DalredexTextView tv_note_late;
        @BindView(R.id.tv_visit_text) public TextView tv_visit_text;
        @BindView(R.id.iv_from_img) public ImageView iv_from_img;
        @BindView(R.id.iv_vehicle_img) public ImageView iv_vehicle_img;
        @BindView(R.id.lyt_vehicle_number) public LinearLayout lyt_vehicle_number;
        @BindView(R.id.tv_visitor_vehicle_number) public TextView tv_visitor_vehicle_number;
        @BindView(R.id.company_details) public LinearLayout company_details;
        @BindView(R.id.Type_image) public ImageView Type_image;
        @BindView(R.id.viewType) public View viewType;
        /**
         * This is captured before any status drawable is applied, so binding can restore it for
         * staff rows whose status is not 1, 2 or 3.
         */
        public Drawable defaultViewTypeBackground;
        @BindView(R.id.lytvisitworking) public LinearLayout lytvisitworking;
        @BindView(R.id.exp_working) public DalredexTextView exp_working;

        /**
         * There is one countdown per holder, and it is reused on every bind instead of being
         * recreated.
         */
        public CountdownRunnable countdown;

        public MyOutHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // This must follow ButterKnife.bind, because viewType is null until then.
            defaultViewTypeBackground = viewType.getBackground();
            // The "inside" label is fetched once per holder, when the holder is created.
            countdown = new CountdownRunnable(handler, tv_visit_time, 1000L, translator.getJsonValue("inside"));
        }
    }

    @NonNull
    @Override
    public MyOutHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.out_custome_layout, parent, false);
        return new MyOutHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyOutHolder holder, final int position) {
        final StaffVisitorList item = visitors.get(position);
        // Only staff rows show the colour strip. A status other than 1, 2 or 3 restores the
        // default background.
        if(item.getType().equalsIgnoreCase("staff")){
            holder.viewType.setVisibility(View.VISIBLE);
            if(item.getColorStatus().equalsIgnoreCase("1")){
                holder.viewType.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_corner_green));
            }
            else if(item.getColorStatus().equalsIgnoreCase("2")){
                holder.viewType.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_corner_orange));
            }
            else if(item.getColorStatus().equalsIgnoreCase("3")){
                holder.viewType.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_corner_red));
            }
            else{
                holder.viewType.setBackground(holder.defaultViewTypeBackground);
            }
        }
        else{
            // Non-staff rows hide the strip, and its background is left as it was.
            holder.viewType.setVisibility(View.GONE);
        }
        holder.out.setText(translator.getJsonValue("allow_exit"));
        AppUtils.loadCircularUserImage(context,holder.visitor_pic,item.getProfileImg());
        // Opens the full-screen image dialog, which requires context to be a BaseActivity.
        holder.visitor_pic.setOnClickListener(v-> showFullScreenImage(item,v));
        AppUtils.loadResourceImage(context,holder.Type_image, R.drawable.ic_right);

        holder.visitor_name.setText(item.getName());
        holder.visiting_block.setTextWithMarquee(item.getDesBlock());
        // Only types other than staff and daily can open details from the block text. Other rows
        // clear the listener so a rebound holder does not keep an earlier item's handler.
        if(!(item.getType().equalsIgnoreCase("staff")) && !(item.getType().equalsIgnoreCase("daily"))) {
            holder.visiting_block.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (listener != null)
                        listener.onDetailClick(item,position, false,false);
                }
            });
        }
        else{
            holder.visiting_block.setOnClickListener(null);
        }

        // A number containing a digit is shown with its country code in front. emptyIfNull keeps a
        // missing code from adding text, so code "+1" and number "5550100" display as "+15550100".
        if(AppUtils.containsDigit(item.getVisitor_mobile_new())){
            holder.visitor_mobile_number.setText(AppUtils.emptyIfNull(item.getCountry_code())+item.getVisitor_mobile_new());
            holder.visitor_mobile_number.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // ACTION_VIEW with a tel: URI hands the number to a dialer and does not place
                    // the call directly.
                    Intent callIntent = new Intent(Intent.ACTION_VIEW);
                    callIntent.setData(Uri.parse("tel:" + AppUtils.emptyIfNull(item.getCountry_code())+item.getVisitor_mobile_new()));
                    context.startActivity(callIntent);

                }
            });
        }
        else{
            // A value without digits is shown as it is and is not tappable.
            holder.visitor_mobile_number.setText(item.getVisitor_mobile_new());
            holder.visitor_mobile_number.setOnClickListener(null);
        }

        holder.tv_visitor_date.setText(item.getVisitDateTime());
        // The exit button always reports isFromStaff as true, whatever the item's type.
        holder.out.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if(listener != null)
                    listener.onOutClick(item,position, true);
            }
        });

        // An empty vehicle number hides the vehicle row. getVehicle_no must be non-null, because
        // equalsIgnoreCase is called on it.
        if(!item.getVehicle_no().equalsIgnoreCase("")){
            holder.lyt_vehicle_number.setVisibility(View.VISIBLE);
            holder.tv_visitor_vehicle_number.setText(item.getVehicle_no());
            // Only BIKE_PARKING_TYPE shows the bike icon, and any other parking type gets the car
            // icon.
            if(item.getParking_type().equalsIgnoreCase(AppConstants.BIKE_PARKING_TYPE)){
                holder.iv_vehicle_img.setImageDrawable(context.getDrawable(R.drawable.ic_bike));
            }
            else{
                holder.iv_vehicle_img.setImageDrawable(context.getDrawable(R.drawable.iic_car));
            }
        }
        else{
            holder.lyt_vehicle_number.setVisibility(View.GONE);
        }

        // set late note message
        if(!item.isLateStatus()){
            holder.tv_note_late.setVisibility(View.GONE);
        }
        else {
            holder.tv_note_late.setTextWithMarquee(item.getLate_msg() + "");
            holder.tv_note_late.setVisibility(View.VISIBLE);
        }
        // set visit from company/person name
        if(item.getVisit_from().equalsIgnoreCase("")){
            holder.company_details.setVisibility(View.GONE);
        }
        else{
            holder.company_details.setVisibility(View.VISIBLE);
            holder.tv_visit_text.setText(item.getVisit_from());
            AppUtils.loadPaddedLogo(context,holder.iv_from_img,item.getVisit_logo());
        }

        // The working-units row appears only for a non-null, non-empty value. Its tap reports
        // isExit true, and isDaily tells whether the type is "daily".
        if(item.getWorkingUnits()!=null && item.getWorkingUnits().length()>0){
            holder.exp_working.setTextWithMarquee(item.getWorkingUnits());
            holder.lytvisitworking.setVisibility(View.VISIBLE);

            holder.lytvisitworking.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (listener != null)
                        listener.onDetailClick(item,position,true, item.getType().equalsIgnoreCase("daily"));
                }
            });
        }else{
            holder.lytvisitworking.setVisibility(View.GONE);
        }
        // set duration time
        holder.tv_visit_time.setTextWithMarquee(item.getDuration()+ "");
        if(item.getDurationSec() !=null && item.getDurationSec().length()>0){
            // Pending posts of this holder's runnable are removed before reposting, so a rebound
            // holder never has two queued copies.
            handler.removeCallbacks(holder.countdown);
            holder.countdown.timeView = holder.tv_visit_time;
            // Seconds are converted to milliseconds, so "90" becomes 90000. Non-numeric text makes
            // Long.parseLong throw NumberFormatException out of onBindViewHolder.
            holder.countdown.startTimeInMillis=Long.parseLong(item.getDurationSec())*1000;
            handler.postDelayed(holder.countdown, 10);
        }
        else{
            // Without seconds, any countdown left from an earlier bind is stopped so it cannot
            // overwrite this row's static text.
            handler.removeCallbacks(holder.countdown);
        }
    }

    private void showFullScreenImage(StaffVisitorList item, View v) {
        // If context is not a BaseActivity, this cast throws ClassCastException.
        FragmentManager fm = ((BaseActivity) context).getSupportFragmentManager();
        FullScreenImageFragment fullScreenImageFragment = new com.dalredex.gatekeeper.fragment.FullScreenImageFragment(item.getName(),item.getProfileImg());
        fullScreenImageFragment.show(fm, "img");
    }

    /**
     * An empty search restores allVisitors. Otherwise it keeps items whose name, block, mobile or
     * QR code contains the text, ignoring case. A non-empty type also requires the trimmed item
     * type to match, so type "staff" with search "b" keeps " Staff " in "B-Block".
     */
    public void filterVisitors(CharSequence constraint, LinearLayout lytEmpty, RecyclerView rvVisitor, String type) {
        // Any exception, such as one from a null getter result or a null constraint, ends the
        // filter silently. visitors keeps its current value and notifyDataSetChanged is skipped.
        try {
            String searchText = constraint.toString();
            if (searchText.isEmpty()) {
                visitors = allVisitors;
                rvVisitor.setVisibility(View.VISIBLE);
                lytEmpty.setVisibility(View.GONE);
            } else {
                // flag is true exactly when filteredList is non-empty.
                boolean flag = false;
                List<StaffVisitorList> filteredList = new ArrayList<>();
                if(type!=null && type.length()>0) {
                    for (StaffVisitorList item : allVisitors) {
                        if (item.getType().trim().equalsIgnoreCase(type) && (
                                item.getName().toLowerCase().contains(searchText.toLowerCase())
                                        || item.getDesBlock().toLowerCase().contains(searchText.toLowerCase())
                                        || item.getMobile().toLowerCase().contains(searchText.toLowerCase())
                                        || item.getQrCode().toLowerCase().contains(searchText.toLowerCase()))) {
                            flag = true;
                            filteredList.add(item);
                        }
                    }
                }else{
                    for (StaffVisitorList item : allVisitors) {
                        if (item.getName().toLowerCase().contains(searchText.toLowerCase())
                                || item.getDesBlock().toLowerCase().contains(searchText.toLowerCase())
                                || item.getMobile().toLowerCase().contains(searchText.toLowerCase())
                                || item.getQrCode().toLowerCase().contains(searchText.toLowerCase())){
                            flag = true;
                            filteredList.add(item);
                        }
                    }
                }

                // When nothing matches, visitors keeps its previous contents and only the list is
                // hidden in favour of the empty layout.
                if(!flag){
                    rvVisitor.setVisibility(View.GONE);
                    lytEmpty.setVisibility(View.VISIBLE);
                }else {
                        visitors = filteredList;
                        rvVisitor.setVisibility(View.VISIBLE);
                        lytEmpty.setVisibility(View.GONE);
                    }
            }
            // The adapter is refreshed in every branch that reaches this point.
            notifyDataSetChanged();
        } catch (Exception e) {

        }
    }
}

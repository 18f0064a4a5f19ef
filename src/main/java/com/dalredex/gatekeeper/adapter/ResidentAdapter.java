/*
 * Shows resident members as RecyclerView rows, each with a photo, name, mobile number, type, date
 * and duration, plus one button that offers entry or exit depending on the member's in/out status.
 * onCreateViewHolder inflates a row and the holder binds its views through ButterKnife.
 * onBindViewHolder then fills those views from the member at that position. Button taps go through
 * notifyEntry or notifyExit to the listener given to setActionListener, which receives the member
 * and a status string. setMembers replaces the whole list and redraws every row.
 */
package com.dalredex.gatekeeper.adapter;

import android.content.Context;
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

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.fragment.FullScreenImageFragment;
import com.dalredex.gatekeeper.networkResponce.UserListResponce;

import java.util.List;

import app.common.AppUtils;

public class ResidentAdapter extends RecyclerView.Adapter<ResidentAdapter.MyResidentHolder> {

    /**
     * Used for images, strings and drawables, and cast to AppCompatActivity when a photo is
     * tapped, so that click needs an activity context or the cast throws ClassCastException.
     */
    public final Context context;
    /**
     * Read by getItemCount and by every bind; it must not be null, because getItemCount calls
     * size() on it.
     */
    public List<UserListResponce.Member> members;

    /**
     * Swaps in the new list and calls notifyDataSetChanged, so every row is rebound rather than
     * only the rows that changed.
     */
    public void setMembers(List<UserListResponce.Member> members) {
        this.members = members;
        notifyDataSetChanged();
    }

    public ResidentAdapter(Context applicationContext, List<UserListResponce.Member> members) {
        this.context = applicationContext;
        this.members = members;
    }

    /**
     * Optional; notifyEntry and notifyExit skip the callback while this is null.
     */
    public OnResidentActionListener listener;

    @NonNull
    @Override
    public MyResidentHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.resident_custome_layout, parent, false);
        return new MyResidentHolder(view);
    }

    public class MyResidentHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.civ_visitor_pic)
        public ImageView visitor_pic;

        @BindView(R.id.civ_in)
        public Button in;

        @BindView(R.id.tv_visitor_name)
        public TextView visitor_name;

        @BindView(R.id.tv_visitor_mobilenumber)
        public TextView visitor_mobile_number;

        @BindView(R.id.tv_visitor_type)
        public TextView tv_visitor_type;

        @BindView(R.id.tv_visit_time)
        public TextView tv_visit_time;

        @BindView(R.id.tv_visitor_date)
        public TextView tv_visitor_date;

        @BindView(R.id.TimeType)
        public ImageView TimeType;

        @BindView(R.id.lyt_duration)
        public LinearLayout lyt_duration;

        public MyResidentHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView through the matching ViewBinding class.
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyResidentHolder myResidentHolder, int position) {
        AppUtils.loadUserImage(context, myResidentHolder.visitor_pic, members.get(position).getUserProfilePic());
        // Tapping the photo shows FullScreenImageFragment with the member's full name and picture,
        // through the activity's support FragmentManager under the tag "img".
        myResidentHolder.visitor_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
                FullScreenImageFragment imageFragment = new FullScreenImageFragment(members.get(position).getUserFirstName() + " " + members.get(position).getUserLastName(), members.get(position).getUserProfilePic());
                imageFragment.show(fragmentManager, "img");
            }
        });
        // First and last name are joined by one space, so "A" and "B" become "A B".
        myResidentHolder.visitor_name.setText(members.get(position).getUserFirstName() + " " + members.get(position).getUserLastName());
        myResidentHolder.visitor_mobile_number.setText(members.get(position).getUserMobile());
        myResidentHolder.tv_visitor_type.setText(members.get(position).getOnlyName());
        // The date view receives getVisitTime and the time view receives getDuration.
        myResidentHolder.tv_visitor_date.setText(members.get(position).getVisitTime());
        myResidentHolder.tv_visit_time.setText(members.get(position).getDuration());

        // Only the status "1", compared ignoring case, takes the entry branch; every other value
        // takes the exit branch, and a null status throws NullPointerException here.
        if (members.get(position).getInOutStatus().equalsIgnoreCase("1")) {
            // Both branches set the text, background, duration visibility, arrow and click
            // handler, so a recycled row never keeps the previous member's look.
            myResidentHolder.in.setText(context.getString(R.string.allow_entry));
            myResidentHolder.in.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_visitor_status_accepted));
            myResidentHolder.lyt_duration.setVisibility(View.VISIBLE);
            AppUtils.loadResourceImage(context, myResidentHolder.TimeType, R.drawable.ic_arrow_back_black_24dp);
            // Both branches use the same arrow drawable and differ only in rotation: 140 degrees
            // here and 320 for exit.
            myResidentHolder.TimeType.setRotation(140);
            myResidentHolder.in.setOnClickListener(view -> {
                notifyEntry(position, view);
            });
        } else {
            // A member whose status is not "1" is offered exit. The tap reports "1", the opposite
            // of the "0" sent by the entry branch.
            myResidentHolder.in.setText(context.getString(R.string.allow_exit));
            myResidentHolder.in.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_visitor_status_exit));
            myResidentHolder.lyt_duration.setVisibility(View.GONE);
            AppUtils.loadResourceImage(context, myResidentHolder.TimeType, R.drawable.ic_arrow_back_black_24dp);
            myResidentHolder.TimeType.setRotation(320);
            myResidentHolder.in.setOnClickListener(view -> {
                notifyExit(position, view);
            });
        }
    }

    /**
     * Passes the member at this position to the listener with status "0"; the view argument is not
     * read.
     */
    private void notifyEntry(int position, View view) {
        if (listener != null) {
            listener.onAction(members.get(position), "0");
        }
    }

    /**
     * Same as notifyEntry, but the status sent is "1".
     */
    private void notifyExit(int position, View view) {
        if (listener != null) {
            listener.onAction(members.get(position), "1");
        }
    }

    public void setActionListener(OnResidentActionListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the tapped member and a status string: "0" from the entry button and "1" from the
     * exit button.
     */
    public interface OnResidentActionListener {
        void onAction(UserListResponce.Member member, String visitorStatus);
    }
}

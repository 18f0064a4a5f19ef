/*
 * Lists one unit's members, each with a photo, full name, duration and one entry or exit button.
 * Each bind picks the button's label, background and handler from the member's in/out status.
 * Status "1" shows allow-entry and reports type "0", and any other status shows allow-exit and
 * reports "1". Tapping the photo opens a full-screen image dialog. Button taps go to clickListener
 * and are dropped while it is null.
 */
package com.dalredex.gatekeeper.residentInOutManagment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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
import com.dalredex.gatekeeper.utility.DalredexButton;
import com.dalredex.gatekeeper.utility.DalredexTextView;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.List;

import app.common.AppPreferences;
import app.common.AppUtils;

public class ResidentMemberManagementAdapter extends RecyclerView.Adapter<ResidentMemberManagementAdapter.MyResidentHolder> {
    /**
     * Must not be null, since getItemCount calls size on it.
     */
    public List<UserListResponce.Member> members;
    public final Context context;
    public MemberClickListener clickListener;
    /**
     * Supplies the button labels by key through getJsonValue.
     */
    public AppPreferences strings;

    // Constructor to initialize the data, context and string lookup
    public ResidentMemberManagementAdapter(Context context, List<UserListResponce.Member> members) {
        this.members = members;
        this.context = context;
        // Each adapter creates its own AppPreferences. The unit adapter builds a new member
        // adapter every time a row opens.
        strings = new AppPreferences(context);
    }

    public static class MyResidentHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.civ_visitor_pic)
        public CircularImageView civVisitorPic;
        @BindView(R.id.tv_visitor_name)
        public DalredexTextView tvVisitorName;
        @BindView(R.id.tv_visit_time)
        public DalredexTextView tvVisitTime;
        @BindView(R.id.lyt_duration)
        public LinearLayout lytDuration;
        @BindView(R.id.civ_in)
        public DalredexButton civIn;

        public MyResidentHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @NonNull
    @Override
    public MyResidentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.resident_new_custome_layout, parent, false);
        return new MyResidentHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyResidentHolder holder, final int position) {
        AppUtils.loadCircularUserImage(context, holder.civVisitorPic, members.get(position).getUserProfilePic());

        holder.civVisitorPic.setOnClickListener(v -> {
            // The cast requires context to be an AppCompatActivity. Any other context throws
            // ClassCastException when the photo is tapped, not when it is bound.
            FragmentManager fm = ((AppCompatActivity) context).getSupportFragmentManager();
            FullScreenImageFragment dialog = new FullScreenImageFragment (members.get(position).getUserFirstName() + " " + members.get(position).getUserLastName(), members.get(position).getUserProfilePic());
            dialog.show(fm, "img");
        });

        // Set visitor name and visit time
        holder.tvVisitorName.setText("" + members.get(position).getUserFirstName() + " " + members.get(position).getUserLastName());
        holder.tvVisitTime.setText(members.get(position).getDuration());

        // Check the member's in/out status
        if (members.get(position).getInOutStatus().equalsIgnoreCase("1")) {
            // Status is 1, show the allow-entry button and the duration
            holder.civIn.setText("" + strings.getJsonValue("allow_entry"));
            holder.civIn.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_visitor_status_accepted));
            holder.lytDuration.setVisibility(View.VISIBLE);
            // The lambda captures the position from this bind, and it is passed on to
            // onEntryClick.
            holder.civIn.setOnClickListener(v -> onEntryClick(position,v));
        } else {
            // Any other status, show the allow-exit button
            holder.civIn.setText("" + strings.getJsonValue("allow_exit"));
            holder.civIn.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_visitor_status_exit));
            holder.lytDuration.setVisibility(View.GONE);
            holder.civIn.setOnClickListener(v -> onExitClick(position,v));
        }
    }

    public void setClickListener(MemberClickListener listener) {
        this.clickListener = listener;
    }

    private void onEntryClick(int position, View view) {
        // Handle the entry click for visitor at the given position
        if (clickListener != null) {
            // An entry tap reports type "0" with the member at that position.
            clickListener.onMemberClick(members.get(position), "0");
        }
    }

    private void onExitClick(int position, View view) {
        // Handle the exit click for visitor at the given position
        if (clickListener != null) {
            // An exit tap reports type "1", the opposite of the status-"1" entry case.
            clickListener.onMemberClick(members.get(position), "1");
        }
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    /**
     * typeId is "0" for allow-entry taps and "1" for allow-exit taps.
     */
    public interface MemberClickListener {
        void onMemberClick(UserListResponce.Member member, String typeId);
    }
}

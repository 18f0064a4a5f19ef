/*
 * Shows a list of members in a RecyclerView, giving for each one their name with block and unit, a
 * photo, an inside/outside status and one action button. allMembers holds the full list and
 * filteredMembers the rows on screen; every bind, count, section name and click reads
 * filteredMembers. filter narrows filteredMembers by a case-insensitive text match and switches
 * between the list and a no-data layout. setMembers swaps in new data. Button clicks go to an
 * optional OnMemberActionListener with the row position and the member at that position.
 */
package com.dalredex.gatekeeper.residentInOutManagment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.networkResponce.AllMemberResponse;
import com.dalredex.gatekeeper.utility.DalredexButton;
import com.dalredex.gatekeeper.utility.DalredexTextView;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import app.common.AppPreferences;
import app.common.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class AllMemberListAdapter extends RecyclerView.Adapter<AllMemberListAdapter.MyCallListHolder> implements FastScrollRecyclerView.SectionedAdapter {

    public final Context context;
    public final AppPreferences session;

    /**
     * The rows actually displayed; after setMembers, after construction, or after an empty query
     * it is the very same list object as allMembers.
     */
    public List<AllMemberResponse.Member> filteredMembers;
    public List<AllMemberResponse.Member> allMembers;

    public AllMemberListAdapter(Context context, List<AllMemberResponse.Member> members) {
        this.context = context;
        this.allMembers = members;
        // Both fields start on the same list; filter only ever replaces filteredMembers and never
        // modifies allMembers.
        this.filteredMembers = members; // default display
        session = new AppPreferences(context);
    }

    @Override
    public MyCallListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_member_list, parent, false);
        return new MyCallListHolder(view);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onBindViewHolder(MyCallListHolder holder, @SuppressLint("RecyclerView") final int position) {

        // Builds a label such as "Name (A - 101)" from the full name, block name and unit name.
        holder.tvUsername.setText(filteredMembers.get(position).getUserFullName() +
                " (" + filteredMembers.get(position).getBlockName() + " - " + filteredMembers.get(position).getUnitName() + ")");

        AppUtils.loadCircularUserImage(context, holder.cirUserPic, filteredMembers.get(position).getUserProfilePic());

        // An in/out status of "0" is shown as inside, with an exit button; any other value is
        // treated as outside, with an entry button.
        if (filteredMembers.get(position).getInOutStatus().equalsIgnoreCase("0")) {
            holder.tvUserStatus.setText(session.getJsonValue("inside"));
            holder.tvUserStatus.setTextColor(ContextCompat.getColor(context, R.color.green_500));
            holder.btn_allw.setText("" + session.getJsonValue("allow_exit"));
            holder.btn_allw.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_visitor_status_exit));
            // The lambda captures the position passed to this bind, and the listener receives that
            // index into filteredMembers.
            holder.btn_allw.setOnClickListener(v -> notifyExit(position, v));
            holder.tv_visit_time.setVisibility(View.GONE);
        } else {
            holder.tvUserStatus.setText(session.getJsonValue("out_side"));
            holder.tvUserStatus.setTextColor(ContextCompat.getColor(context, R.color.red_500));
            // A visit duration is shown only for members outside, and only when it is non-null and
            // non-empty.
            if (filteredMembers.get(position).getDuration() != null && filteredMembers.get(position).getDuration().length() > 0) {
                holder.tv_visit_time.setVisibility(View.VISIBLE);
                holder.tv_visit_time.setText(filteredMembers.get(position).getDuration());
            } else {
                holder.tv_visit_time.setVisibility(View.GONE);
            }
            holder.btn_allw.setText("" + session.getJsonValue("allow_entry"));
            holder.btn_allw.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_visitor_status_accepted));
            holder.btn_allw.setOnClickListener(v -> notifyEntry(position, v));
        }
    }


    @Override
    public int getItemCount() {
        return filteredMembers.size();
    }

    @Override
    public String getSectionName(int position) {
        // The fast-scroll bubble shows the upper-cased first letter of the first name, so a first
        // name of "maya" gives "M".
        char name = filteredMembers.get(position).getUserFirstName().charAt(0);
        return Character.toString(name).toUpperCase();
    }

    /**
     * Replaces both lists, which also drops any active filter, then redraws everything.
     */
    public void setMembers(List<AllMemberResponse.Member> members) {
        this.allMembers = members;
        this.filteredMembers = members;
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void filter(CharSequence charSequence, LinearLayout lytNodata, RecyclerView lytContent) {
        try {
            String query = charSequence.toString();
            boolean isMatch = false;
            // An empty query restores the full list and always shows the list view.
            if (query.isEmpty()) {
                filteredMembers = allMembers;
                lytContent.setVisibility(View.VISIBLE);
                lytNodata.setVisibility(View.GONE);
            } else {
                ArrayList<AllMemberResponse.Member> matches = new ArrayList<>();
                for (AllMemberResponse.Member member : allMembers) {
                    // Both sides are lower-cased, so a query of "blo" matches a block named
                    // "BLOCK-A"; the name, block, floor and unit fields are all checked.
                    if (member.getUserFullName().toLowerCase().contains(query.toLowerCase()) ||
                            member.getBlockName().toLowerCase().contains(query.toLowerCase()) ||
                            member.getFloorName().toLowerCase().contains(query.toLowerCase()) ||
                            member.getUserFullName().toLowerCase().contains(query.toLowerCase()) ||
                            member.getUnitName().toLowerCase().contains(query.toLowerCase())) {
                        matches.add(member);
                        isMatch = true;
                    }
                }
                // When nothing matches, only the visibility changes; filteredMembers keeps
                // whatever it held before.
                if(isMatch != true){
                    lytContent.setVisibility(View.GONE);
                    lytNodata.setVisibility(View.VISIBLE);
                }else {
                    filteredMembers = matches;
                    lytContent.setVisibility(View.VISIBLE);
                    lytNodata.setVisibility(View.GONE);
                }

            }
            // The whole list is redrawn, because the displayed list can change in any way at once.
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor, through the matching generated
     * binding class.
     */
    public static class MyCallListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.lyt_parent)
        public LinearLayout lytParent;

        @BindView(R.id.lyt_image)
        public LinearLayout lytImage;

        @BindView(R.id.cir_user_pic)
        public CircularImageView cirUserPic;

        @BindView(R.id.lyt_checked)
        public LinearLayout lytChecked;

        @BindView(R.id.tvUsername)
        public TextView tvUsername;

        @BindView(R.id.tvUserStatus)
        public TextView tvUserStatus;

        @BindView(R.id.btn_allw)
        public DalredexButton btn_allw;

        @BindView(R.id.tv_visit_time)
        public DalredexTextView tv_visit_time;

        public MyCallListHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callbacks for the row buttons: onExit comes from rows shown as inside, onEntry from rows
     * shown as outside.
     */
    public interface OnMemberActionListener {
        void onExit(int position, AllMemberResponse.Member member);

        void onEntry(int position, AllMemberResponse.Member member);
    }

    /**
     * Optional; when it is null, button clicks do nothing.
     */
    public OnMemberActionListener listener;

    public void setListener(OnMemberActionListener listener) {
        this.listener = listener;
    }


    /**
     * Looks the member up in filteredMembers at click time, using the position captured when the
     * row was bound.
     */
    private void notifyExit(int position, View view) {
        if (listener != null) {
            listener.onExit(position, filteredMembers.get(position));
        }
    }

    private void notifyEntry(int position, View view) {
        if (listener != null) {
            listener.onEntry(position, filteredMembers.get(position));
        }
    }

}

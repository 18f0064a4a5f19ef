/*
 * Lists units as rows, and each row can open a nested list of that unit's members. A unit with a
 * null or empty member list still takes a position, but its row is hidden and sized 0 by 0, so
 * positions stay in step with the units list. Each bind sets the row's starting open or closed
 * state from expandMembers and adds a click toggle. Every nested adapter sends member clicks to
 * memberClickListener. updateUnits replaces the list and the flag, then rebinds all rows.
 */
package com.dalredex.gatekeeper.residentInOutManagment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.networkResponce.UserListResponce;
import com.dalredex.gatekeeper.utility.DalredexTextView;

import java.util.List;

public class ResidentManagementAdapter extends RecyclerView.Adapter<ResidentManagementAdapter.MyResidentHolder> {
    /**
     * Must not be null, since getItemCount calls size on it. An entry's member list may be null.
     */
    public List<UserListResponce.Unit> units;
    public final Context context;
    /**
     * Applied again on every bind, so a rebind resets a row the user opened or closed back to this
     * flag.
     */
    public boolean expandMembers = false; // Controls default expand/collapse state

    public ResidentManagementAdapter(Context context, List<UserListResponce.Unit> units, boolean expandMembers) {
        this.units = units;
        this.context = context;
        this.expandMembers = expandMembers;
    }

    public static class MyResidentHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_unitName)
        public DalredexTextView textUnitName;
        @BindView(R.id.iv_arrow)
        public ImageView ivArrow;
        @BindView(R.id.recy_member)
        public RecyclerView recyMember;
        @BindView(R.id.lin_root_view)
        public LinearLayout lin_root_view;
        @BindView(R.id.lin_root_view2)
        public LinearLayout lin_root_view2;
        public MyResidentHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Null member list gives type 0 and an empty list gives type 0. Only one or more members
        // gives type 1.
        if (units.get(position).getMember() != null && units.get(position).getMember().size() > 0) {
            return 1; // Has members
        } else {
            return 0; // No members
        }
    }

    @NonNull
    @Override
    public MyResidentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Both branches inflate the same layout, so the view type only keeps the two kinds of row
        // in separate recycle pools.
        if (viewType == 1) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.resident_unit_custome_layout, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.resident_unit_custome_layout, parent, false);
        }
        return new MyResidentHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyResidentHolder holder, final int position) {
        if (units.get(position).getMember() != null && units.get(position).getMember().size() > 0) {

            // Shows the unit name, then a single space, then the user's full name.
            holder.textUnitName.setTextWithMarquee(units.get(position).getUnitName() + " " + units.get(position).getUserFullName());

            // Every view is made visible again here because a reused holder may have come from a
            // memberless row that hid them. recyMember starts hidden and is set again below from
            // the flag.
            holder.recyMember.setVisibility(View.GONE);
            holder.ivArrow.setVisibility(View.VISIBLE);
            holder.textUnitName.setVisibility(View.VISIBLE);
            holder.lin_root_view.setVisibility(View.VISIBLE);
            holder.lin_root_view2.setVisibility(View.VISIBLE);

            // Click Listener for expanding/collapsing
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getMember was non-null when this row was bound, so size is read without a
                    // null check.
                    if (units.get(position).getMember().size() > 0) {
                        if (holder.recyMember.getVisibility() == View.VISIBLE) {
                            // Collapse
                            holder.recyMember.setVisibility(View.GONE);
                            holder.ivArrow.setRotation(0);
                        } else {
                            // Expand
                            ResidentMemberManagementAdapter adapter1 = new ResidentMemberManagementAdapter(context, units.get(position).getMember());
                            holder.recyMember.setLayoutManager(new LinearLayoutManager(context));
                            holder.recyMember.setAdapter(adapter1);
                            holder.recyMember.setVisibility(View.VISIBLE);
                            holder.ivArrow.setRotation(180);

                            adapter1.setClickListener(new ResidentMemberManagementAdapter.MemberClickListener() {
                                @Override
                                public void onMemberClick(UserListResponce.Member member, String typeId) {
                                    // The listener is read at click time, so it can be set after
                                    // rows are bound. If it is null, member clicks are dropped.
                                    if (memberClickListener != null) {
                                        memberClickListener.onMemberClick(member, typeId);
                                    }
                                }
                            });
                        }
                    }
                }
            });

            // Default Expand/Collapse based on flag
            if (expandMembers) {
                ResidentMemberManagementAdapter adapter = new ResidentMemberManagementAdapter(context, units.get(position).getMember());
                holder.recyMember.setLayoutManager(new LinearLayoutManager(context));
                holder.recyMember.setAdapter(adapter);
                holder.recyMember.setVisibility(View.VISIBLE);
                holder.ivArrow.setRotation(180);
                adapter.setClickListener(new ResidentMemberManagementAdapter.MemberClickListener() {
                    @Override
                    public void onMemberClick(UserListResponce.Member member, String typeId) {
                        if (memberClickListener != null) {
                            memberClickListener.onMemberClick(member, typeId);
                        }
                    }
                });
            } else {
                // Collapsed by default
                holder.recyMember.setVisibility(View.GONE);
                holder.ivArrow.setRotation(0);
            }

            holder.itemView.setVisibility(View.VISIBLE);
            // Restores full-width, wrap-content sizing, because a reused view may still carry the
            // 0 by 0 params set for a memberless unit.
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT));

        } else {
            holder.ivArrow.setVisibility(View.GONE);
            holder.textUnitName.setVisibility(View.GONE);
            holder.lin_root_view.setVisibility(View.GONE);
            holder.lin_root_view2.setVisibility(View.GONE);
            holder.recyMember.setVisibility(View.GONE);
            holder.itemView.setVisibility(View.GONE);
            // Together with GONE, the 0 by 0 params stop the memberless row from taking any space
            // while it keeps its position.
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
        }
    }

    @Override
    public int getItemCount() {
        // Counts memberless units too, since they stay in the list as hidden rows.
        return units.size();
    }

    // Replaces the data and the default expand state
    public void updateUnits(List<UserListResponce.Unit> newUnits, boolean expandState) {
        // newUnits must be non-null. notifyDataSetChanged rebinds every row, so each row opens or
        // closes to match expandState.
        this.units = newUnits;
        this.expandMembers = expandState;
        notifyDataSetChanged();
    }

    public UnitMemberClickListener memberClickListener;

    public void setMemberClickListener(UnitMemberClickListener listener) {
        this.memberClickListener = listener;
    }

    /**
     * typeId is passed through unchanged from the member adapter: "0" for entry and "1" for exit.
     */
    public interface UnitMemberClickListener {
        void onMemberClick(UserListResponce.Member member, String typeId);
    }
}

/*
 * Shows members as tappable rows for picking one member under a given selection type, and reports
 * each tap to a listener. Each member's clicked flag drives the row's look: a green name and
 * visible check when set, a black name and hidden check when not. The profile border turns red
 * when the approval field matching the selection type equals the flagged value. Taps change no row
 * by themselves; applySelection marks members from selectedIds and refresh rebinds the rows so new
 * flags show.
 */
package com.dalredex.gatekeeper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.networkResponce.MemberResponce;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.List;

import app.common.AppUtils;
import app.common.AppConstants;

public class SelectSingleUserAdapter extends RecyclerView.Adapter<SelectSingleUserAdapter.UserSelectViewHolder> {

    /**
     * Used to resolve colours and load profile images during binding.
     */
    public Context context;
    /**
     * Backing list; positions passed to the listener index into it, and the clicked flags live on
     * its elements.
     */
    public List<MemberResponce.Member> members;
    /**
     * Read only by applySelection, where ids are matched to member ids ignoring case.
     */
    public List<String> selectedIds;
    /**
     * Compared ignoring case against AppConstants flags to choose which approval field colours the
     * border and is reported on tap.
     */
    public String selectionType;
    /**
     * Set through setListener; the click handlers call it directly, so it must be set before a row
     * can be tapped.
     */
    public UserSelectListener listener;

    public SelectSingleUserAdapter(final Context context, final List<MemberResponce.Member> members, final List<String> selectedIds, final String selectionType) {
        this.context = context;
        this.members = members;
        this.selectedIds = selectedIds;
        this.selectionType = selectionType;
    }

    @Override
    public UserSelectViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Inflated with attachToRoot false so RecyclerView itself adds the row to parent.
        final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_single_user, parent, false);
        return new UserSelectViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final UserSelectViewHolder holder, final int position) {

        AppUtils.loadCircularImageWithLog(context, holder.user_profile_image, members.get(position).getUserProfilePic());
        // Prefixing an empty string makes a null name show as the text null rather than throwing.
        holder.user_name.setText("" + members.get(position).getOnly_name());

        // Image and name are set on every bind, and each branch below resets colour, check and
        // click handler, because holders are reused across positions.
        if (members.get(position).isClicked()) {

            // For delivery or cab, a flagged delivery_cab_approval gives a red_600 border and
            // anything else, null included, the primary colour; an exception here is printed and
            // the row keeps its previous border.
            if (selectionType.equalsIgnoreCase(AppConstants.FLAG_DELIVERY_CAB)) {

                try{

                    if (members.get(position).getDelivery_cab_approval() != null && members.get(position).getDelivery_cab_approval().equalsIgnoreCase(AppConstants.APPROVAL_FLAGGED)){
                        holder.user_profile_image.setBorderColor(ContextCompat.getColor(context, R.color.red_600));
                    }else {
                        holder.user_profile_image.setBorderColor(ContextCompat.getColor(context, R.color.colorPrimary));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }


            } else {

                // Visitor and child gate types colour from their own approval fields the same way;
                // resource, daily visitor and any other type get the primary border here even when
                // their approval is flagged.
                if (selectionType.equalsIgnoreCase(AppConstants.FLAG_VISITOR)) {


                    if (members.get(position).getVisitor_approved() != null && members.get(position).getVisitor_approved().equalsIgnoreCase(AppConstants.APPROVAL_FLAGGED)) {
                        holder.user_profile_image.setBorderColor(ContextCompat.getColor(context, R.color.red_600));
                    } else {
                        holder.user_profile_image.setBorderColor(ContextCompat.getColor(context, R.color.colorPrimary));
                    }
                }
                else if (selectionType.equalsIgnoreCase(AppConstants.FLAG_CHILD_GATE)) {
                    if (members.get(position).getChild_gate_approval() !=null && members.get(position).getChild_gate_approval().equalsIgnoreCase(AppConstants.APPROVAL_FLAGGED)) {
                        holder.user_profile_image.setBorderColor(ContextCompat.getColor(context, R.color.red_600));
                    } else {
                        holder.user_profile_image.setBorderColor(ContextCompat.getColor(context, R.color.colorPrimary));
                    }
                } else {
                    holder.user_profile_image.setBorderColor(ContextCompat.getColor(context, R.color.colorPrimary));
                }
            }

            // Applied after the border so every selected row ends green with the check shown,
            // whatever the type.
            holder.user_name.setTextColor(ContextCompat.getColor(context, R.color.green_600));
            holder.img_check.setVisibility(View.VISIBLE);

            // Tapping a selected member deselects it and reports the approval value for the current type
            holder.user_profile_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // Only the model flag is cleared; the row keeps its selected look until the
                    // adapter is rebound, for example through refresh. With FLAG_RESOURCE the
                    // listener gets the position, user id, false and the resource approval.
                    members.get(position).setClicked(false);
                    if (selectionType.equalsIgnoreCase(AppConstants.FLAG_DELIVERY_CAB))
                        listener.onUserSelected(position, members.get(position).getUserId(),false, members.get(position).getDelivery_cab_approval());
                    else if (selectionType.equalsIgnoreCase(AppConstants.FLAG_RESOURCE))
                        listener.onUserSelected(position, members.get(position).getUserId(),false, members.get(position).getResource_approval());
                    else if (selectionType.equalsIgnoreCase(AppConstants.FLAG_DAILY_VISITOR))
                        listener.onUserSelected(position, members.get(position).getUserId(),false, members.get(position).getDaily_visitor_approval());
                    else if (selectionType.equalsIgnoreCase(AppConstants.FLAG_CHILD_GATE))
                        listener.onUserSelected(position, members.get(position).getUserId(),false, members.get(position).getChild_gate_approval());
                    else
                        listener.onUserSelected(position, members.get(position).getUserId(),false, members.get(position).getVisitor_approved());
                }
            });
        } else {

            // Unselected rows reset the name to black and hide the check so a reused row drops any
            // earlier selected look.
            if (selectionType.equalsIgnoreCase(AppConstants.FLAG_DELIVERY_CAB)) {

                if (members.get(position).getDelivery_cab_approval() != null && members.get(position).getDelivery_cab_approval().equalsIgnoreCase(AppConstants.APPROVAL_FLAGGED)) {
                    holder.user_profile_image.setBorderColor(ContextCompat.getColor(context, R.color.red_600));
                } else {
                    holder.user_profile_image.setBorderColor(ContextCompat.getColor(context, R.color.colorPrimary));
                }
                holder.user_name.setTextColor(ContextCompat.getColor(context, R.color.black));
                holder.img_check.setVisibility(View.GONE);

                holder.user_profile_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        // Reports selected as true but leaves clicked unset; the row changes only
                        // once clicked is set, for instance by applySelection, and the list is
                        // rebound.
                        listener.onUserSelected(position, members.get(position).getUserId(),true, members.get(position).getDelivery_cab_approval());
                    }
                });
            } else {

                if (selectionType.equalsIgnoreCase(AppConstants.FLAG_VISITOR)) {

                    if (members.get(position).getVisitor_approved() != null && members.get(position).getVisitor_approved().equalsIgnoreCase(AppConstants.APPROVAL_FLAGGED)) {
                        holder.user_profile_image.setBorderColor(ContextCompat.getColor(context, R.color.red_600));
                    } else {
                        holder.user_profile_image.setBorderColor(ContextCompat.getColor(context, R.color.colorPrimary));
                    }
                    holder.user_name.setTextColor(ContextCompat.getColor(context, R.color.black));
                    holder.img_check.setVisibility(View.GONE);

                    holder.user_profile_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View view) {
                            // When flagged the border is already red from the bind, so this
                            // repaints the same colour before reporting the tap.
                            if (members.get(position).getVisitor_approved() !=null && members.get(position).getVisitor_approved().equalsIgnoreCase(AppConstants.APPROVAL_FLAGGED)) {
                                holder.user_profile_image.setBorderColor(ContextCompat.getColor(context, R.color.red_600));
                            }
                            listener.onUserSelected(position, members.get(position).getUserId(),true, members.get(position).getVisitor_approved());
                        }
                    });
                }
                else if (selectionType.equalsIgnoreCase(AppConstants.FLAG_CHILD_GATE)) {


                    if (members.get(position).getChild_gate_approval() !=null && members.get(position).getChild_gate_approval().equalsIgnoreCase(AppConstants.APPROVAL_FLAGGED)) {
                        holder.user_profile_image.setBorderColor(ContextCompat.getColor(context, R.color.red_600));
                    } else {
                        holder.user_profile_image.setBorderColor(ContextCompat.getColor(context, R.color.colorPrimary));
                    }
                    holder.user_name.setTextColor(ContextCompat.getColor(context, R.color.black));
                    holder.img_check.setVisibility(View.GONE);

                    holder.user_profile_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View view) {
                            // Same repaint as the visitor case, using child_gate_approval.
                            if (members.get(position).getChild_gate_approval() != null && members.get(position).getChild_gate_approval().equalsIgnoreCase(AppConstants.APPROVAL_FLAGGED)) {
                                holder.user_profile_image.setBorderColor(ContextCompat.getColor(context, R.color.red_600));
                            }
                            listener.onUserSelected(position, members.get(position).getUserId(),true, members.get(position).getChild_gate_approval());
                        }
                    });
                } else {
                    // Resource, daily visitor and other remaining types always show the primary
                    // border when unselected.
                    holder.user_profile_image.setBorderColor(ContextCompat.getColor(context, R.color.colorPrimary));
                    holder.user_name.setTextColor(ContextCompat.getColor(context, R.color.black));
                    holder.img_check.setVisibility(View.GONE);

                    holder.user_profile_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View view) {
                            // Resource and daily visitor types report their own approval field,
                            // as a deselect does. Other types report the visitor approval field.
                            if (selectionType.equalsIgnoreCase(AppConstants.FLAG_RESOURCE))
                                listener.onUserSelected(position, members.get(position).getUserId(),true, members.get(position).getResource_approval());
                            else if (selectionType.equalsIgnoreCase(AppConstants.FLAG_DAILY_VISITOR))
                                listener.onUserSelected(position, members.get(position).getUserId(),true, members.get(position).getDaily_visitor_approval());
                            else
                                listener.onUserSelected(position, members.get(position).getUserId(),true, members.get(position).getVisitor_approved());
                        }
                    });
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // One row per member; a change in the list's size needs refresh or another notify call
        // before RecyclerView sees it.
        return members.size();
    }

    public void refresh() {
        // Rebinds every row, which is how clicked flags changed by applySelection or a deselect
        // become visible.
        this.notifyDataSetChanged();
    }

    // Marks members whose ids are in selectedIds as clicked; with no ids, clears every member
    public void applySelection() {
        // With selectedIds ["AB1"], a member whose userId is "ab1" becomes clicked; members not
        // listed keep their current flag, and a repeated id just sets true again. Nothing is
        // rebound here, so refresh must follow.
        if (selectedIds != null && selectedIds.size() > 0) {
            for (int i = 0; i < selectedIds.size(); i++) {
                for (final MemberResponce.Member member : members) {
                    if (member.getUserId().equalsIgnoreCase(selectedIds.get(i))) {
                        member.setClicked(true);
                    }
                }
            }
        } else {
            for (final MemberResponce.Member member : members) {
                member.setClicked(false);
            }
        }
    }

    public void setListener(final UserSelectListener listener) {
        // Replaces any earlier listener; handlers read this field at tap time, so the new listener
        // also serves rows already bound.
        this.listener = listener;
    }

    public interface UserSelectListener {
        /**
         * selected is true for a tap on an unselected row and false for a deselect; approval is
         * the member's field for the selection type, with unmatched types getting the visitor
         * approval.
         */
        void onUserSelected(int position, String userId, boolean selected, String approval);
    }

    /**
     * Static holder for one row; its fields are filled by the matching _ViewBinding class when
     * ButterKnife.bind runs.
     */
    public static class UserSelectViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.user_profile_image)
        public CircularImageView user_profile_image;

        @BindView(R.id.user_name)
        public TextView user_name;

        @BindView(R.id.img_check)
        public ImageView img_check;

        public UserSelectViewHolder(View itemView) {
            super(itemView);
            // Runs in the constructor so the fields are set before onBindViewHolder reads them.
            ButterKnife.bind(this, itemView);
        }
    }
}

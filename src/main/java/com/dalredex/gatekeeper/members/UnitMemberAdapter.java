/*
 * Shows a unit's users as an avatar and a name. Each row's look and tap handling depend on the
 * user's clicked flag and on selectionMode. A user whose approval field for the current mode
 * equals APPROVAL_FLAGGED gets a red avatar border; others get the primary colour. Clicked users
 * have a green name and a check mark. Tapping them clears the flag and reports isAction false,
 * while every other tap reports isAction true. syncClickedState sets the flags from
 * selectedUserIds, and setListener must be called before the first tap.
 */
package com.dalredex.gatekeeper.members;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.networkResponce.UnitMemberResponse;
import com.mikhaellopez.circularimageview.CircularImageView;

import app.common.AppConstants;
import app.common.AppUtils;

import java.util.List;

import androidx.core.content.ContextCompat;

public class UnitMemberAdapter extends RecyclerView.Adapter<UnitMemberAdapter.UserSelectViewHolder> {

    public Context context;
    public List<UnitMemberResponse.User> users;
    public MemberClickListener listener;
    /**
     * Compared with AppConstants flags, ignoring case. It chooses which approval field gives the
     * border colour and which click handler a row gets.
     */
    public String selectionMode;
    /**
     * Read only by syncClickedState.
     */
    public List<String> selectedUserIds;

    public UnitMemberAdapter(Context context, List<UnitMemberResponse.User> users, List<String> selectedUserIds, String selectionMode) {
        this.context = context;
        this.users = users;
        this.selectedUserIds = selectedUserIds;
        this.selectionMode = selectionMode;
    }

    @Override
    public UserSelectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every row uses the same layout; viewType is ignored.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_single_user, parent, false);
        return new UserSelectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final UserSelectViewHolder holder, final int position) {
        AppUtils.loadCircularImageWithLog(context, holder.user_profile_image, users.get(position).getUserProfilePic());
        holder.user_name.setText("" + users.get(position).getUserFullName());
        if (users.get(position).isClicked()) {
            if (selectionMode.equalsIgnoreCase(AppConstants.FLAG_DELIVERY_CAB)) {
                // In delivery-cab mode, any exception while setting the border is printed and the
                // border is left as it was.
                try {
                    if (users.get(position).getDeliveryCabApproval() != null && users.get(position).getDeliveryCabApproval().equalsIgnoreCase(AppConstants.APPROVAL_FLAGGED)) {
                        holder.user_profile_image.setBorderColor(ContextCompat.getColor(context, R.color.red_600));
                    } else {
                        holder.user_profile_image.setBorderColor(ContextCompat.getColor(context, R.color.colorPrimary));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (selectionMode.equalsIgnoreCase(AppConstants.FLAG_VISITOR)){
                    if (users.get(position).getVisitorApproved() != null && users.get(position).getVisitorApproved().equalsIgnoreCase(AppConstants.APPROVAL_FLAGGED)) {
                        holder.user_profile_image.setBorderColor(ContextCompat.getColor(context, R.color.red_600));
                    } else {
                        holder.user_profile_image.setBorderColor(ContextCompat.getColor(context, R.color.colorPrimary));
                    }
                }else if (selectionMode.equalsIgnoreCase(AppConstants.FLAG_CHILD_GATE)){
                    if (users.get(position).getChild_gate_approval()!=null) {
                        if (users.get(position).getChild_gate_approval().equalsIgnoreCase(AppConstants.APPROVAL_FLAGGED)) {
                            holder.user_profile_image.setBorderColor(ContextCompat.getColor(context, R.color.red_600));
                        } else {
                            holder.user_profile_image.setBorderColor(ContextCompat.getColor(context, R.color.colorPrimary));
                        }
                    }else {
                        holder.user_profile_image.setBorderColor(ContextCompat.getColor(context, R.color.colorPrimary));
                    }
                }else {
                    holder.user_profile_image.setBorderColor(ContextCompat.getColor(context, R.color.colorPrimary));
                }
            }

            holder.user_name.setTextColor(ContextCompat.getColor(context, R.color.green_600));
            holder.img_check.setVisibility(View.VISIBLE);
            // The lambda captures the position at bind time, so the handlers below index users
            // with that value.
            holder.user_profile_image.setOnClickListener(view -> onItemClick(position, view));
        } else {
            // Unclicked rows: visitor and child-gate modes colour the border from their own
            // approval field. Delivery cab uses its field in the last branch, and every other mode
            // gets the primary colour.
            if (!selectionMode.equalsIgnoreCase(AppConstants.FLAG_DELIVERY_CAB)) {
                if (selectionMode.equalsIgnoreCase(AppConstants.FLAG_VISITOR)) {
                    if (users.get(position).getVisitorApproved() != null && users.get(position).getVisitorApproved().equalsIgnoreCase(AppConstants.APPROVAL_FLAGGED)) {
                        holder.user_profile_image.setBorderColor(ContextCompat.getColor(context, R.color.red_600));
                    } else {
                        holder.user_profile_image.setBorderColor(ContextCompat.getColor(context, R.color.colorPrimary));
                    }
                    holder.user_name.setTextColor(ContextCompat.getColor(context, R.color.black));
                    holder.img_check.setVisibility(View.GONE);
                    holder.user_profile_image.setOnClickListener(view -> onApprovedClick(position, holder, view));
                } else if (selectionMode.equalsIgnoreCase(AppConstants.FLAG_CHILD_GATE)) {
                    if (users.get(position).getChild_gate_approval()!=null) {
                        if (users.get(position).getChild_gate_approval().equalsIgnoreCase(AppConstants.APPROVAL_FLAGGED)) {
                            holder.user_profile_image.setBorderColor(ContextCompat.getColor(context, R.color.red_600));
                        } else {
                            holder.user_profile_image.setBorderColor(ContextCompat.getColor(context, R.color.colorPrimary));
                        }
                    }else {
                        holder.user_profile_image.setBorderColor(ContextCompat.getColor(context, R.color.colorPrimary));
                    }
                    holder.user_name.setTextColor(ContextCompat.getColor(context, R.color.black));
                    holder.img_check.setVisibility(View.GONE);
                    holder.user_profile_image.setOnClickListener(view -> onVisitorClick(position, holder, view));
                } else {
                    holder.user_profile_image.setBorderColor(ContextCompat.getColor(context, R.color.colorPrimary));
                    holder.user_name.setTextColor(ContextCompat.getColor(context, R.color.black));
                    holder.img_check.setVisibility(View.GONE);
                    holder.user_profile_image.setOnClickListener(view -> onDefaultClick(position, view));
                }
            } else {
                if (users.get(position).getDeliveryCabApproval() != null && users.get(position).getDeliveryCabApproval().equalsIgnoreCase(AppConstants.APPROVAL_FLAGGED)) {
                    holder.user_profile_image.setBorderColor(ContextCompat.getColor(context, R.color.red_600));
                } else {
                    holder.user_profile_image.setBorderColor(ContextCompat.getColor(context, R.color.colorPrimary));
                }
                holder.user_name.setTextColor(ContextCompat.getColor(context, R.color.black));
                holder.img_check.setVisibility(View.GONE);
                holder.user_profile_image.setOnClickListener(view -> onDeliveryClick(position, view));
            }
        }
    }

    /**
     * Clears the flag first, then reports isAction false with the approval for the mode. Resource
     * mode uses the resource approval, MODE_CAB and delivery cab use the delivery-cab approval,
     * child gate uses its own field, and any other mode uses the visitor approval. The row is not
     * rebound here.
     */
    private void onItemClick(int position, View view) {
        users.get(position).setClicked(false);
        if (!selectionMode.equalsIgnoreCase(AppConstants.FLAG_DELIVERY_CAB)) {
            if (selectionMode.equalsIgnoreCase(AppConstants.FLAG_RESOURCE)) {
                listener.onMemberClick(position, users.get(position).getUserId(), false, users.get(position).getResource_approval(), users.get(position));
            } else if (selectionMode.equalsIgnoreCase(AppConstants.MODE_CAB)) {
                listener.onMemberClick(position, users.get(position).getUserId(), false, users.get(position).getDeliveryCabApproval(), users.get(position));
            } else if (selectionMode.equalsIgnoreCase(AppConstants.FLAG_CHILD_GATE)) {
                listener.onMemberClick(position, users.get(position).getUserId(), false, users.get(position).getChild_gate_approval(), users.get(position));
            } else {
                listener.onMemberClick(position, users.get(position).getUserId(), false, users.get(position).getVisitorApproved(), users.get(position));
            }
        } else {
            listener.onMemberClick(position, users.get(position).getUserId(), false, users.get(position).getDeliveryCabApproval(), users.get(position));
        }
    }

    /**
     * Used for unclicked visitor-mode rows. A flagged approval repaints the border red, but
     * nothing resets it to the primary colour.
     */
    private void onApprovedClick(int position, UserSelectViewHolder holder, View view) {
        if (users.get(position).getVisitorApproved()!=null) {
            if (users.get(position).getVisitorApproved().equalsIgnoreCase(AppConstants.APPROVAL_FLAGGED)) {
                holder.user_profile_image.setBorderColor(ContextCompat.getColor(context, R.color.red_600));
            }
        }
        listener.onMemberClick(position, users.get(position).getUserId(), true, users.get(position).getVisitorApproved(), users.get(position));
    }
    private void onDeliveryClick(int position, View view) {
        listener.onMemberClick(position, users.get(position).getUserId(), true, users.get(position).getDeliveryCabApproval(), users.get(position));
    }
    /**
     * Used for unclicked child-gate rows. It works like onApprovedClick but reads the child-gate
     * approval.
     */
    private void onVisitorClick(int position, UserSelectViewHolder holder, View view) {
        if (users.get(position).getChild_gate_approval() != null && users.get(position).getChild_gate_approval().equalsIgnoreCase(AppConstants.APPROVAL_FLAGGED)) {
            holder.user_profile_image.setBorderColor(ContextCompat.getColor(context, R.color.red_600));
        }
        listener.onMemberClick(position, users.get(position).getUserId(), true, users.get(position).getChild_gate_approval(), users.get(position));
    }
    /**
     * Starts from the visitor approval and replaces it for resource mode or MODE_CAB. For example,
     * in FLAG_RESOURCE mode the resource approval is reported.
     */
    private void onDefaultClick(int position, View view) {
        String approval = users.get(position).getVisitorApproved();
        if (selectionMode.equalsIgnoreCase(AppConstants.FLAG_RESOURCE)) {
            approval = users.get(position).getResource_approval();
        } else if (selectionMode.equalsIgnoreCase(AppConstants.MODE_CAB)) {
            approval = users.get(position).getDeliveryCabApproval();
        }
        listener.onMemberClick(position, users.get(position).getUserId(), true, approval, users.get(position));
    }

    /**
     * Ids are matched ignoring case, checking every selected id against every user. For a
     * non-empty list, users not in the list keep their current flag; for example, ids ["u1"] with
     * users u1 and u2 sets u1 and leaves u2 as it was. A null or empty list clears every flag.
     * Rows are not refreshed here.
     */
    public void syncClickedState() {
        if (selectedUserIds != null && selectedUserIds.size() > 0) {
            for (int p = 0; p < selectedUserIds.size(); p++) {
                for (int i = 0; i < users.size(); i++) {
                    if (users.get(i).getUserId().equalsIgnoreCase(selectedUserIds.get(p))) {
                        users.get(i).setClicked(true);
                    }
                }
            }
        } else {
            for (int i = 0; i < users.size(); i++) {
                users.get(i).setClicked(false);
            }
        }
    }

    @Override
    public int getItemCount() {
        // users must not be null, because its size is read directly.
        return users.size();
    }

    public void setListener(MemberClickListener blockClickListener) {
        this.listener = blockClickListener;
    }


    /**
     * isAction is false only when an already clicked user is tapped. approved is the mode's
     * approval string and may be null.
     */
    public interface MemberClickListener {
        void onMemberClick(int position, String memberId, boolean isAction, String approved, UnitMemberResponse.User user);
    }

    public static class UserSelectViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.user_profile_image)
        public CircularImageView user_profile_image;
        @BindView(R.id.user_name)
        public TextView user_name;
        @BindView(R.id.img_check)
        public ImageView img_check;

        public UserSelectViewHolder(final View view) {
            super(view);
            // Fills the three @BindView fields from the item view through
            // UnitMemberAdapter$UserSelectViewHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }
    }

}

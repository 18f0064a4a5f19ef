/*
 * Lists members as tappable avatars, marks which ones are selected, and reports every tap to a
 * MemberSelectListener together with the member's approval value for the current mode. Binding
 * reads each member's clicked flag. A selected member gets a green name and a check mark, and its
 * tap reports selectAll false. An unselected member gets a black name and no check, and its tap
 * reports selectAll true. In the delivery-cab, visitor and child-gate modes, the border turns red
 * when the mode's approval field equals the flagged constant. This class only ever clears the
 * clicked flag.
 */
package com.dalredex.gatekeeper.selectMember;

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

import java.util.List;

import androidx.core.content.ContextCompat;
import app.common.AppConstants;
import app.common.AppUtils;

public class SelectSingleMemberAdapter extends RecyclerView.Adapter<SelectSingleMemberAdapter.UserSelectViewHolder> {

    public Context context;
    public List<UnitMemberResponse.User> users;
    /**
     * Must be set before any avatar is tapped, since every click handler calls it without a null
     * check.
     */
    public MemberSelectListener listener;
    public List<String> extraIds;
    // Decides which approval field of a member is used for border colour and callbacks
    public String selectMode;

    /**
     * selectMode is compared against the mode constants ignoring case and must not be null, since
     * every bind calls equalsIgnoreCase on it.
     */
    public SelectSingleMemberAdapter(Context context, List<UnitMemberResponse.User> users, List<String> extra_ids, String selectMode) {
        this.context = context;
        this.users = users;
        this.extraIds = extra_ids;
        this.selectMode = selectMode;
    }

    @Override
    public SelectSingleMemberAdapter.UserSelectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_single_user, parent, false);
        return new SelectSingleMemberAdapter.UserSelectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SelectSingleMemberAdapter.UserSelectViewHolder holder, final int position) {
        AppUtils.loadCircularImageWithLog(context, holder.user_profile_image, users.get(position).getUserProfilePic());
        // Concatenating with an empty string shows a null full name as the literal text null.
        holder.user_name.setText("" + users.get(position).getUserFullName());
        // Selected rows get a border from the mode's approval field, a green name, a visible check
        // mark, and a tap that deselects.
        if (users.get(position).isClicked()) {

            if (selectMode.equalsIgnoreCase(AppConstants.FLAG_DELIVERY_CAB)) {

                // Any exception while colouring the delivery-cab border is printed, and binding
                // continues with whatever border the image already had.
                try {
                    if (users.get(position).getDeliveryCabApproval() != null && users.get(position).getDeliveryCabApproval().equalsIgnoreCase(AppConstants.APPROVAL_FLAGGED)) {
                        holder.user_profile_image.setBorderColor(ContextCompat.getColor(context, R.color.red_600));
                    } else {
                        holder.user_profile_image.setBorderColor(ContextCompat.getColor(context, R.color.colorPrimary));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (selectMode.equalsIgnoreCase(AppConstants.FLAG_VISITOR)) {
                if (users.get(position).getVisitorApproved() != null && users.get(position).getVisitorApproved().equalsIgnoreCase(AppConstants.APPROVAL_FLAGGED)) {
                    holder.user_profile_image.setBorderColor(ContextCompat.getColor(context, R.color.red_600));

                } else {
                    holder.user_profile_image.setBorderColor(ContextCompat.getColor(context, R.color.colorPrimary));
                }
            } else if (selectMode.equalsIgnoreCase(AppConstants.FLAG_CHILD_GATE)) {
                if (users.get(position).getChild_gate_approval() != null && users.get(position).getChild_gate_approval().equalsIgnoreCase(AppConstants.APPROVAL_FLAGGED)) {
                    holder.user_profile_image.setBorderColor(ContextCompat.getColor(context, R.color.red_600));

                } else {
                    holder.user_profile_image.setBorderColor(ContextCompat.getColor(context, R.color.colorPrimary));
                }
            } else {
                holder.user_profile_image.setBorderColor(ContextCompat.getColor(context, R.color.colorPrimary));
            }

            holder.user_name.setTextColor(ContextCompat.getColor(context, R.color.green_600));
            holder.img_check.setVisibility(View.VISIBLE);
            // Tapping a selected member goes to onSelectClick, which clears its clicked flag
            // before reporting.
            holder.user_profile_image.setOnClickListener(view -> onSelectClick(position, view));
        } else {
            // For unselected rows, the visitor and child-gate modes finish inside their own branch
            // and return early, so the shared tail below runs only for delivery-cab and the
            // remaining modes.
            if (!this.selectMode.equalsIgnoreCase(AppConstants.FLAG_DELIVERY_CAB)) {
                if (this.selectMode.equalsIgnoreCase(AppConstants.FLAG_VISITOR)) {
                    if (users.get(position).getVisitorApproved() != null && users.get(position).getVisitorApproved().equalsIgnoreCase(AppConstants.APPROVAL_FLAGGED)) {
                        holder.user_profile_image.setBorderColor(ContextCompat.getColor(context, R.color.red_600));
                    } else {
                        holder.user_profile_image.setBorderColor(ContextCompat.getColor(context, R.color.colorPrimary));
                    }
                    holder.user_name.setTextColor(ContextCompat.getColor(context, R.color.black));
                    holder.img_check.setVisibility(View.GONE);
                    // The holder is passed to the handler so it can repaint the border on tap
                    // without a full rebind.
                    holder.user_profile_image.setOnClickListener(view -> onVisitorClick(position, holder, view));
                    return;
                } else if (this.selectMode.equalsIgnoreCase(AppConstants.FLAG_CHILD_GATE)) {
                    if (users.get(position).getChild_gate_approval() != null && users.get(position).getChild_gate_approval().equalsIgnoreCase(AppConstants.APPROVAL_FLAGGED)) {
                        holder.user_profile_image.setBorderColor(ContextCompat.getColor(context, R.color.red_600));
                    } else {
                        holder.user_profile_image.setBorderColor(ContextCompat.getColor(context, R.color.colorPrimary));
                    }
                    holder.user_name.setTextColor(ContextCompat.getColor(context, R.color.black));
                    holder.img_check.setVisibility(View.GONE);
                    holder.user_profile_image.setOnClickListener(view -> onChildGateClick(position, holder, view));
                    return;
                } else {
                    holder.user_profile_image.setBorderColor(ContextCompat.getColor(context, R.color.colorPrimary));
                }
            } else {
                if (users.get(position).getDeliveryCabApproval() != null && users.get(position).getDeliveryCabApproval().equalsIgnoreCase(AppConstants.APPROVAL_FLAGGED)) {
                    holder.user_profile_image.setBorderColor(ContextCompat.getColor(context, R.color.red_600));
                } else {
                    holder.user_profile_image.setBorderColor(ContextCompat.getColor(context, R.color.colorPrimary));
                }
            }
            holder.user_name.setTextColor(ContextCompat.getColor(context, R.color.black));
            holder.img_check.setVisibility(View.GONE);
            // Delivery-cab taps report the delivery-cab approval; every other mode that reaches
            // here, including resource and daily-visitor, reports visitorApproved.
            if (selectMode.equalsIgnoreCase(AppConstants.FLAG_DELIVERY_CAB))
                holder.user_profile_image.setOnClickListener(view -> onDeliveryCabClick(position, view));
            else
                holder.user_profile_image.setOnClickListener(view -> onDefaultClick(position, view));
        }
    }

    /**
     * Clears the selection and reports selectAll false with the approval field chosen by mode.
     * Delivery-cab, resource, daily-visitor and child-gate each use their own field, and any other
     * mode falls back to visitorApproved. Nothing is redrawn here, so the row keeps its selected
     * look until refresh or a rebind.
     */
    private void onSelectClick(int position, View view) {
        users.get(position).setClicked(false);
        if (selectMode.equalsIgnoreCase(AppConstants.FLAG_DELIVERY_CAB))
            listener.onMemberSelected(position, users.get(position).getUserId(), false, users.get(position).getDeliveryCabApproval());
        else if (selectMode.equalsIgnoreCase(AppConstants.FLAG_RESOURCE))
            listener.onMemberSelected(position, users.get(position).getUserId(), false, users.get(position).getResource_approval());
        else if (selectMode.equalsIgnoreCase(AppConstants.FLAG_DAILY_VISITOR))
            listener.onMemberSelected(position, users.get(position).getUserId(), false, users.get(position).getDaily_visitor_approval());
        else if (selectMode.equalsIgnoreCase(AppConstants.FLAG_CHILD_GATE))
            listener.onMemberSelected(position, users.get(position).getUserId(), false, users.get(position).getChild_gate_approval());
        else
            listener.onMemberSelected(position, users.get(position).getUserId(), false, users.get(position).getVisitorApproved());
    }

    /**
     * Reports a selection with selectAll true and the visitor approval value. It first turns the
     * border red if that value is flagged and otherwise leaves the border that binding already
     * set.
     */
    private void onVisitorClick(int position, UserSelectViewHolder holder, View view) {

        if (users.get(position).getVisitorApproved() != null && users.get(position).getVisitorApproved().equalsIgnoreCase(AppConstants.APPROVAL_FLAGGED)) {
            holder.user_profile_image.setBorderColor(ContextCompat.getColor(context, R.color.red_600));
        }

        listener.onMemberSelected(position, users.get(position).getUserId(), true, users.get(position).getVisitorApproved());
    }

    /**
     * Reports a selection with selectAll true together with the member's child-gate approval value.
     */
    private void onChildGateClick(int position, UserSelectViewHolder holder, View view) {
        if (users.get(position).getChild_gate_approval() != null && users.get(position).getChild_gate_approval().equalsIgnoreCase(AppConstants.APPROVAL_FLAGGED)) {
            holder.user_profile_image.setBorderColor(ContextCompat.getColor(context, R.color.red_600));
        }
        listener.onMemberSelected(position, users.get(position).getUserId(), true, users.get(position).getChild_gate_approval());
    }

    /**
     * Reports a selection with selectAll true and the delivery-cab approval value, without
     * changing how the row looks.
     */
    private void onDeliveryCabClick(int position, View view) {
        listener.onMemberSelected(position, users.get(position).getUserId(), true, users.get(position).getDeliveryCabApproval());
    }

    /**
     * Handles modes other than visitor, child-gate and delivery-cab, and reports visitorApproved
     * whatever the mode is.
     */
    private void onDefaultClick(int position, View view) {
        listener.onMemberSelected(position, users.get(position).getUserId(), true, users.get(position).getVisitorApproved());
    }

    /**
     * Redraws every row, for example after clicked flags have been changed elsewhere.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // users must be non-null once the adapter is attached.
        return users.size();
    }

    public void setListener(MemberSelectListener listener) {
        this.listener = listener;
    }

    public static class UserSelectViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.user_profile_image)
        public CircularImageView user_profile_image;
        @BindView(R.id.user_name)
        public TextView user_name;
        @BindView(R.id.img_check)
        public ImageView img_check;


        public UserSelectViewHolder(View itemView) {
            super(itemView);
            // Fills the three annotated fields from the row view through the row's view-binding
            // class; the fields stay null until this returns.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface MemberSelectListener {

        /**
         * The last argument carries whichever approval field the current mode selected, not only
         * the visitor one.
         */
        void onMemberSelected(int position, String user_id, boolean selectAll, String visitorApproved);

    }

}

/*
 * Lists users to remind, each with a profile image, name, block and up to three actions:
 * notification, call and chat. Labels come from localized JSON values in AppPreferences, and which
 * actions show depends on the user's visitor type, approval fields and status. Taps hand the whole
 * user object to a ReminderListener set through setListener.
 */
package com.dalredex.gatekeeper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.networkResponce.ReminderListResponse;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.List;

import app.common.AppPreferences;
import app.common.AppUtils;
import app.common.AppConstants;

public class SendReminderAdapter extends RecyclerView.Adapter<SendReminderAdapter.ReminderViewHolder> {

    public Context context;

    public List<ReminderListResponse.User> reminderUsers;
    public ReminderListener listener;

    /**
     * Created from the context in the constructor and read for the three action labels on every
     * bind.
     */
    public AppPreferences localizer;

    public SendReminderAdapter(final Context context, final List<ReminderListResponse.User> reminderUsers) {
        this.context = context;
        this.reminderUsers = reminderUsers;
        localizer = new AppPreferences(context);
    }

    @Override
    public ReminderViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_reminder, parent, false);
        return new ReminderViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ReminderViewHolder holder, final int position) {

        // Held in a final local so the click handlers report the user bound here rather than
        // re-reading the list at tap time.
        final ReminderListResponse.User user = reminderUsers.get(position);

        holder.tvNotification.setText(localizer.getJsonValue("notification_title"));
        holder.tvCall.setText(localizer.getJsonValue("call"));
        holder.tvChat.setText(localizer.getJsonValue("chat"));

        holder.user_name.setText(user.getUserFirstName());
        holder.block_name.setText(user.getBlock());
        AppUtils.loadCircularImageWithLog(context, holder.user_profile_image, user.getUserProfile());
        // Notification shows only when the relevant approval is "1": visitor_approved for daily
        // visitors, delivery_cab_approval for delivery or cab. A cab user with
        // delivery_cab_approval "0" gets lyt_noti GONE. For any other visitor type lyt_noti keeps
        // whatever visibility the reused row last had.
        if (user.getVisitorType().equalsIgnoreCase(AppConstants.VISITOR_TYPE_DAILY)) {
            if (!user.getVisitor_approved().equalsIgnoreCase("1")) {
                holder.lyt_noti.setVisibility(View.GONE);
            } else {
                holder.lyt_noti.setVisibility(View.VISIBLE);
            }
        } else if (user.getVisitorType().equalsIgnoreCase(AppConstants.VISITOR_TYPE_DELIVERY) || user.getVisitorType().equalsIgnoreCase(AppConstants.VISITOR_TYPE_CAB)) {
            if (!user.getDelivery_cab_approval().equalsIgnoreCase("1")) {
                holder.lyt_noti.setVisibility(View.GONE);
            } else {
                holder.lyt_noti.setVisibility(View.VISIBLE);
            }
        }

        // Call and chat appear together only when user_status is "1"; any other value hides both.
        if (user.getUser_status().equalsIgnoreCase("1")) {
            holder.lyt_call.setVisibility(View.VISIBLE);
            holder.lyt_chat.setVisibility(View.VISIBLE);
        } else {
            holder.lyt_call.setVisibility(View.GONE);
            holder.lyt_chat.setVisibility(View.GONE);
        }


        // Handlers are set on every bind, replacing those of the row's previous user; listener is
        // read at tap time and must be set by then.
        holder.lyt_noti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                listener.onNotificationClick(user);
            }
        });

        holder.lyt_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                listener.onCallClick(user);
            }
        });

        holder.lyt_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                listener.onChatClick(user);
            }
        });

    }

    @Override
    public int getItemCount() {
        return reminderUsers.size();
    }

    public void setListener(final ReminderListener listener) {
        this.listener = listener;
    }

    /**
     * Each callback receives the full user object bound to the tapped row.
     */
    public interface ReminderListener {
        void onNotificationClick(ReminderListResponse.User user);

        void onChatClick(ReminderListResponse.User user);

        void onCallClick(ReminderListResponse.User user);
    }

    /**
     * Inner rather than static, so each holder refers to its adapter; its fields are filled by the
     * matching _ViewBinding class when ButterKnife.bind runs.
     */
    public class ReminderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.user_profile_image)
        public CircularImageView user_profile_image;

        @BindView(R.id.tvNotification)
        public TextView tvNotification;

        @BindView(R.id.tvChat)
        public TextView tvChat;

        @BindView(R.id.tvCall)
        public TextView tvCall;

        @BindView(R.id.block_name)
        public TextView block_name;

        @BindView(R.id.user_name)
        public TextView user_name;

        @BindView(R.id.lyt_noti)
        public LinearLayout lyt_noti;

        @BindView(R.id.lyt_call)
        public LinearLayout lyt_call;

        @BindView(R.id.lyt_chat)
        public LinearLayout lyt_chat;

        public ReminderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

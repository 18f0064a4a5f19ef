/*
 * Shows a list of child records in a RecyclerView, one row per record, with the child's name,
 * unit, times, photo and a status badge whose colors and visible action buttons depend on a status
 * code from "0" to "5". Taps on the row's action views are passed to an OnItemActionListener
 * registered through setListener, together with the row position and its record. Two list
 * references are kept: allChildren holds every record and visibleChildren holds what is displayed;
 * filter narrows visibleChildren by child name, while setItems and the constructor point both at
 * one list. Localized labels come from AppPreferences.getJsonValue, and getSectionTitle feeds the
 * fast scroller with each row's initial.
 */
package com.dalredex.gatekeeper.childSecurity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.fragment.FullScreenImageFragment;
import com.dalredex.gatekeeper.networkResponce.ChildSecurityResponse;
import com.dalredex.gatekeeper.utility.RecyclerViewFastScroller;
import com.mikhaellopez.circularimageview.CircularImageView;

import app.common.AppConstants;
import app.common.AppPreferences;
import app.common.AppUtils;
import app.common.SingleClickListener;

import java.util.ArrayList;
import java.util.List;

public class ChildSecurityAdapter extends RecyclerView.Adapter<ChildSecurityAdapter.ViewHolder> implements RecyclerViewFastScroller.SectionTitleProvider {
    /**
     * Supplies localized strings through getJsonValue and the company id that is compared with
     * each record's employee id.
     */
    public AppPreferences localizer;
    /**
     * Full record list; filter always searches this one, never visibleChildren.
     */
    public List<ChildSecurityResponse.Child> allChildren;
    /**
     * The list that getItemCount and every binding read; it is the same instance as allChildren
     * until filter builds a narrower list.
     */
    public List<ChildSecurityResponse.Child> visibleChildren;
    /**
     * May be null; each click handler checks it and ignores the tap when unset.
     */
    public OnItemActionListener listener;
    /**
     * Used for colors, image loading and starting the dial intent, and cast to AppCompatActivity
     * when the photo is tapped, so it must be an AppCompatActivity.
     */
    public final Context context;

    public ChildSecurityAdapter(Context context, List<ChildSecurityResponse.Child> childSecurity) {
        // Both fields receive the same list reference; no copy is made.
        this.allChildren = childSecurity;
        this.visibleChildren = childSecurity;
        this.context = context;
        localizer = new AppPreferences(context);
    }

    @Override
    public ChildSecurityAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_view_child_security, viewGroup, false);
        return new ChildSecurityAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChildSecurityAdapter.ViewHolder holder, int position) {
        // Appending an empty string turns the lookup result into a String before it is set as
        // text.
        holder.btnAllowExit.setText(localizer.getJsonValue("allow")+"");
        holder.btnAllowIn.setText(localizer.getJsonValue("allow")+"");
        holder.tvSendRemainder.setText(localizer.getJsonValue("send_remainder")+"");
        holder.tv_allow_for.setText(visibleChildren.get(position).getAllow_for());
        holder.tvChildName.setText(visibleChildren.get(position).getChildName());
        // The exit-time row is shown only for a non-null, non-empty value; otherwise it is hidden
        // so a recycled row does not keep a previous child's time.
        if(visibleChildren.get(position).getExitTime()!=null && visibleChildren.get(position).getExitTime().length() > 0){
            holder.lin_exit_time.setVisibility(View.VISIBLE);
            holder.tvExitTime.setText(visibleChildren.get(position).getExitTime());
        }else {
            holder.lin_exit_time.setVisibility(View.GONE);
        }
        holder.tvValidTime.setText(visibleChildren.get(position).getValidTill());
        holder.tvUnit.setText(visibleChildren.get(position).getUnitName());
        AppUtils.loadCircularUserImage(context, holder.childProfile, visibleChildren.get(position).getChildPhoto());
        // The edit icon is always hidden in every row.
        holder.tvEdit.setVisibility(View.GONE);
        holder.childProfile.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // A ClassCastException is thrown here if the adapter was built with a context that
                // is not an AppCompatActivity.
                FragmentManager fm = ((AppCompatActivity) context).getSupportFragmentManager();
                FullScreenImageFragment alertDialog  = new  FullScreenImageFragment(visibleChildren.get(position).getChildName(), visibleChildren.get(position).getChildPhoto());
                alertDialog .show(fm, "img");
            }
        });

        // The delete icon appears only when the record's employee id equals the stored company id,
        // ignoring case, and the status is "2".
        if(visibleChildren.get(position).getEmpId().equalsIgnoreCase(localizer.getCompanyId()) && visibleChildren.get(position).getSecurityStatus().equalsIgnoreCase("2")){
            holder.ivDelete.setVisibility(View.VISIBLE);
        }else {
            holder.ivDelete.setVisibility(View.GONE);
        }

        // Each status branch sets the badge text from getSecurityStatusView and picks a color
        // pair; "0" and "1" show the exit button and validity row, "2" shows only the reminder,
        // "3" shows the allow-in button, and "4" and "5" hide the action buttons.
        if (visibleChildren.get(position).getSecurityStatus().equalsIgnoreCase("0")) {
            holder.rlBtn.setVisibility(View.VISIBLE);
            holder.lin_valid.setVisibility(View.VISIBLE);
            holder.btnAllowExit.setVisibility(View.VISIBLE);
            holder.btnAllowIn.setVisibility(View.GONE);
            holder.btnRemainder.setVisibility(View.GONE);
            holder.btnRemainder.setVisibility(View.GONE);
            holder.tvStatus.setText(visibleChildren.get(position).getSecurityStatusView());
            holder.tvStatus.setTextColor(ContextCompat.getColor(context, R.color.Pending));
            holder.tvStatus.setBackgroundColor(ContextCompat.getColor(context, R.color.Pending_lite));
        } else if (visibleChildren.get(position).getSecurityStatus().equalsIgnoreCase("1")) {
            holder.rlBtn.setVisibility(View.VISIBLE);
            holder.btnAllowExit.setVisibility(View.VISIBLE);
            holder.lin_valid.setVisibility(View.VISIBLE);
            holder.btnAllowIn.setVisibility(View.GONE);
            holder.btnRemainder.setVisibility(View.GONE);
            holder.tvStatus.setText(visibleChildren.get(position).getSecurityStatusView());
            holder.tvStatus.setTextColor(ContextCompat.getColor(context, R.color.Returned));
            holder.tvStatus.setBackgroundColor(ContextCompat.getColor(context, R.color.Returned_lite));
        } else if (visibleChildren.get(position).getSecurityStatus().equalsIgnoreCase("2")) {
            // Status "2" hides the button area and validity row while showing the reminder, the
            // same status for which the delete icon above can appear.
            holder.rlBtn.setVisibility(View.GONE);
            holder.lin_valid.setVisibility(View.GONE);
            holder.btnAllowExit.setVisibility(View.GONE);
            holder.btnAllowIn.setVisibility(View.GONE);
            holder.btnRemainder.setVisibility(View.VISIBLE);
            holder.tvStatus.setText(visibleChildren.get(position).getSecurityStatusView());
            holder.tvStatus.setTextColor(ContextCompat.getColor(context, R.color.Pending));
            holder.tvStatus.setBackgroundColor(ContextCompat.getColor(context, R.color.Pending_lite));
        } else if (visibleChildren.get(position).getSecurityStatus().equalsIgnoreCase("3")) {
            holder.tvStatus.setText(visibleChildren.get(position).getSecurityStatusView());
            holder.btnAllowExit.setVisibility(View.GONE);
            holder.btnRemainder.setVisibility(View.GONE);
            holder.btnAllowIn.setVisibility(View.VISIBLE);
            holder.lin_valid.setVisibility(View.VISIBLE);
            holder.rlBtn.setVisibility(View.VISIBLE);
            holder.tvStatus.setTextColor(ContextCompat.getColor(context, R.color.Outside));
            holder.tvStatus.setBackgroundColor(ContextCompat.getColor(context, R.color.Outside_lite));
        } else if (visibleChildren.get(position).getSecurityStatus().equalsIgnoreCase("4")) {
            holder.tvStatus.setText(visibleChildren.get(position).getSecurityStatusView());
            holder.btnRemainder.setVisibility(View.GONE);
            holder.btnAllowExit.setVisibility(View.GONE);
            holder.lin_valid.setVisibility(View.GONE);
            holder.btnAllowIn.setVisibility(View.GONE);
            holder.tvStatus.setTextColor(ContextCompat.getColor(context, R.color.Accepted));
            holder.tvStatus.setBackgroundColor(ContextCompat.getColor(context, R.color.Accepted_lite));
        } else if (visibleChildren.get(position).getSecurityStatus().equalsIgnoreCase("5")) {
            holder.tvStatus.setTextColor(ContextCompat.getColor(context, R.color.rejected));
            holder.tvStatus.setBackgroundColor(ContextCompat.getColor(context, R.color.rejected_lite));
            holder.tvStatus.setText(visibleChildren.get(position).getSecurityStatusView());
            holder.rlBtn.setVisibility(View.GONE);
            holder.btnRemainder.setVisibility(View.GONE);
            holder.btnAllowExit.setVisibility(View.GONE);
            holder.lin_valid.setVisibility(View.GONE);
            holder.btnAllowIn.setVisibility(View.GONE);
        }
        // The call icon needs a mobile number whose trimmed length is over one character; for
        // example " 5 " trims to "5", length 1, so the icon is hidden.
        if (visibleChildren.get(position).getUser_mobile() != null && visibleChildren.get(position).getUser_mobile().trim().length() > 1) {
            holder.ivCall.setVisibility(View.VISIBLE);
        } else {
            holder.ivCall.setVisibility(View.GONE);
        }
        holder.ivCall.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // ACTION_DIAL opens the dialer with the number filled in rather than placing the
                // call.
                Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + visibleChildren.get(position).getUser_mobile()));
                // resolveActivity returns null when no installed app handles the dial intent, in
                // which case a localized error toast is shown instead of starting an activity.
                if (callIntent.resolveActivity(context.getPackageManager()) != null)
                {
                    context.startActivity(callIntent);
                }
                else
                {
                    AppUtils.showCustomToast(context,  localizer.getJsonValue("calling_not_supported")+"", AppConstants.TOAST_ERROR);
                }
            }
        });
        // The action handlers below all follow one pattern: pass the bound position and its record
        // from visibleChildren to the listener, or do nothing when no listener is set.
        holder.btnAllowExit.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (listener != null) {
                    listener.onAllowExit(position, visibleChildren.get(position));
                }
            }
        });
        holder.btnAllowIn.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (listener != null) {
                    listener.onAllowIn(position, visibleChildren.get(position));
                }
            }
        });
        holder.btnRemainder.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (listener != null) {
                    listener.onRemind(position, visibleChildren.get(position));
                }
            }
        });
        holder.ivDelete.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (listener != null) {
                    listener.onDelete(position,visibleChildren.get(position));
                }
            }
        });
        holder.tvEdit.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (listener != null) {
                    listener.onEdit(position, visibleChildren.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows visibleChildren, so a filtered list shrinks the row count.
        return visibleChildren.size();
    }

    @Override
    public String getSectionTitle(int position) {
        String sectionTitle;
        // Takes the first character of the name and upper-cases it, for example "asha" gives "A";
        // the name must be non-empty.
        sectionTitle = Character.toString(visibleChildren.get(position).getChildName().charAt(0));
        sectionTitle = sectionTitle.toUpperCase();
        return sectionTitle;
    }

    /**
     * An empty query restores the full list and shows the list view; otherwise matching records
     * form a new list. When nothing matches, visibleChildren keeps its previous contents and only
     * the two views' visibility flips, so the list is hidden behind the no-data view. Any
     * exception is printed and skips notifyDataSetChanged.
     */
    public void filter(CharSequence query, LinearLayout noDataFound, RecyclerView hiddenView) {
        try {
        String queryString = query.toString();
        if (queryString.isEmpty()) {
            visibleChildren = allChildren;
            noDataFound.setVisibility(View.GONE);
            hiddenView.setVisibility(View.VISIBLE);
        } else {
            // isSearched ends up true exactly when temp is non-empty.
            boolean isSearched = false;
            List<ChildSecurityResponse.Child> temp = new ArrayList<>();
            for (ChildSecurityResponse.Child complaint : allChildren) {
                // Case-insensitive substring match on the name; for example query "Ra" lowercases
                // to "ra" and matches "Arav" lowercased to "arav".
                if (complaint.getChildName().toLowerCase().contains(queryString.toLowerCase())) {
                    isSearched = true;
                    temp.add(complaint);
                }
            }
            if (isSearched == true) {
                noDataFound.setVisibility(View.GONE);
                hiddenView.setVisibility(View.VISIBLE);
                visibleChildren = temp;
            } else {
                noDataFound.setVisibility(View.VISIBLE);
                hiddenView.setVisibility(View.GONE);
            }
        }
        // Rebinds every row so the shown list and count match the new visibleChildren.
        notifyDataSetChanged();
    }catch (Exception e){e.printStackTrace();}
}
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.childProfile)
        public CircularImageView childProfile;
        @BindView(R.id.tvChildName)
        public TextView tvChildName;
        @BindView(R.id.tvUnit)
        public TextView tvUnit;
        @BindView(R.id.layRight)
        public LinearLayout layRight;
        @BindView(R.id.lin_valid)
        public LinearLayout lin_valid;
        @BindView(R.id.rlBtn)
        public RelativeLayout rlBtn;
        @BindView(R.id.ivCall)
        public ImageView ivCall;
        @BindView(R.id.ivDelete)
        public ImageView ivDelete;
        @BindView(R.id.tvEdit)
        public ImageView tvEdit;
        @BindView(R.id.tvExitTime)
        public TextView tvExitTime;
        @BindView(R.id.tvValidTime)
        public TextView tvValidTime;
        @BindView(R.id.tvStatus)
        public TextView tvStatus;
        @BindView(R.id.btnRemainder)
        public LinearLayout btnRemainder;
        @BindView(R.id.btnAllowIn)
        public Button btnAllowIn;
        @BindView(R.id.btnAllowExit)
        public Button btnAllowExit;
        @BindView(R.id.lin_exit_time)
        public LinearLayout lin_exit_time;
        @BindView(R.id.tvSendRemainder)
        public TextView tvSendRemainder;
        @BindView(R.id.tv_allow_for)
        public TextView tv_allow_for;
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Replaces any earlier listener; passing null makes all row taps do nothing.
     */
    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Each callback receives the tapped row's position and its record as they were when the row
     * was bound.
     */
    public interface OnItemActionListener {
        void onRemind(int position, ChildSecurityResponse.Child child);
        void onEdit(int position, ChildSecurityResponse.Child child);
        void onAllowIn(int position, ChildSecurityResponse.Child child);
        void onAllowExit(int position, ChildSecurityResponse.Child child);
        void onDelete(int position, ChildSecurityResponse.Child child);
    }

    /**
     * Points both lists at the new data, which drops any active filter; the last query is not
     * reapplied.
     */
    public void setItems(List<ChildSecurityResponse.Child> securityStaffList) {
        this.allChildren = securityStaffList;
        this.visibleChildren = securityStaffList;
        notifyDataSetChanged();
    }
}

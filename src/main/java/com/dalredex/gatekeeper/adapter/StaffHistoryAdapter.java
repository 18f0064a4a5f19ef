/*
 * Shows visit history records in a RecyclerView, one row per record, with name, dates, time spent,
 * phone, mask and temperature state, company details and, for staff records, a colour tag and
 * working units. The adapter keeps two lists: visitors holds every record and filteredVisitors
 * holds what the rows show. filter swaps filteredVisitors for a name-matched subset or back to the
 * full list and switches between the list and an empty-result layout. Re-invite and working-unit
 * taps go to an optional ItemActionListener set through setListener. Photo taps open a full-screen
 * image dialog, and phone taps open a tel: URI.
 */
package com.dalredex.gatekeeper.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.fragment.FullScreenImageFragment;
import com.dalredex.gatekeeper.networkResponce.StaffVisitorList;
import com.dalredex.gatekeeper.utility.DalredexTextView;
import com.dalredex.gatekeeper.utility.RecyclerViewFastScroller;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseActivity;
import app.common.AppPreferences;
import app.common.AppUtils;
import app.common.SingleClickListener;
import androidx.core.content.ContextCompat;

/**
 * Besides binding rows, supplies the fast scroller with a one-letter section title for each
 * position.
 */
public class StaffHistoryAdapter extends RecyclerView.Adapter<StaffHistoryAdapter.GetHistoryHolder> implements RecyclerViewFastScroller.SectionTitleProvider {
    public List<StaffVisitorList> visitors;
    public List<StaffVisitorList> filteredVisitors;
    /**
     * Besides inflating and loading images, this context is cast to BaseActivity when a photo is
     * tapped, so it must be one.
     */
    public final Context context;
    /**
     * Supplies translated label text by key, such as the re-invite and time-spent labels.
     */
    public AppPreferences translator;

    /**
     * May stay null; each use checks it before calling.
     */
    public ItemActionListener listener;

    /**
     * position is the adapter position captured when the row was bound, and delegate is that row's
     * record.
     */
    public interface ItemActionListener {
        void onItemClick(int position, StaffVisitorList delegate);
        void onWorkingUnitClick(int position, StaffVisitorList delegate);
    }

    public StaffHistoryAdapter(List<StaffVisitorList> visitors, Context context, int priveDayRange) {
        this.visitors = visitors;
        // Both lists start as the same instance, not a copy, so filteredVisitors shows every
        // record until filter replaces it.
        this.filteredVisitors = visitors;
        this.context = context;
        translator = new AppPreferences(context);
    }

    /**
     * Only re-invite taps come through here; without a listener the tap does nothing, and the view
     * argument is not passed on.
     */
    private void onItemClicked(int position, StaffVisitorList delegate, View view) {
        if (listener != null) {
            listener.onItemClick(position, delegate);
        }
    }

    @Override
    public int getItemCount() {
        return filteredVisitors.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type gives each position its own type, so RecyclerView
        // only reuses a holder for the same position, and each new position inflates a new row.
        return position;
    }

    @Override
    public String getSectionTitle(int position) {
        // Takes the first character of the name and upper-cases it, so "anita" gives "A"; the name
        // must be non-null and non-empty.
        return Character.toString(filteredVisitors.get(position).getName().charAt(0)).toUpperCase();
    }

    @Override
    public void onBindViewHolder(GetHistoryHolder holder, final int position) {
        // The record and the position are captured here, and every listener set below acts on
        // these bound values.
        final StaffVisitorList visitor = filteredVisitors.get(position);
        // The type match ignores case. Colour status "1", "2" and "3" give green, orange and red;
        // any other value restores the default background.
        if(visitor.getType().equalsIgnoreCase("staff")){
            // The colour tag is shown only for staff rows; other rows hide it.
            holder.viewType.setVisibility(View.VISIBLE);
            if(visitor.getColorStatus().equalsIgnoreCase("1")) holder.viewType.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_corner_green));
            else if(visitor.getColorStatus().equalsIgnoreCase("2")) holder.viewType.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_corner_orange));
            else if(visitor.getColorStatus().equalsIgnoreCase("3")) holder.viewType.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_corner_red));
            else holder.viewType.setBackground(holder.defaultViewTypeBackground);
        }
        else{
            holder.viewType.setVisibility(View.GONE);
        }

        //Set ReInvite Text with Language
        holder.tvReInvite.setText(""+translator.getJsonValue("re_invite"));

        //Enable or Disable ReInvite
        if(visitor.isReEnter()) holder.tvReInvite.setVisibility(View.VISIBLE);
        else holder.tvReInvite.setVisibility(View.GONE);


        if(visitor.getType().equalsIgnoreCase("staff")){
            AppUtils.loadResourceImage(context, holder.Type_image, R.drawable.ic_right);
            // The working-units row and its click listener appear only when the units text is
            // non-empty. When it is empty the row is hidden, so a listener left from an earlier
            // binding cannot be tapped.
            if(visitor.getWorkingUnits() != null && visitor.getWorkingUnits().length() > 0){
                holder.lin_working_unit.setVisibility(View.VISIBLE);

                holder.lin_working_unit.setOnClickListener(new SingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        if (listener != null) {
                            listener.onWorkingUnitClick(position,visitor);
                        }
                    }
                });
            }else {
                holder.lin_working_unit.setVisibility(View.GONE);
            }
            // The units text is set on every staff row, even when its container is hidden.
            holder.tv_visiting_units.setTextWithMarquee(""+visitor.getWorkingUnits());
        }
        else {
            AppUtils.loadResourceImage(context, holder.Type_image, R.drawable.home);
            // Non-staff rows show the home icon and never show working units.
            holder.lin_working_unit.setVisibility(View.GONE);
        }
        AppUtils.loadCircularUserImage(context, holder.visitor_pic, visitor.getProfileImg());
        holder.visitor_name.setText(visitor.getName());
        holder.visiting_block.setTextWithMarquee(visitor.getDesBlock());
        holder.tv_visitor_date.setText(visitor.getVisitDateTime());
        holder.tv_visitor_date_exit.setText(visitor.getVisitExitDateTime());
        // The label and the duration are joined directly, so any spacing must come from the
        // translated label.
        holder.tv_visit_time.setText(translator.getJsonValue("spent")+visitor.getDuration());

        holder.visitor_pic.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // The cast fails with ClassCastException unless the adapter was built with a
                // BaseActivity context.
                FragmentManager fm = ((BaseActivity) context).getSupportFragmentManager();
                FullScreenImageFragment alertDialog = new FullScreenImageFragment(visitor.getName(), visitor.getProfileImg());
                alertDialog.show(fm, "img");
            }
        });

        // A number containing a digit is shown with its country code in front, a null code
        // counting as empty, and becomes tappable. With code "+1" and number "5550100" the row
        // shows "+15550100" and a tap opens "tel:+15550100".
        if (AppUtils.containsDigit(visitor.getVisitor_mobile_new())){
            holder.visitor_mobile_number.setText(AppUtils.emptyIfNull(visitor.getCountry_code())+visitor.getVisitor_mobile_new());
            holder.visitor_mobile_number.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("tel:" + AppUtils.emptyIfNull(visitor.getCountry_code())+ visitor.getVisitor_mobile_new()));
                    context.startActivity(intent);
                }
            });
        }else {
            holder.visitor_mobile_number.setText(visitor.getVisitor_mobile_new());
            // Clearing the listener stops a reused holder from dialing the number of the record it
            // showed before.
            holder.visitor_mobile_number.setOnClickListener(null);
        }
        // A null or empty mask value hides the icon. "true", in any case, shows the mask icon, and
        // any other non-empty value such as "false" shows the no-mask icon.
        if(visitor.getWithMask() != null && visitor.getWithMask().length() > 0){
            holder.iv_mask.setVisibility(View.VISIBLE);
            if(visitor.getWithMask().equalsIgnoreCase("true")){
                holder.iv_mask.setImageResource(R.drawable.ic_mask);
            }
            else holder.iv_mask.setImageResource(R.drawable.ic_no_mask);
        }else {
            holder.iv_mask.setVisibility(View.GONE);
        }

        // The temperature text is shown as received, and only when it is non-empty.
        if(visitor.getTemperature() != null && visitor.getTemperature().length() > 0){
            holder.tv_temp.setVisibility(View.VISIBLE);
            holder.tv_temp.setText(visitor.getTemperature());
        }else {
            holder.tv_temp.setVisibility(View.GONE);
        }

        // A non-empty visit source shows the company row with its text and padded logo; an empty
        // one hides the row.
        if(!visitor.getVisit_from().equalsIgnoreCase("")){
            holder.company_details.setVisibility(View.VISIBLE);
            holder.tv_visit_text.setText(visitor.getVisit_from());
            AppUtils.loadPaddedLogo(context, holder.iv_from_img, visitor.getVisit_logo());
        }else {
            holder.company_details.setVisibility(View.GONE);
        }


        // The listener is reset on each bind, so the tap always reports this binding's position
        // and record.
        holder.tvReInvite.setOnClickListener(v -> onItemClicked(position, visitor, v));

    }

    @Override
    public GetHistoryHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating against the parent without attaching lets the parent's layout params apply
        // while RecyclerView does the attaching itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.get_history_custome_layout, viewGroup, false);
        return new GetHistoryHolder(view);
    }

    /**
     * Empty text restores the full list. Other text keeps rows whose name contains it, ignoring
     * case. With no match, filteredVisitors keeps its previous rows and only the visibility
     * switches to bottomLl. A row with a null name never matches. Any other exception ends the
     * method before notifyDataSetChanged.
     */
    public void filter(CharSequence text, LinearLayout bottomLl, RecyclerView GetHistory) {
        try {
            final String charString = text.toString();
            if (charString.isEmpty()) {
                // This restores the original list instance, so earlier filtering leaves nothing
                // behind.
                filteredVisitors = visitors;
                GetHistory.setVisibility(View.VISIBLE);
                bottomLl.setVisibility(View.GONE);
            } else {
                List<StaffVisitorList> mFilteredList = new ArrayList<>();
                // match ends true exactly when mFilteredList is non-empty.
                boolean match = false;
                for (StaffVisitorList visitor : visitors) {
                    // The query "An" matches "Anita" and "Dan" but not "Bob", because both sides
                    // are lower-cased before the contains test.
                    if (visitor.getName() != null && visitor.getName().toLowerCase().contains(charString.toLowerCase())) {
                        mFilteredList.add(visitor);
                        match = true;
                    }
                }
                if (!match) {
                    GetHistory.setVisibility(View.GONE);
                    bottomLl.setVisibility(View.VISIBLE);

                } else {
                    // Only filteredVisitors is replaced, and visitors is never changed, so each
                    // later query searches every record again.
                    filteredVisitors = mFilteredList;
                    GetHistory.setVisibility(View.VISIBLE);
                    bottomLl.setVisibility(View.GONE);
                }
            }
            // Runs after all three branches, including the no-match branch where the shown rows
            // did not change.
            notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    public void setListener(StaffHistoryAdapter.ItemActionListener listener) {
        // The listener is read when a tap happens, so setting or replacing it also affects rows
        // that are already bound.
        this.listener = listener;
    }

    /**
     * An inner class, so each holder keeps a reference to its adapter.
     */
    public class GetHistoryHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.civ_visitor_pic)
        public CircularImageView visitor_pic;
        @BindView(R.id.tv_visitor_name)
        public TextView visitor_name;
        @BindView(R.id.tv_visiting_block)
        public DalredexTextView visiting_block;
        @BindView(R.id.tv_visitor_mobilenumber)
        public TextView visitor_mobile_number;
        @BindView(R.id.tv_visitor_date)
        public TextView tv_visitor_date;
        @BindView(R.id.tv_visit_time)
        public TextView tv_visit_time;
        @BindView(R.id.tv_visitor_date_exit)
        public TextView tv_visitor_date_exit;
        @BindView(R.id.company_details)
        public LinearLayout company_details;
        @BindView(R.id.iv_from_img)
        public ImageView iv_from_img;
        @BindView(R.id.tv_visit_text)
        public TextView tv_visit_text;
        @BindView(R.id.Type_image)
        public ImageView Type_image;
        @BindView(R.id.iv_mask)
        public ImageView iv_mask;
        @BindView(R.id.tv_temp)
        public TextView tv_temp;
        @BindView(R.id.tvReInvite)
        public TextView tvReInvite;
        @BindView(R.id.llTemp)
        public LinearLayout llTemp;
        @BindView(R.id.lin_working_unit)
        public LinearLayout lin_working_unit;
        @BindView(R.id.tv_visiting_units)
        public DalredexTextView tv_visiting_units;
        @BindView(R.id.viewType)
        public View viewType;
        /**
         * The viewType background from the layout, used to restore staff rows whose colour status
         * is not "1", "2" or "3".
         */
        public Drawable defaultViewTypeBackground;

        public GetHistoryHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Must follow the bind call, because viewType is null until ButterKnife fills it, and
            // it runs before any binding changes the background.
            defaultViewTypeBackground = viewType.getBackground();
        }
    }
}

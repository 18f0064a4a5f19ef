/*
 * Shows parcel records as rows. Each row's labels come from translated strings and its values from
 * one ParcelResponse.Parcel. onCreateViewHolder inflates item_parcel_exp, and ParcelViewHolder
 * binds its views. onBindViewHolder then picks which rows and which status button to show, based
 * on the parcel's fields and status. It turns taps into dialer intents, a full-screen photo
 * dialog, or calls to a ParcelActionListener. The list is held by reference and replaced through
 * setParcels, which redraws every row.
 */
package com.dalredex.gatekeeper.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.dalredex.gatekeeper.networkResponce.ParcelResponse;
import com.dalredex.gatekeeper.utility.DalredexTextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.util.List;

import app.common.AppConstants;
import app.common.AppPreferences;
import app.common.AppUtils;
import app.common.SingleClickListener;

public class ParcelAdapter extends RecyclerView.Adapter<ParcelAdapter.ParcelViewHolder> {

    public Context context;
    public List<ParcelResponse.Parcel> parcels;
    /**
     * This may stay null. Both status-button click handlers check it before calling, so without a
     * listener the button does nothing.
     */
    public ParcelActionListener listener;
    /**
     * This is the source of the translated label texts, which are looked up by key on every bind.
     */
    public AppPreferences translations;
    
    public ParcelAdapter(Context context, List<ParcelResponse.Parcel> parcels) {
        this.context = context;
        this.parcels = parcels;
        translations = new AppPreferences(context);
    }

    @Override
    public int getItemCount() {
        // parcels is read here without a check, so it must be non-null from construction on.
        return parcels.size();
    }

    /**
     * onCollect fires from the button of a pending parcel, and onDeliver from the button of a
     * collected one. Delivered and other statuses show no button.
     */
    public interface ParcelActionListener {
        void onCollect(ParcelResponse.Parcel parcel);
        void onDeliver(ParcelResponse.Parcel parcel);
    }

    public void setListener(ParcelActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ParcelViewHolder holder, int position) {
        // The "" + concatenation turns a null translation into the text "null" instead of throwing
        // on it.
        holder.tvDeliveryBoyName.setText(""+translations.getJsonValue("deliveryboy_name"));
        holder.tvDateTitle.setText(""+translations.getJsonValue("date"));
        holder.tvNoOfParcelTitle.setText(""+translations.getJsonValue("no_of_parcel"));
        holder.tvParcelIdTitle.setText(""+translations.getJsonValue("parcel_id"));
        holder.tvRemarkTitle.setText(""+translations.getJsonValue("remark_colon"));
        holder.tvRemarkDBy.setText(""+translations.getJsonValue("delivered_by_gatekeeper"));
        holder.tvRemarkRecivedBy.setText(""+translations.getJsonValue("received_by_gatekeeper"));

        // position indexes parcels directly, so the list must not change size without setParcels
        // or a notify call reaching the adapter.
        ParcelResponse.Parcel parcel = parcels.get(position);

        holder.block_name.setText(""+parcel.getUnitName());
        holder.user_name.setTextWithMarquee(""+parcel.getAppovalBy());

        // The company logo and the parcel photo go through the same loader. Each gets the image
        // reference exactly as the parcel returns it.
        AppUtils.loadPaddedLogo(context, holder.company_logo, parcel.getDeliveryCompanylogo());

        AppUtils.loadPaddedLogo(context, holder.img_parcel, parcel.getParcelPhoto());

        holder.img_parcel.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The constructor's context is the hosting activity (ParcelActivity).
                FragmentManager fragmentManager = ((AppCompatActivity)context).getSupportFragmentManager();
                // The dialog receives the delivery company name along with the photo reference,
                // and it is shown under the tag "img".
                FullScreenImageFragment fullScreenImageFragment = new FullScreenImageFragment(parcel.getDeliveryCompany(), parcel.getParcelPhoto() );
                fullScreenImageFragment.show(fragmentManager, "img");
            }
        });

        // company name
        holder.company_name.setText(" "+parcel.getDeliveryCompany());

        // no of parcel
        holder.txt_no_of_parcel.setText(" : "+parcel.getNoOfParcel());

        // Delivery boy name
        if(parcel.getDeliveryBoyName() != null && parcel.getDeliveryBoyName().trim().length()>0){
            holder.txt_delivery_boy_name.setText(""+parcel.getDeliveryBoyName());
            holder.lin_db_name.setVisibility(View.VISIBLE);
        }else{
            // This branch is reached for a null or blank name; for example, "   " trims to length
            // 0. GONE hides the label as well and frees its space.
            holder.lin_db_name.setVisibility(View.GONE);
        }

        // Delivery Remark
        if(parcel.getRemark() != null && parcel.getRemark().trim().length()>0){
            // The remark is set without the "" + prefix, because the check above already excludes
            // null.
            holder.txt_remarks.setText(parcel.getRemark());
            holder.lin_remark.setVisibility(View.VISIBLE);
        }else{
            holder.lin_remark.setVisibility(View.GONE);
        }

        // Parcel ID
        holder.txt_parcel_id.setText(" : "+parcel.getParcelId());

        // The call icon is shown only for a number that is neither blank nor "0" after trimming.
        // For example, " 0 " trims to "0", so the icon stays hidden.
        if(parcel.getDeliveryBoyNumber() != null && !parcel.getDeliveryBoyNumber().trim().equalsIgnoreCase("") && !parcel.getDeliveryBoyNumber().trim().equalsIgnoreCase("0")){
            holder.img_call.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE, unlike GONE, keeps the icon's space, so the row does not shift between
            // parcels with and without a number.
            holder.img_call.setVisibility(View.INVISIBLE);
        }

        // This listener is attached whether or not the icon is visible, and it reads the number
        // only when tapped. ACTION_DIAL opens the dialer with the number filled in and places no
        // call itself.
        holder.img_call.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + parcel.getDeliveryBoyNumber()));
                // resolveActivity returns null when no installed app handles the dial intent. In
                // that case a translated error toast is shown instead of starting an activity.
                if (intent.resolveActivity(context.getPackageManager()) != null){
                    context.startActivity(intent);
                }else{
                    AppUtils.showCustomToast(context,""+translations.getJsonValue("calling_not_supported"), AppConstants.TOAST_ERROR);
                }
            }
        });

        // RECIVED BY GATEKEEPER DATA
        if(parcel.getCollectedBy() != null && parcel.getCollectedBy().trim().length() >0){
            holder.txt_re_by.setText(""+parcel.getCollectedBy());
            holder.lin_recived_by.setVisibility(View.VISIBLE);
            // This icon dials the gatekeeper mobile field, not a number tied to the collector name
            // shown beside it. The listener is attached only when this row is visible.
            holder.img_call_re_g.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + parcel.getGatekeeper_mobile()));
                    if (intent.resolveActivity(context.getPackageManager()) != null){
                        context.startActivity(intent);
                    }else{
                        AppUtils.showCustomToast(context,""+translations.getJsonValue("calling_not_supported"), AppConstants.TOAST_ERROR);
                    }
                }
            });
        }else{
            holder.lin_recived_by.setVisibility(View.GONE);
        }


        // DELIVERED BY GATEKEEPER DATA
        if(parcel.getDeliverd_by_gatekeeper() != null && parcel.getDeliverd_by_gatekeeper().trim().length() >0){
            holder.txt_d_by.setText(""+parcel.getDeliverd_by_gatekeeper());
            holder.lin_delivered_by.setVisibility(View.VISIBLE);

            // This dials the delivering gatekeeper's own mobile field, and it is attached only
            // when this row is shown.
            holder.img_call_d_g.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + parcel.getDeliverd_by_gatekeeper_mobile()));
                    if (intent.resolveActivity(context.getPackageManager()) != null){
                        context.startActivity(intent);
                    }else{
                        AppUtils.showCustomToast(context,""+translations.getJsonValue("calling_not_supported"), AppConstants.TOAST_ERROR);
                    }
                }
            });
        }else{
            holder.lin_delivered_by.setVisibility(View.GONE);
        }

        // The status chain runs after the rows above so it can override them. getParcelStatus must
        // be non-null, or this comparison throws. Every comparison here ignores case.
        if (parcel.getParcelStatus().equalsIgnoreCase(AppConstants.PARCEL_STATUS_COLLECTED)) {
            holder.txt_date.setText(" : "+parcel.getParcelCollectedDate());
            holder.txt_status.setText(""+translations.getJsonValue("deliver_to_member"));
            holder.txt_status.setVisibility(View.VISIBLE);
            // This hides the delivered-by row again, even if the block above has just shown it,
            // because a collected parcel offers its deliver button instead.
            holder.lin_delivered_by.setVisibility(View.GONE);
            holder.txt_status.setTextColor(ContextCompat.getColor(context, R.color.white));
            holder.txt_status.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_visitor_status_accepted));

            holder.txt_status.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (listener != null) {
                        listener.onDeliver(parcel);
                    }
                }
            });

        } else if (parcel.getParcelStatus().equalsIgnoreCase(AppConstants.PARCEL_STATUS_PENDING)) {

            // A pending parcel also shows the collected-date field as its date.
            holder.txt_date.setText(" : "+parcel.getParcelCollectedDate());
            holder.txt_status.setText(""+translations.getJsonValue("collect_form_delivery"));
            holder.txt_status.setVisibility(View.VISIBLE);
            holder.txt_status.setTextColor(ContextCompat.getColor(context, R.color.white));
            holder.txt_status.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_visitor_status_hold));
            holder.txt_status.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (listener != null) {
                        listener.onCollect(parcel);
                    }
                }
            });
            // Pending parcels get no parcel id row. The return skips the final line, which would
            // otherwise show that row again.
            holder.lin_parcel_id.setVisibility(View.GONE);
            return ;
        } else if (parcel.getParcelStatus().equalsIgnoreCase(AppConstants.PARCEL_STATUS_DELIVERED)) {

            // A delivered parcel shows its delivery date and no action button.
            holder.txt_date.setText(" : "+parcel.getParcelDeliverdDate());
            holder.txt_status.setVisibility(View.GONE);

        } else {
            // Any other status clears the date, hides the status button and stops here without
            // touching the parcel id row.
            holder.txt_date.setText("");
            holder.txt_status.setVisibility(View.GONE);
            return;
        }
        // This line is reached only for collected and delivered parcels. It restores the row that
        // a pending parcel hid when this view was last bound.
        holder.lin_parcel_id.setVisibility(View.VISIBLE);
    }

    @Override
    public ParcelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView attach the row itself, while the
        // parent still supplies the layout parameters.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_parcel_exp, parent, false);
        return new ParcelViewHolder(v);
    }

    /**
     * Each field is filled from its view id when ButterKnife.bind runs in the constructor.
     */
    public static class ParcelViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.block_name)
        public TextView block_name;

        @BindView(R.id.user_name)
        public DalredexTextView user_name;

        @BindView(R.id.company_logo)
        public ImageView company_logo;

        @BindView(R.id.img_parcel)
        public ImageView img_parcel;

        @BindView(R.id.company_name)
        public TextView company_name;

        @BindView(R.id.txt_date)
        public TextView txt_date;

        @BindView(R.id.txt_no_of_parcel)
        public TextView txt_no_of_parcel;

        @BindView(R.id.txt_status)
        public TextView txt_status;

        @BindView(R.id.txt_delivery_boy_name)
        public TextView txt_delivery_boy_name;

        @BindView(R.id.txt_parcel_id)
        public TextView txt_parcel_id;

        @BindView(R.id.txt_remarks)
        public TextView txt_remarks;

        @BindView(R.id.img_call)
        public ImageView img_call;

        @BindView(R.id.lin_db_name)
        public LinearLayout lin_db_name;

        @BindView(R.id.lin_remark)
        public LinearLayout lin_remark;

        @BindView(R.id.lin_parcel_id)
        public LinearLayout lin_parcel_id;

        @BindView(R.id.tvDeliveryBoyName) public DalredexTextView tvDeliveryBoyName;
        @BindView(R.id.tvDateTitle) public DalredexTextView tvDateTitle;
        @BindView(R.id.tvNoOfParcelTitle) public DalredexTextView tvNoOfParcelTitle;
        @BindView(R.id.tvParcelIdTitle) public DalredexTextView tvParcelIdTitle;
        @BindView(R.id.tvRemarkTitle) public DalredexTextView tvRemarkTitle;

        @BindView(R.id.lin_delivered_by) public LinearLayout lin_delivered_by;
        @BindView(R.id.tvRemarkDBy) public TextView tvRemarkDBy;
        @BindView(R.id.txt_d_by) public TextView txt_d_by;
        @BindView(R.id.img_call_d_g) public ImageView img_call_d_g;
        @BindView(R.id.lin_recived_by) public LinearLayout lin_recived_by;
        @BindView(R.id.tvRemarkRecivedBy) public DalredexTextView tvRemarkRecivedBy;
        @BindView(R.id.txt_re_by) public DalredexTextView txt_re_by;
        @BindView(R.id.img_call_re_g) public ImageView img_call_re_g;

        public ParcelViewHolder(View view) {
            super(view);
            // Binding once per holder here means onBindViewHolder only sets data and never
            // searches the view tree.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * This stores the new list reference and redraws every row, since no per-item change
     * information is passed.
     */
    public void setParcels(List<ParcelResponse.Parcel> parcels) {
        this.parcels = parcels;
        notifyDataSetChanged();
    }
}

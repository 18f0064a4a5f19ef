/*
 * Lists visitor sub-types as circular logos with names, and marks a selected item with a green
 * border, green text and a visible check mark. The selected state lives in each item's clicked
 * flag, which onBindViewHolder reads both to style the row and to decide what a tap reports. A tap
 * calls OnCompanySelectListener with the item's position, name, image, id and whether it should
 * now be selected. The adapter never redraws rows by itself; flag changes appear only after
 * refresh or another notify call.
 */
package com.dalredex.gatekeeper.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.networkResponce.Visitor_Type_Response;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.List;

import app.common.AppUtils;

public class SelectComapnyAdapter extends RecyclerView.Adapter<SelectComapnyAdapter.UserSelectViewHolder> {
    public Context context;
    public List<Visitor_Type_Response.VisitorSubType> items;
    /**
     * Must be set before any logo is tapped, because both click handlers call it without a null
     * check.
     */
    public OnCompanySelectListener listener;

    public SelectComapnyAdapter(Context context, List<Visitor_Type_Response.VisitorSubType> moduleModels) {
        this.context = context;
        this.items = moduleModels;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setSelectListener(OnCompanySelectListener listener) {
        this.listener = listener;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull UserSelectViewHolder holder, int position) {

        AppUtils.loadCircularLogoImage(context, holder.user_profile_image, items.get(position).getVisitor_sub_image());
        holder.user_name.setText(items.get(position).getVisitorSubTypeName());

        // Both branches reset the border, text colour, check mark and click handler, because the
        // holder may still show another item's state.
        if (items.get(position).isClicked()) {
            holder.user_profile_image.setBorderColor(ContextCompat.getColor(context, R.color.green_600));
            holder.user_name.setTextColor(ContextCompat.getColor(context, R.color.green_600));
            holder.img_check.setVisibility(View.VISIBLE);
            holder.user_profile_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The deselect tap clears the flag itself before reporting selected as false,
                    // but the row keeps its green styling until it is rebound.
                    items.get(position).setClicked(false);
                    listener.onSelected(position, items.get(position).getVisitorSubTypeName(), false, items.get(position).getVisitor_sub_image(), items.get(position).getVisitorSubTypeId());
                }
            });
        } else {
            // The select tap reports true without setting the flag, so the row stays unselected on
            // screen until the flag is set and the list is refreshed.
            holder.user_profile_image.setBorderColor(ContextCompat.getColor(context, R.color.colorPrimary));
            holder.user_name.setTextColor(ContextCompat.getColor(context, R.color.black));
            holder.img_check.setVisibility(View.GONE);
            holder.user_profile_image.setOnClickListener(view -> listener.onSelected(position, items.get(position).getVisitorSubTypeName(), true, items.get(position).getVisitor_sub_image(), items.get(position).getVisitorSubTypeId()));
        }
    }

    @NonNull
    @Override
    public UserSelectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Same row layout as SelectEventAdapter, which is why both holders bind the same three
        // ids.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_single_user, parent, false);
        return new UserSelectViewHolder(view);
    }


    public class UserSelectViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.user_profile_image)
        public CircularImageView user_profile_image;

        @BindView(R.id.user_name)
        public TextView user_name;

        @BindView(R.id.img_check)
        public ImageView img_check;

        public UserSelectViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnCompanySelectListener {
        /**
         * The pack, companyImage and companyId parameters receive the sub-type's name, image and
         * id, in that order after position.
         */
        void onSelected(int position, String pack, boolean selected,String companyImage,String companyId);
    }

    /**
     * Resets only the flags; rows keep their old styling until refresh is called.
     */
    public void clearSelection() {
        for (Visitor_Type_Response.VisitorSubType item : items) item.setClicked(false);
    }

    /**
     * Rebinds every row, so styling catches up with the current clicked flags.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

}

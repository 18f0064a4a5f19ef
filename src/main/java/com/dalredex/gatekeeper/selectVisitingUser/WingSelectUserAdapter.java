/*
 * Shows one selectable capsule for each block in a BlockResponse and reports taps to an
 * OnWingSelectListener. Every bind paints the row as unselected and sets its click handler.
 * Highlighting is left to the listener, which receives the row's ViewHolder and can call
 * setSelectedStyle or setUnselectedStyle on it. The ViewHolder is an inner class so that these
 * style methods can use the adapter's context.
 */
package com.dalredex.gatekeeper.selectVisitingUser;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.networkResponce.BlockResponse;
import com.dalredex.gatekeeper.utility.DalredexTextView;

import app.common.SingleClickListener;

public class WingSelectUserAdapter extends RecyclerView.Adapter<WingSelectUserAdapter.ViewHolder> {
    public final BlockResponse blockResponse;
    public final Context context;
    /**
     * Must be set through setOnWingSelectListener before any row is tapped, because the click
     * handler calls it without a null check.
     */
    public OnWingSelectListener listener;
    public WingSelectUserAdapter(BlockResponse blockResponse, Context context) {
        this.blockResponse = blockResponse;
        this.context = context;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onBindViewHolder(ViewHolder holder,final int position) {
        // Resetting to the white capsule and black text on each bind stops a recycled holder from
        // still showing the highlight of the row it held before.
        holder.root_view.setBackground(ContextCompat.getDrawable(context, R.drawable.capsule_shape_white));
        holder.tv_wing.setTextColor(ContextCompat.getColor(context, R.color.black));
        holder.tv_wing.setTextWithMarquee(blockResponse.getBlock().get(position).getBlockName() + "");
        holder.itemView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // The position, and with it the block, is fixed when the row is bound. For a tap
                // on the third block, the listener gets that block's id and name, pos 2 and this
                // holder.
                listener.onWingSelected(blockResponse.getBlock().get(position).getBlockId(), blockResponse.getBlock().get(position).getBlockName(), position, holder);
            }
        });
    }

    /**
     * Creates view holders
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wings, parent, false);
        return new ViewHolder(view);
    }

    /**
     * get Items count
     */
    @Override
    public int getItemCount() {
        return blockResponse.getBlock().size();
    }/**
     * attach to recyclerview
     */

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public void setOnWingSelectListener(OnWingSelectListener listener) {

        this.listener = listener;

    }

    public interface OnWingSelectListener {

        void onWingSelected(String blockId, String block, int pos, ViewHolder holder);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @SuppressLint("NonConstantResourceId")
        @BindView(R.id.root_view)
        public RelativeLayout root_view;
        @SuppressLint("NonConstantResourceId")
        @BindView(R.id.tv_wing)
        public DalredexTextView tv_wing;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Highlights this row with the primary-colour capsule and white text. The adapter itself
         * calls neither this nor setUnselectedStyle, so the selection state is kept by the caller.
         */
        public void setSelectedStyle() {
            root_view.setBackground(ContextCompat.getDrawable(context, R.drawable.capsule_shape_colorprimery));
            tv_wing.setTextColor(ContextCompat.getColor(context, R.color.white));
        }

        public void setUnselectedStyle() {
            root_view.setBackground(ContextCompat.getDrawable(context, R.drawable.capsule_shape_white));
            tv_wing.setTextColor(ContextCompat.getColor(context, R.color.black));
        }
    }
}

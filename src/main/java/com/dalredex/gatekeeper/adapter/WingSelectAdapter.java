/*
 * Lists the blocks of a MemberResponce as selectable capsules and tracks which one the user
 * picked. A tap stores the row's position in selectedPosition and passes the block id, name,
 * position and holder to OnBlockSelectedListener. Later binds use selectedPosition to draw that
 * row highlighted and every other row plain. The click itself does not change the tapped row's
 * look, so the row updates only when the listener or a later bind restyles it.
 */
package com.dalredex.gatekeeper.adapter;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.networkResponce.MemberResponce;
import com.dalredex.gatekeeper.utility.DalredexTextView;

import app.common.SingleClickListener;

public class WingSelectAdapter extends RecyclerView.Adapter<WingSelectAdapter.ViewHolder> {
    public final MemberResponce memberResponse;
    public final Context context;
    public OnBlockSelectedListener listener;
    /**
     * NO_POSITION (-1) matches no row, so nothing is highlighted until the first tap.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;

    public void setListener(OnBlockSelectedListener listener) {
        this.listener = listener;
    }

    public WingSelectAdapter(MemberResponce memberResponse, Context context) {
        this.memberResponse = memberResponse;
        this.context = context;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wings, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Every bind applies the look for this position, so a recycled holder does not carry over
        // another block's highlight.
        if (position == selectedPosition) {
            holder.highlight();
        } else {
            holder.unhighlight();
        }
        // Only the block name is written, into tv_wing; block_name is not set here. A null name
        // shows as "null" through the concatenation.
        holder.tv_wing.setTextWithMarquee(memberResponse.getBlock().get(position).getBlockName() + "");
        holder.itemView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Uses the position captured at bind time. The listener is called without a null
                // check, so setListener must run before any row is tapped.
                selectedPosition = position;
                listener.onBlockSelected(memberResponse.getBlock().get(position).getBlockId(),memberResponse.getBlock().get(position).getBlockName(), position,holder);
            }
        });
    }

    @Override
    public int getItemCount() {
        // memberResponse.getBlock() is read on every count and bind, so the block list must be
        // non-null while the adapter is attached.
        return memberResponse.getBlock().size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_wing)
        public DalredexTextView tv_wing;
        @BindView(R.id.block_name)
        public TextView block_name;
        @BindView(R.id.root_view)
        public RelativeLayout root_view;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Gives the row a primary-colour capsule with white text, and unhighlight restores the
         * white capsule with black text. Both use the outer adapter's context, which is why the
         * holder is an inner class.
         */
        public void highlight(){
            root_view.setBackground(ContextCompat.getDrawable(context, R.drawable.capsule_shape_colorprimery));
            tv_wing.setTextColor(ContextCompat.getColor(context, R.color.white));
        }
        public void unhighlight(){
            root_view.setBackground(ContextCompat.getDrawable(context, R.drawable.capsule_shape_white));
            tv_wing.setTextColor(ContextCompat.getColor(context, R.color.black));
        }

        public int getItemPosition(){
           // Gives the holder's current adapter position. This can differ from the position
           // captured at bind time after list changes, and is NO_POSITION when the holder is not
           // bound.
           return getAdapterPosition();
        }
    }

    public interface OnBlockSelectedListener {
        void onBlockSelected(String blockId, String blockName, int position, ViewHolder holder);
    }
}

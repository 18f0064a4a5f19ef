/*
 * Lists blocks as capsule-shaped labels and passes the tapped block's id, name, position and
 * holder to an OnBlockClickListener. Binding always draws the unselected look. The selected look
 * appears only when the listener calls applySelectedStyle on the holder it receives, so the caller
 * keeps track of which block is selected.
 */
package com.dalredex.gatekeeper.members;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.networkResponce.fastDataBlockResponce;
import com.dalredex.gatekeeper.utility.DalredexTextView;

import java.util.List;

import app.common.SingleClickListener;

public class WingMemberBlockAdapter extends RecyclerView.Adapter<WingMemberBlockAdapter.ViewHolder> {
    public final List<fastDataBlockResponce.Block> blocks;
    public final Context context;

    public OnBlockClickListener blockClickListener;

    public WingMemberBlockAdapter(List<fastDataBlockResponce.Block> blocks, Context context) {
        this.blocks = blocks;
        this.context = context;
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_wings, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Background and text colour are reset first, so a recycled holder that was styled as selected
     * for another block comes back unselected.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.root_view.setBackground(ContextCompat.getDrawable(context, R.drawable.capsule_shape_white));
        holder.tv_wing.setTextColor(ContextCompat.getColor(context, R.color.black));
        // Auto-size the wing name between 8 and 20 dp
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(holder.tv_wing, 8, 20, 1, 1);

        holder.tv_wing.setTextWithMarquee(""+ blocks.get(position).getBlockName());
        holder.itemView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // setBlockClickListener must be called before any item is tapped, because the
                // listener is called directly here. The position is the one captured at bind time.
                blockClickListener.onBlockClick(
                        blocks.get(position).getBlockId(),
                        blocks.get(position).getBlockName(),
                        position, holder
                );
            }
        });
    }

    @Override
    public int getItemCount() {
        return blocks.size();
    }

    /**
     * An inner, non-static class, so the style methods can use the adapter's context;
     * ButterKnife.bind fills the fields in the constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_wing)
        public DalredexTextView tv_wing;
        @BindView(R.id.root_view)
        public RelativeLayout root_view;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
        /**
         * Called from outside, usually on the holder passed to onBlockClick; the next bind of this
         * holder undoes it.
         */
        public void applySelectedStyle() {
            root_view.setBackground(ContextCompat.getDrawable(context, R.drawable.capsule_shape_colorprimery));
            tv_wing.setTextColor(ContextCompat.getColor(context, R.color.white));
        }

        public void applyUnselectedStyle() {
            root_view.setBackground(ContextCompat.getDrawable(context, R.drawable.capsule_shape_white));
            tv_wing.setTextColor(ContextCompat.getColor(context, R.color.black));
        }
    }

    public void setBlockClickListener(OnBlockClickListener listener) {
        this.blockClickListener = listener;
    }

    public interface OnBlockClickListener {
        void onBlockClick(String blockId, String blockName, int position, ViewHolder holder
        );
    }

}

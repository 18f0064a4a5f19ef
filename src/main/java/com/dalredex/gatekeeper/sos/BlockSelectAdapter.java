/*
 * Binds each block's name into a row and paints its border from the block's isSelected flag, red
 * when set, primary otherwise. The adapter never changes that flag; the OnItemClickListener
 * receives the tapped block and its position, and whoever flips isSelected must then call
 * setBlocks or a notify method for the border to redraw.
 */
package com.dalredex.gatekeeper.sos;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.networkResponce.BlockResponse;

import java.util.List;

/**
 * Horizontal list of the society's blocks for an SOS; a tap reports the block and its position,
 * and selected blocks (isSelected) are drawn with the red border.
 */
public class BlockSelectAdapter extends RecyclerView.Adapter<BlockSelectAdapter.BlockViewHolder> {
    /**
     * Replaced whole by setBlocks; a null list shows no rows.
     */
    public List<BlockResponse.Block> blocks;
    public final Context context;
    public OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(BlockResponse.Block block, int position);
    }

    public BlockSelectAdapter(List<BlockResponse.Block> blocks, Context context) {
        this.blocks = blocks;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setBlocks(List<BlockResponse.Block> blocks) {
        this.blocks = blocks;
        notifyDataSetChanged();
    }

    @Override
    public BlockViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BlockViewHolder(LayoutInflater.from(context).inflate(R.layout.row_block_select, parent, false));
    }

    @Override
    public void onBindViewHolder(BlockViewHolder holder, int position) {
        BlockResponse.Block block = blocks.get(position);
        holder.tvBlockName.setText(block.getBlockName());
        // Set on every bind for both states, so a recycled row never keeps another block's red
        // border.
        holder.tvBlockName.setBackground(ContextCompat.getDrawable(context,
                block.isSelected ? R.drawable.bg_round_border_red : R.drawable.bg_round_border_primary));
        holder.itemView.setOnClickListener(v -> {
            // Read at tap time rather than taken from the bind position, so it stays right after
            // rows move; taps with NO_POSITION during removal are ignored.
            int pos = holder.getAdapterPosition();
            if (listener != null && pos != RecyclerView.NO_POSITION) {
                // The block is fetched at that position from the current list, which may have been
                // replaced since binding.
                listener.onItemClick(blocks.get(pos), pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return blocks == null ? 0 : blocks.size();
    }

    public static class BlockViewHolder extends RecyclerView.ViewHolder {
        public final TextView tvBlockName;

        public BlockViewHolder(View itemView) {
            super(itemView);
            tvBlockName = itemView.findViewById(R.id.tv_block_name);
        }
    }
}

package app.gesture;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Swipe handler for list rows, attached with {@code new ItemTouchHelper(listener)}: a row swiped left
 * or right springs back into place and its position is handed to the callback.
 */
public class ItemClickListener extends ItemTouchHelper.SimpleCallback {

    /** Receives the adapter position of the swiped row. */
    public interface OnItemClick {
        void onItemClick(int position);
    }

    private final OnItemClick callback;

    public ItemClickListener(Context context, OnItemClick callback) {
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        this.callback = callback;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        int position = viewHolder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // Redraw the row in place: the swipe only picks it.
        RecyclerView.Adapter<?> adapter = viewHolder.getBindingAdapter();
        if (adapter != null) {
            adapter.notifyItemChanged(position);
        }
        callback.onItemClick(position);
    }
}

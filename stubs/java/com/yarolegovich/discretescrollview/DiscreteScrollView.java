// Stand-in for com.yarolegovich.discretescrollview.DiscreteScrollView (discrete-scrollview is not served
// here). Not the library: a horizontal RecyclerView that snaps an item to its centre, keeps that item as
// the current one, applies the item transformer, and tells its listeners when the current item changes.
// Scrolling to a position (smooth or not) centres it at once and reports the change after the next layout.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;

import java.util.ArrayList;
import java.util.List;

public class DiscreteScrollView extends RecyclerView {
    private final List<ScrollStateChangeListener<ViewHolder>> scrollStateChangeListeners = new ArrayList<>();
    private final List<OnItemChangedListener<ViewHolder>> onItemChangedListeners = new ArrayList<>();
    private DiscreteScrollItemTransformer itemTransformer;
    private int currentItem = NO_POSITION;
    private int pendingPosition = NO_POSITION;
    private boolean slideOnFling;
    private int itemTransitionTimeMillis;

    public DiscreteScrollView(Context context) {
        super(context);
        init(context);
    }

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // A stock LinearLayoutManager with a LinearSnapHelper takes the place of the library's own
        // layout manager, so centring and flings follow the snap helper's rules.
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        new LinearSnapHelper().attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_DRAGGING && currentItem != NO_POSITION) {
                    for (ScrollStateChangeListener<ViewHolder> l : new ArrayList<>(scrollStateChangeListeners)) {
                        l.onScrollStart(holderAt(currentItem), currentItem);
                    }
                } else if (newState == SCROLL_STATE_IDLE) {
                    int centred = centredPosition();
                    if (centred != NO_POSITION) {
                        settleOn(centred, false);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                applyTransformer();
                reportScroll();
            }
        });
    }

    public void addOnItemChangedListener(OnItemChangedListener<?> listener) {
        onItemChangedListeners.add(cast(listener));
    }

    public void addScrollStateChangeListener(ScrollStateChangeListener<?> listener) {
        scrollStateChangeListeners.add(cast(listener));
    }

    @SuppressWarnings("unchecked")
    private static <T> T cast(Object o) {
        return (T) o;
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        this.itemTransformer = transformer;
        applyTransformer();
    }

    /**
     * The flag is stored and never read, so a fling goes as far as the snap helper lets it. In the
     * library, a fling moves one item unless this flag is on.
     */
    public void setSlideOnFling(boolean slideOnFling) {
        this.slideOnFling = slideOnFling;
    }

    public void setOverScrollEnabled(boolean enabled) {
        setOverScrollMode(enabled ? OVER_SCROLL_ALWAYS : OVER_SCROLL_NEVER);
    }

    /**
     * The value is stored and never read, because nothing is animated here. In the library it sets
     * how long the move from one item to the next takes.
     */
    public void setItemTransitionTimeMillis(int millis) {
        this.itemTransitionTimeMillis = millis;
    }

    /** A new adapter starts again at its first item (or at a position asked for before its first layout). */
    @Override
    public void setAdapter(Adapter adapter) {
        currentItem = NO_POSITION;
        super.setAdapter(adapter);
    }

    @Override
    public void smoothScrollToPosition(int position) {
        // The view jumps straight to the position, as scrollToPosition does. The library animates
        // the scroll.
        scrollToPosition(position);
    }

    @Override
    public void scrollToPosition(int position) {
        if (getAdapter() == null || position < 0 || position >= getAdapter().getItemCount()) {
            return;
        }
        pendingPosition = position;
        centre(position);
    }

    private void centre(int position) {
        LinearLayoutManager lm = (LinearLayoutManager) getLayoutManager();
        View any = getChildCount() > 0 ? getChildAt(0) : null;
        int offset = any == null ? 0 : (getWidth() - getPaddingLeft() - getPaddingRight() - any.getWidth()) / 2;
        lm.scrollToPositionWithOffset(position, Math.max(0, offset));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        Adapter<?> adapter = getAdapter();
        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        if (pendingPosition == NO_POSITION && currentItem == NO_POSITION) {
            pendingPosition = 0;
        } else if (pendingPosition == NO_POSITION && currentItem >= adapter.getItemCount()) {
            pendingPosition = adapter.getItemCount() - 1;
        }
        if (pendingPosition != NO_POSITION) {
            final int target = Math.min(pendingPosition, adapter.getItemCount() - 1);
            pendingPosition = NO_POSITION;
            View view = getLayoutManager().findViewByPosition(target);
            if (view != null && Math.abs(centreOf(view) - centreX()) > 1) {
                post(() -> centre(target));
            }
            post(() -> settleOn(target, true));
        }
        applyTransformer();
    }

    /** Makes position the current item and tells the listeners when it changed. */
    private void settleOn(int position, boolean programmatic) {
        int previous = currentItem;
        if (programmatic && previous != NO_POSITION && previous != position) {
            for (ScrollStateChangeListener<ViewHolder> l : new ArrayList<>(scrollStateChangeListeners)) {
                l.onScrollStart(holderAt(previous), previous);
            }
        }
        currentItem = position;
        ViewHolder holder = holderAt(position);
        if (previous != NO_POSITION) {
            for (ScrollStateChangeListener<ViewHolder> l : new ArrayList<>(scrollStateChangeListeners)) {
                l.onScrollEnd(holder, position);
            }
        }
        if (previous != position) {
            for (OnItemChangedListener<ViewHolder> l : new ArrayList<>(onItemChangedListeners)) {
                l.onCurrentItemChanged(holder, position);
            }
        }
        applyTransformer();
    }

    private ViewHolder holderAt(int position) {
        return position == NO_POSITION ? null : findViewHolderForAdapterPosition(position);
    }

    private float centreX() {
        return getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
    }

    private static float centreOf(View child) {
        return (child.getLeft() + child.getRight()) / 2f;
    }

    private int centredPosition() {
        View best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float distance = Math.abs(centreOf(child) - centreX());
            if (distance < bestDistance) {
                bestDistance = distance;
                best = child;
            }
        }
        return best == null ? NO_POSITION : getChildAdapterPosition(best);
    }

    private void applyTransformer() {
        if (itemTransformer == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float width = Math.max(1, child.getWidth());
            float position = Math.max(-1f, Math.min(1f, (centreOf(child) - centreX()) / width));
            itemTransformer.transformItem(child, position);
        }
    }

    private void reportScroll() {
        if (currentItem == NO_POSITION || scrollStateChangeListeners.isEmpty() || getAdapter() == null) {
            return;
        }
        View current = getLayoutManager().findViewByPosition(currentItem);
        if (current == null || current.getWidth() == 0) {
            return;
        }
        float moved = (centreX() - centreOf(current)) / current.getWidth();
        int next = moved > 0 ? currentItem + 1 : currentItem - 1;
        if (moved == 0 || next < 0 || next >= getAdapter().getItemCount()) {
            return;
        }
        float scrollPosition = Math.max(-1f, Math.min(1f, -moved));
        for (ScrollStateChangeListener<ViewHolder> l : new ArrayList<>(scrollStateChangeListeners)) {
            l.onScroll(scrollPosition, currentItem, next, holderAt(currentItem), holderAt(next));
        }
    }

    public interface OnItemChangedListener<T extends ViewHolder> {
        /** viewHolder is null when the item's view is not laid out. */
        void onCurrentItemChanged(T viewHolder, int adapterPosition);
    }

    public interface ScrollStateChangeListener<T extends ViewHolder> {
        void onScrollStart(T currentItemHolder, int adapterPosition);

        void onScrollEnd(T currentItemHolder, int adapterPosition);

        void onScroll(float scrollPosition, int currentPosition, int newPosition, T currentHolder, T newCurrent);
    }
}

/*
 * A side scrollbar for a RecyclerView. It inflates its own handle and optional bubble with
 * setViewsToUse, and follows a list given to setRecyclerView. A scroll listener moves the handle
 * to match the list's scroll offset, while a touch drag does the reverse: it places the handle
 * under the finger and jumps the list to the matching row. The shared dragging flag decides which
 * direction applies. Positioning stays idle until the handle, the list and a measured height are
 * all known.
 */
package com.dalredex.gatekeeper.utility;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A handle beside a list that follows its scroll position and can be dragged to jump through the
 * list. While dragging, a bubble shows the section title of the row reached when the list's adapter
 * provides titles (SectionTitleProvider).
 */
public class RecyclerViewFastScroller extends LinearLayout {

    /** Implemented by adapters whose rows have a title to show while fast scrolling (e.g. "A"). */
    public interface SectionTitleProvider {
        String getSectionTitle(int position);
    }

    /**
     * Optional: every use checks it for null, so a layout without a bubble still works.
     */
    private TextView bubble;
    private View handle;
    private RecyclerView recyclerView;
    /**
     * The scroller's own height in pixels, set in onSizeChanged; until then it is 0 and all
     * proportions fall back to the top.
     */
    private int height;
    private boolean dragging;

    /**
     * Kept as a field so the same instance can be removed from a previous list in setRecyclerView.
     */
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
            // While dragging, onTouchEvent places the handle itself, so the handle follows the
            // finger and not the offset the list reports after scrollListTo.
            if (!dragging) {
                updatePositions();
            }
        }
    };

    public RecyclerViewFastScroller(Context context) {
        this(context, null);
    }

    public RecyclerViewFastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Lets children draw outside their own bounds.
        setClipChildren(false);
    }

    /** Fills the scroller from the layout, whose bubble (a TextView) and handle have the given ids. */
    public void setViewsToUse(int layoutId, int bubbleId, int handleId) {
        LayoutInflater.from(getContext()).inflate(layoutId, this, true);
        bubble = findViewById(bubbleId);
        handle = findViewById(handleId);
        if (bubble != null) {
            bubble.setVisibility(INVISIBLE);
        }
        // A default grey background is applied only when the inflated layout gave the handle none,
        // so the handle is visible.
        if (handle != null && handle.getBackground() == null) {
            handle.setBackgroundColor(Color.GRAY);
        }
        updatePositions();
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        // Detaching first stops the old list from moving the handle; passing null just detaches.
        if (this.recyclerView != null) {
            this.recyclerView.removeOnScrollListener(scrollListener);
        }
        this.recyclerView = recyclerView;
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(scrollListener);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        height = h;
        updatePositions();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Touches that land more than one handle-width left of the handle's left edge are
                // not treated as a drag and go to the normal view handling.
                if (handle == null || event.getX() < handle.getX() - handle.getWidth()) {
                    return super.onTouchEvent(event);
                }
                // The flag must be set here because ACTION_MOVE only drags when it is true; the
                // fall-through makes the first touch jump the list at once.
                dragging = true;
                handle.setSelected(true);
                // fall through: the list jumps to where the handle was touched
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    return super.onTouchEvent(event);
                }
                // The finger's height is turned into a fraction clamped to 0..1; for example, with
                // a height of 800, y = 200 gives 0.25 and y = -10 gives 0. A height of 0 is
                // treated as 0 rather than divided by.
                float proportion = height == 0 ? 0f : Math.max(0f, Math.min(1f, event.getY() / height));
                moveHandle(proportion);
                scrollListTo(proportion);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Up and cancel always end the drag, deselect the handle and hide the bubble.
                dragging = false;
                if (handle != null) {
                    handle.setSelected(false);
                }
                if (bubble != null) {
                    bubble.setVisibility(INVISIBLE);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void scrollListTo(float proportion) {
        if (recyclerView == null || recyclerView.getAdapter() == null) {
            return;
        }
        int count = recyclerView.getAdapter().getItemCount();
        if (count == 0) {
            return;
        }
        // With 40 rows, 0.25 gives row 10, and 1.0 gives 40, which is clamped to the last row, 39.
        int position = Math.min(count - 1, (int) (proportion * count));
        // With a LinearLayoutManager, the row is put at the very top of the list; other managers
        // only scroll it into view.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        } else {
            recyclerView.scrollToPosition(position);
        }
        if (bubble != null && recyclerView.getAdapter() instanceof SectionTitleProvider) {
            String title = ((SectionTitleProvider) recyclerView.getAdapter()).getSectionTitle(position);
            bubble.setText(title);
            // A null or empty title hides the bubble instead of showing an empty box.
            bubble.setVisibility(title == null || title.isEmpty() ? INVISIBLE : VISIBLE);
        }
    }

    /** Puts the handle (and the bubble beside it) where the list's scroll position is. */
    private void updatePositions() {
        if (recyclerView == null || handle == null) {
            return;
        }
        int offset = recyclerView.computeVerticalScrollOffset();
        // The range is the scrollable distance: the content height minus the visible height. With
        // content of 3000 and a visible height of 1000, the range is 2000, so an offset of 500
        // gives 0.25. When the content fits, the range is ≤ 0 and the handle stays at the top.
        int range = recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollExtent();
        moveHandle(range <= 0 ? 0f : (float) offset / range);
    }

    private void moveHandle(float proportion) {
        if (handle == null) {
            return;
        }
        // The handle travels over the height minus its own height; 800, 100 and 0.25 give y = 175.
        // The max keeps it at 0 when the handle is taller than the view.
        float y = Math.max(0, (height - handle.getHeight()) * proportion);
        handle.setY(y);
        if (bubble != null) {
            bubble.setGravity(Gravity.CENTER);
            // The bubble is centred on the handle and kept inside the view. With y = 175, a handle
            // of 100 and a bubble of 60, it sits at 175 + 20 = 195.
            bubble.setY(Math.max(0, Math.min(height - bubble.getHeight(), y + (handle.getHeight() - bubble.getHeight()) / 2f)));
        }
    }
}

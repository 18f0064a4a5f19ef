// Stand-in for com.luseen.spacenavigation.SpaceNavigationView (not served here). Not the library: a plain
// horizontal bar with the added items split around a centre button; tapping an item selects it and
// reports onItemClick, or onItemReselected when it was already selected; the selection survives through
// the saved-state bundle.
package com.luseen.spacenavigation;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class SpaceNavigationView extends LinearLayout {
    private static final String CURRENT_ITEM_KEY = "spaceNavigation.currentItem";
    private final List<SpaceItem> items = new ArrayList<>();
    private final List<LinearLayout> itemViews = new ArrayList<>();
    private SpaceOnClickListener listener;
    private int currentItem = 0;
    private boolean iconOnly;

    public SpaceNavigationView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public SpaceNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Restores the selected item saved by onSaveInstanceState(Bundle); a null bundle keeps the first item. */
    public void initWithSaveInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            currentItem = savedInstanceState.getInt(CURRENT_ITEM_KEY, currentItem);
        }
        rebuild();
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(CURRENT_ITEM_KEY, currentItem);
    }

    public void addSpaceItem(SpaceItem item) {
        items.add(item);
        rebuild();
    }

    public void showIconOnly() {
        iconOnly = true;
        rebuild();
    }

    public void setSpaceOnClickListener(SpaceOnClickListener listener) {
        this.listener = listener;
    }

    /** Selects an item without reporting a click. */
    public void changeCurrentItem(int index) {
        if (index >= 0 && index < items.size()) {
            currentItem = index;
            showSelection();
        }
    }

    private void rebuild() {
        removeAllViews();
        itemViews.clear();
        int half = (items.size() + 1) / 2;
        for (int i = 0; i < items.size(); i++) {
            if (i == half) {
                addCentreButton();
            }
            addItemView(i);
        }
        if (items.size() == half) {
            addCentreButton();
        }
        showSelection();
    }

    /**
     * A plain ImageButton with the platform's add icon fills the centre slot, where the library
     * puts its own floating action button.
     */
    private void addCentreButton() {
        ImageButton centre = new ImageButton(getContext());
        centre.setImageResource(android.R.drawable.ic_input_add);
        centre.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCentreButtonClick();
            }
        });
        addView(centre, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    private void addItemView(final int index) {
        SpaceItem item = items.get(index);
        LinearLayout cell = new LinearLayout(getContext());
        cell.setOrientation(VERTICAL);
        cell.setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(getContext());
        icon.setImageResource(item.itemIcon);
        cell.addView(icon);
        if (!iconOnly) {
            TextView name = new TextView(getContext());
            name.setText(item.itemName);
            name.setGravity(Gravity.CENTER);
            cell.addView(name);
        }
        cell.setContentDescription(item.itemName);
        cell.setOnClickListener(v -> onItemTapped(index));
        itemViews.add(cell);
        addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    private void onItemTapped(int index) {
        boolean again = index == currentItem;
        currentItem = index;
        showSelection();
        if (listener != null) {
            if (again) {
                listener.onItemReselected(index, items.get(index).itemName);
            } else {
                listener.onItemClick(index, items.get(index).itemName);
            }
        }
    }

    private void showSelection() {
        for (int i = 0; i < itemViews.size(); i++) {
            itemViews.get(i).setSelected(i == currentItem);
            itemViews.get(i).setAlpha(i == currentItem ? 1f : 0.6f);
        }
    }
}

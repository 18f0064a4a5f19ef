// Stand-in for com.otaliastudios.autocomplete.AutocompletePresenter (Autocomplete is not served here).
// Not the library: the base of what the popup shows; a subclass makes the view, filters it on each query
// and calls dispatchClick when the user picks an item.
package com.otaliastudios.autocomplete;

import android.content.Context;
import android.view.ViewGroup;

public abstract class AutocompletePresenter<T> {
    private final Context context;
    private ClickProvider<T> clickProvider;

    public AutocompletePresenter(Context context) {
        this.context = context;
    }

    protected final Context getContext() {
        return context;
    }

    /** The view shown in the popup (made once and kept). */
    protected abstract ViewGroup getView();

    protected void onViewShown() {
    }

    /** The text typed so far; the view should show the matching items. */
    protected abstract void onQuery(CharSequence query);

    protected void onViewHidden() {
    }

    /** Tells the popup that the user picked this item. */
    protected final void dispatchClick(T item) {
        if (clickProvider != null) {
            clickProvider.click(item);
        }
    }

    final void registerClickProvider(ClickProvider<T> provider) {
        this.clickProvider = provider;
    }

    interface ClickProvider<T> {
        void click(T item);
    }
}

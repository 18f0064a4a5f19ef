// Stand-in for com.otaliastudios.autocomplete.AutocompleteCallback (Autocomplete is not served here).
package com.otaliastudios.autocomplete;

import android.text.Editable;

public interface AutocompleteCallback<T> {
    /** An item of the popup was tapped; returning true closes the popup. */
    boolean onPopupItemClicked(Editable editable, T item);

    void onPopupVisibilityChanged(boolean shown);
}

// Stand-in for com.otaliastudios.autocomplete.Autocomplete (Autocomplete is not served here). Not the
// library: it watches an EditText; while the text is not empty it shows the presenter's view in a popup
// below the field and passes it the text as the query; an item the presenter reports goes to the
// callback, and the popup closes when the callback returns true or the text is emptied.
package com.otaliastudios.autocomplete;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

public final class Autocomplete<T> {
    private final EditText source;
    private final AutocompletePresenter<T> presenter;
    private final AutocompleteCallback<T> callback;
    private final float elevation;
    private final Drawable background;
    private PopupWindow popup;

    @SuppressWarnings("unchecked")
    private Autocomplete(Builder<T> builder) {
        source = builder.source;
        presenter = (AutocompletePresenter<T>) builder.presenter;
        callback = (AutocompleteCallback<T>) builder.callback;
        elevation = builder.elevation;
        background = builder.background;
        presenter.registerClickProvider(this::onItemClicked);
        source.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Which text opens the popup and what query is passed are fixed here: any
                // non-empty text shows it and the whole text becomes the query. The library leaves
                // both to a policy object set on the builder.
                if (s.length() > 0) {
                    showPopup();
                    presenter.onQuery(s);
                } else {
                    dismissPopup();
                }
            }
        });
    }

    public static <T> Builder<T> on(EditText anchor) {
        return new Builder<>(anchor);
    }

    private void showPopup() {
        if ((popup != null && popup.isShowing()) || source.getWindowToken() == null) {
            return;
        }
        if (popup == null) {
            popup = new PopupWindow(presenter.getView(), source.getWidth() > 0 ? source.getWidth()
                    : ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popup.setElevation(elevation);
            popup.setBackgroundDrawable(background);
            popup.setOutsideTouchable(true);
            popup.setOnDismissListener(this::onDismissed);
        }
        popup.showAsDropDown(source);
        presenter.onViewShown();
        if (callback != null) {
            callback.onPopupVisibilityChanged(true);
        }
    }

    private void dismissPopup() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }

    private void onDismissed() {
        presenter.onViewHidden();
        if (callback != null) {
            callback.onPopupVisibilityChanged(false);
        }
    }

    private void onItemClicked(T item) {
        if (callback == null || callback.onPopupItemClicked(source.getText(), item)) {
            dismissPopup();
        }
    }

    public static final class Builder<T> {
        private final EditText source;
        private AutocompletePresenter<?> presenter;
        private AutocompleteCallback<?> callback;
        private float elevation;
        private Drawable background;

        private Builder(EditText source) {
            this.source = source;
        }

        public Builder<T> with(float elevation) {
            this.elevation = elevation;
            return this;
        }

        public Builder<T> with(Drawable background) {
            this.background = background;
            return this;
        }

        public Builder<T> with(AutocompletePresenter<?> presenter) {
            this.presenter = presenter;
            return this;
        }

        public Builder<T> with(AutocompleteCallback<?> callback) {
            this.callback = callback;
            return this;
        }

        public Autocomplete<T> build() {
            if (source == null || presenter == null) {
                throw new IllegalStateException("An EditText and a presenter are required");
            }
            return new Autocomplete<>(this);
        }
    }
}

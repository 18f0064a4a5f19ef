// Stand-in for com.otaliastudios.autocomplete.RecyclerViewPresenter (Autocomplete is not served here).
// Not the library: a presenter whose popup view is a vertical RecyclerView with the subclass's adapter.
package com.otaliastudios.autocomplete;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerViewPresenter<T> extends AutocompletePresenter<T> {
    private RecyclerView recycler;

    public RecyclerViewPresenter(Context context) {
        super(context);
    }

    @Override
    protected ViewGroup getView() {
        if (recycler == null) {
            recycler = new RecyclerView(getContext());
            recycler.setLayoutManager(new LinearLayoutManager(getContext()));
            recycler.setAdapter(instantiateAdapter());
        }
        return recycler;
    }

    protected final RecyclerView getRecyclerView() {
        return recycler;
    }

    /** The adapter of the popup's list; its rows call dispatchClick(item) when tapped. */
    protected abstract RecyclerView.Adapter<?> instantiateAdapter();
}

// Stand-in for com.firebase.ui.firestore.FirestoreRecyclerAdapter (firebase-ui-firestore is not usable
// here). Not the library: a RecyclerView adapter whose rows are the documents of a query, kept up to date
// by the query's snapshot listener between startListening and stopListening.
package com.firebase.ui.firestore;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class FirestoreRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final FirestoreRecyclerOptions<T> options;
    private final List<T> items = new ArrayList<>();
    private ListenerRegistration registration;

    public FirestoreRecyclerAdapter(FirestoreRecyclerOptions<T> options) {
        this.options = options;
    }

    /** Starts the snapshot listener; a second call while listening does nothing. */
    public void startListening() {
        if (registration == null) {
            registration = options.query.addSnapshotListener(this::onSnapshot);
        }
    }

    /** Stops the listener and empties the list. */
    public void stopListening() {
        if (registration != null) {
            registration.remove();
            registration = null;
        }
        items.clear();
        notifyDataSetChanged();
    }

    private void onSnapshot(QuerySnapshot snapshot, FirebaseFirestoreException error) {
        if (error != null) {
            onError(error);
            return;
        }
        items.clear();
        for (DocumentSnapshot document : snapshot) {
            items.add(document.toObject(options.modelClass));
        }
        notifyDataSetChanged();
        onDataChanged();
    }

    /** The current rows, read-only. */
    public List<T> getSnapshots() {
        return Collections.unmodifiableList(items);
    }

    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        onBindViewHolder(holder, position, getItem(position));
    }

    protected abstract void onBindViewHolder(VH holder, int position, T model);

    /** Called after each snapshot has been applied to the list. */
    public void onDataChanged() {
    }

    /** Called when the listener reports an error. */
    public void onError(FirebaseFirestoreException e) {
    }
}

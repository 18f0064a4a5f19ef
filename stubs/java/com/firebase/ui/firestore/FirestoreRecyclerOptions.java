// Stand-in for com.firebase.ui.firestore.FirestoreRecyclerOptions (firebase-ui-firestore is not usable
// here). Not the library: it holds the query an adapter listens to and the model class of its rows.
package com.firebase.ui.firestore;

import com.google.firebase.firestore.Query;

public final class FirestoreRecyclerOptions<T> {
    final Query query;
    final Class<T> modelClass;

    private FirestoreRecyclerOptions(Query query, Class<T> modelClass) {
        this.query = query;
        this.modelClass = modelClass;
    }

    public static final class Builder<T> {
        private Query query;
        private Class<T> modelClass;

        public Builder<T> setQuery(Query query, Class<T> modelClass) {
            this.query = query;
            this.modelClass = modelClass;
            return this;
        }

        public FirestoreRecyclerOptions<T> build() {
            if (query == null || modelClass == null) {
                throw new IllegalStateException("setQuery must be called before build");
            }
            return new FirestoreRecyclerOptions<>(query, modelClass);
        }
    }
}

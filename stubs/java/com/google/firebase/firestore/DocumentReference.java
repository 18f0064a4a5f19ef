// Stand-in for com.google.firebase.firestore.DocumentReference (firebase-firestore is not served here).
// Not the library: a document path in FirebaseFirestore's in-memory store; set/update/delete apply at
// once and return completed tasks.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(firestore, path + "/" + collectionPath);
    }

    /** Replaces the document with the fields of a model object or map. */
    public Task<Void> set(Object data) {
        synchronized (firestore) {
            Object converted = DocumentMapper.toStore(data);
            if (!(converted instanceof Map)) {
                return Tasks.forException(new IllegalArgumentException("A document must be a map or a model object"));
            }
            Map<String, Object> fields = new LinkedHashMap<>();
            Map<String, Object> old = firestore.read(path);
            for (Map.Entry<String, Object> e : DocumentMapper.<Map<String, Object>>cast(converted).entrySet()) {
                Object oldValue = old == null ? null : old.get(e.getKey());
                fields.put(e.getKey(), FieldValue.resolve(e.getValue(), oldValue));
            }
            // The write lands in the in-memory store before set returns, so the Task given back
            // has already succeeded; the real client completes it only when the backend
            // acknowledges the write, and can fail it.
            firestore.write(path, fields);
        }
        return Tasks.forResult(null);
    }

    /** Changes the given fields (dotted names reach into nested maps); fails if the document is missing. */
    public Task<Void> update(Map<String, Object> changes) {
        synchronized (firestore) {
            Map<String, Object> data = firestore.read(path);
            if (data == null) {
                return Tasks.forException(new FirebaseFirestoreException("NOT_FOUND: No document to update: " + path));
            }
            for (Map.Entry<String, Object> e : changes.entrySet()) {
                DocumentMapper.putField(data, e.getKey(),
                        FieldValue.resolve(DocumentMapper.toStore(e.getValue()), DocumentMapper.getField(data, e.getKey())));
            }
            firestore.write(path, data);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> update(String field, Object value) {
        Map<String, Object> changes = new HashMap<>();
        changes.put(field, value);
        return update(changes);
    }

    public Task<Void> delete() {
        firestore.write(path, null);
        return Tasks.forResult(null);
    }

    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(new DocumentSnapshot(firestore, path, firestore.read(path)));
    }

    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        return firestore.register(new DocumentRegistration(this, listener));
    }

    /** Delivers the document now and again each time its contents change. */
    private static final class DocumentRegistration extends FirebaseFirestore.Registration {
        private final DocumentReference ref;
        private final EventListener<DocumentSnapshot> listener;
        private Map<String, Object> last;

        DocumentRegistration(DocumentReference ref, EventListener<DocumentSnapshot> listener) {
            super(ref.firestore);
            this.ref = ref;
            this.listener = listener;
        }

        @Override
        boolean concerns(String documentPath) {
            return ref.path.equals(documentPath);
        }

        @Override
        void refresh(boolean first) {
            Map<String, Object> now = store.read(ref.path);
            if (!first && (now == null ? last == null : now.equals(last))) {
                return;
            }
            last = now;
            final DocumentSnapshot snapshot = new DocumentSnapshot(store, ref.path, now);
            store.post(() -> {
                if (active) {
                    // The error argument is always null in this stub, while the real client can
                    // call the listener with a FirebaseFirestoreException and no snapshot.
                    listener.onEvent(snapshot, null);
                }
            });
        }
    }
}

// Stand-in for com.google.firebase.firestore.FirebaseFirestore (firebase-firestore is not served here).
// Not the library: one in-memory store of documents for this process. Writes apply at once; snapshot
// listeners get their first snapshot and every later change on the main thread, as the real client does.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;

    /** Every stored document, by its full slash-separated path. */
    private final Map<String, Map<String, Object>> documents = new TreeMap<>();
    private final List<Registration> registrations = new ArrayList<>();
    private Handler mainHandler;

    private FirebaseFirestore() {
    }

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    // ---- store (package-private, used by the references) ----

    synchronized Map<String, Object> read(String path) {
        Map<String, Object> data = documents.get(path);
        return data == null ? null : DocumentMapper.deepCopyMap(data);
    }

    /** The documents directly inside a collection, ordered by id, as snapshots. */
    synchronized List<DocumentSnapshot> list(String collectionPath) {
        List<DocumentSnapshot> result = new ArrayList<>();
        String prefix = collectionPath + "/";
        for (Map.Entry<String, Map<String, Object>> e : documents.entrySet()) {
            String key = e.getKey();
            if (key.startsWith(prefix) && key.indexOf('/', prefix.length()) < 0) {
                result.add(new DocumentSnapshot(this, key, DocumentMapper.deepCopyMap(e.getValue())));
            }
        }
        return result;
    }

    /** Replaces (or, with null, removes) one document and tells the listeners that see it. */
    synchronized void write(String path, Map<String, Object> data) {
        if (data == null) {
            documents.remove(path);
        } else {
            documents.put(path, DocumentMapper.deepCopyMap(data));
        }
        for (Registration r : new ArrayList<>(registrations)) {
            if (r.concerns(path)) {
                r.refresh(false);
            }
        }
    }

    synchronized ListenerRegistration register(Registration registration) {
        registrations.add(registration);
        registration.refresh(true);
        return registration;
    }

    synchronized void unregister(Registration registration) {
        registrations.remove(registration);
    }

    void post(Runnable runnable) {
        synchronized (this) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(runnable);
    }

    /** One snapshot listener; refresh works out what changed and posts it to the main thread. */
    abstract static class Registration implements ListenerRegistration {
        final FirebaseFirestore store;
        volatile boolean active = true;

        Registration(FirebaseFirestore store) {
            this.store = store;
        }

        abstract boolean concerns(String documentPath);

        abstract void refresh(boolean first);

        @Override
        public void remove() {
            active = false;
            store.unregister(this);
        }
    }
}

// Stand-in for com.google.firebase.firestore.Query (firebase-firestore is not served here). Not the
// library: an immutable description (collection, field filters, one order field, a limit) that is run
// against FirebaseFirestore's in-memory store.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Query {
    final FirebaseFirestore firestore;
    final String collectionPath;
    private final List<Filter> filters;
    private final String orderField;
    private final long limit;

    Query(FirebaseFirestore firestore, String collectionPath) {
        this(firestore, collectionPath, new ArrayList<>(), null, -1);
    }

    private Query(FirebaseFirestore firestore, String collectionPath, List<Filter> filters, String orderField, long limit) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.filters = filters;
        this.orderField = orderField;
        this.limit = limit;
    }

    private Query withFilter(String field, boolean arrayContains, Object value) {
        List<Filter> more = new ArrayList<>(filters);
        more.add(new Filter(field, arrayContains, DocumentMapper.toStore(value)));
        return new Query(firestore, collectionPath, more, orderField, limit);
    }

    public Query whereEqualTo(String field, Object value) {
        return withFilter(field, false, value);
    }

    /**
     * Several array-contains filters are accepted in this stub and all must match; the real client
     * rejects a second one with IllegalArgumentException.
     */
    public Query whereArrayContains(String field, Object value) {
        return withFilter(field, true, value);
    }

    /** Ascending order on a field; documents without the field are left out, as in the real store. */
    public Query orderBy(String field) {
        // A second orderBy replaces the earlier order field in this stub, whereas the real Query
        // keeps both and sorts by the later one among equal values of the first.
        return new Query(firestore, collectionPath, filters, field, limit);
    }

    /**
     * Zero gives an empty result and a negative value means no limit in this stub, unlike the real
     * client, which throws IllegalArgumentException for a limit that is not positive.
     */
    public Query limit(long limit) {
        return new Query(firestore, collectionPath, filters, orderField, limit);
    }

    public Task<QuerySnapshot> get() {
        List<DocumentSnapshot> docs = run();
        List<DocumentChange> changes = new ArrayList<>();
        for (int i = 0; i < docs.size(); i++) {
            changes.add(new DocumentChange(DocumentChange.Type.ADDED, docs.get(i)));
        }
        // The Task is already complete when returned, with no server round trip; the real one
        // completes later and can fail.
        return Tasks.forResult(new QuerySnapshot(docs, changes));
    }

    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        return firestore.register(new QueryRegistration(this, listener));
    }

    /** The matching documents in query order. */
    List<DocumentSnapshot> run() {
        List<DocumentSnapshot> result = new ArrayList<>();
        for (DocumentSnapshot doc : firestore.list(collectionPath)) {
            if (matches(doc)) {
                result.add(doc);
            }
        }
        if (orderField != null) {
            // a stable sort keeps the id order among equal values
            Collections.sort(result, (a, b) -> DocumentMapper.compare(a.get(orderField), b.get(orderField)));
        }
        if (limit >= 0 && result.size() > limit) {
            result = new ArrayList<>(result.subList(0, (int) limit));
        }
        return result;
    }

    private boolean matches(DocumentSnapshot doc) {
        if (orderField != null && !doc.contains(orderField)) {
            return false;
        }
        for (Filter f : filters) {
            Object stored = doc.get(f.field);
            if (f.arrayContains) {
                if (!(stored instanceof List)) {
                    return false;
                }
                boolean found = false;
                for (Object item : (List<?>) stored) {
                    if (DocumentMapper.sameValue(item, f.value)) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    return false;
                }
            } else if (!doc.contains(f.field) || !DocumentMapper.sameValue(stored, f.value)) {
                return false;
            }
        }
        return true;
    }

    private static final class Filter {
        final String field;
        final boolean arrayContains;
        final Object value;

        Filter(String field, boolean arrayContains, Object value) {
            this.field = field;
            this.arrayContains = arrayContains;
            this.value = value;
        }
    }

    /** Delivers the first result and then the added / modified / removed documents of each change. */
    private static final class QueryRegistration extends FirebaseFirestore.Registration {
        private final Query query;
        private final EventListener<QuerySnapshot> listener;
        private Map<String, DocumentSnapshot> last = new LinkedHashMap<>();

        QueryRegistration(Query query, EventListener<QuerySnapshot> listener) {
            super(query.firestore);
            this.query = query;
            this.listener = listener;
        }

        @Override
        boolean concerns(String documentPath) {
            int slash = documentPath.lastIndexOf('/');
            return slash > 0 && documentPath.substring(0, slash).equals(query.collectionPath);
        }

        @Override
        void refresh(boolean first) {
            List<DocumentSnapshot> now = query.run();
            Map<String, DocumentSnapshot> current = new LinkedHashMap<>();
            List<DocumentChange> changes = new ArrayList<>();
            for (DocumentSnapshot doc : now) {
                current.put(doc.getId(), doc);
                DocumentSnapshot before = last.get(doc.getId());
                if (before == null) {
                    changes.add(new DocumentChange(DocumentChange.Type.ADDED, doc));
                } else if (!before.getData().equals(doc.getData())) {
                    changes.add(new DocumentChange(DocumentChange.Type.MODIFIED, doc));
                }
            }
            for (DocumentSnapshot before : last.values()) {
                if (!current.containsKey(before.getId())) {
                    changes.add(new DocumentChange(DocumentChange.Type.REMOVED, before));
                }
            }
            boolean reordered = !new ArrayList<>(last.keySet()).equals(new ArrayList<>(current.keySet()));
            last = current;
            if (!first && changes.isEmpty() && !reordered) {
                return;
            }
            final QuerySnapshot snapshot = new QuerySnapshot(now, changes);
            store.post(() -> {
                if (active) {
                    listener.onEvent(snapshot, null);
                }
            });
        }
    }
}

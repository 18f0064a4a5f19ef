// Stand-in for com.google.firebase.firestore.FieldValue (firebase-firestore is not served here).
// Not the library: array union / array removal markers that a write resolves against the stored value.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class FieldValue {
    private final List<Object> elements;

    FieldValue(Object[] elements) {
        this.elements = new ArrayList<>();
        for (Object e : elements) {
            this.elements.add(DocumentMapper.toStore(e));
        }
    }

    /** Adds each element that the stored array does not hold yet. */
    public static FieldValue arrayUnion(Object... elements) {
        return new FieldValue(elements) {
            @Override
            Object apply(List<Object> current) {
                for (Object e : this.elementsCopy()) {
                    if (!containsValue(current, e)) {
                        current.add(e);
                    }
                }
                return current;
            }
        };
    }

    /** Removes every occurrence of each element from the stored array. */
    public static FieldValue arrayRemove(Object... elements) {
        return new FieldValue(elements) {
            @Override
            Object apply(List<Object> current) {
                List<Object> kept = new ArrayList<>();
                for (Object item : current) {
                    if (!containsValue(this.elementsCopy(), item)) {
                        kept.add(item);
                    }
                }
                return kept;
            }
        };
    }

    abstract Object apply(List<Object> current);

    List<Object> elementsCopy() {
        return DocumentMapper.cast(DocumentMapper.copy(elements));
    }

    static boolean containsValue(List<Object> list, Object value) {
        for (Object item : list) {
            if (DocumentMapper.sameValue(item, value)) {
                return true;
            }
        }
        return false;
    }

    /** The value to store: a marker applied to the old value (a non-array counts as empty), else as given. */
    static Object resolve(Object value, Object oldValue) {
        if (!(value instanceof FieldValue)) {
            return value;
        }
        List<Object> current = oldValue instanceof List
                ? new ArrayList<>(DocumentMapper.<List<Object>>cast(DocumentMapper.copy(oldValue)))
                : new ArrayList<>();
        return ((FieldValue) value).apply(current);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + Arrays.toString(elements.toArray());
    }
}

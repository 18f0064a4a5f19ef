// Stand-in for com.google.firebase.firestore.DocumentSnapshot (firebase-firestore is not served here).
// Not the library: a copy of one document's fields at one moment (no fields if it does not exist).
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {
    private final FirebaseFirestore firestore;
    private final String path;
    private final Map<String, Object> data;

    DocumentSnapshot(FirebaseFirestore firestore, String path, Map<String, Object> data) {
        this.firestore = firestore;
        this.path = path;
        this.data = data;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public boolean exists() {
        return data != null;
    }

    /** A copy of the fields, or null when the document does not exist. */
    public Map<String, Object> getData() {
        return data == null ? null : DocumentMapper.deepCopyMap(data);
    }

    /** A field's value (a dotted name reaches into nested maps), or null. */
    public Object get(String field) {
        return data == null ? null : DocumentMapper.copy(DocumentMapper.getField(data, field));
    }

    public boolean contains(String field) {
        return data != null && DocumentMapper.hasField(data, field);
    }

    public String getString(String field) {
        return fieldAs(field, String.class);
    }

    public Boolean getBoolean(String field) {
        return fieldAs(field, Boolean.class);
    }

    /** The document as a model object (its setters or fields are filled), or null when it does not exist. */
    public <T> T toObject(Class<T> valueType) {
        return data == null ? null : DocumentMapper.fromStore(data, valueType, valueType);
    }

    private <T> T fieldAs(String field, Class<T> type) {
        Object value = get(field);
        if (value != null && !type.isInstance(value)) {
            throw new RuntimeException("Field '" + field + "' is not a " + type.getSimpleName() + " in " + path);
        }
        return type.cast(value);
    }

    @Override
    public String toString() {
        return "DocumentSnapshot{key=" + path + ", data=" + data + "}";
    }
}

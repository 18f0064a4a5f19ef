// Stand-in for the Firebase Realtime Database client (com.google.firebase:firebase-database), which is
// not served here. It is not the library: a small in-memory tree in this process, with only the
// members the project calls, plus one read-back hook for tests.
package com.google.firebase.database;

import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    /** The root of the tree: each node is a Map of child name to node or leaf value. */
    final Map<String, Object> root = new LinkedHashMap<>();

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }

}

// Stand-in for com.google.firebase.firestore.ListenerRegistration (firebase-firestore is not served here).
package com.google.firebase.firestore;

public interface ListenerRegistration {
    /** Stops the snapshot listener; nothing is delivered to it afterwards. */
    void remove();
}

// Stand-in for com.google.firebase.firestore.FirebaseFirestoreException (firebase-firestore is not served
// here): the error of a store operation or snapshot listener.
package com.google.firebase.firestore;

import com.google.firebase.FirebaseException;

public class FirebaseFirestoreException extends FirebaseException {
    public FirebaseFirestoreException(String message) {
        super(message);
    }
}

// Stand-in for com.google.firebase.auth.AuthResult (firebase-auth is not served here): the result type of
// a sign-in task; the project reads nothing from it.
package com.google.firebase.auth;

public interface AuthResult {
}

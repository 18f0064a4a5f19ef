// Stand-in for com.google.firebase.firestore.PropertyName (firebase-firestore is not served here): names
// the stored field of a model property (on its getter, setter or field) when it differs from the
// property name, e.g. a getStatus() stored as "msgStatus".
package com.google.firebase.firestore;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.FIELD})
public @interface PropertyName {
    String value();
}

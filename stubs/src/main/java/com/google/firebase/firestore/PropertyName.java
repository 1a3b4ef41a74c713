// Stand-in for com.google.firebase.firestore.PropertyName (firebase-firestore is not served): the
// document field name of a property, read by QueryDocumentSnapshot.toObject from a getter, a
// setter or a public field.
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

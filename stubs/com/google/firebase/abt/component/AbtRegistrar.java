// Stand-in for com.google.firebase.abt.component.AbtRegistrar, an internal of Firebase A/B Testing that is not served here:
// only the members that the SDK glue in app/actions/MultiTypeHelper.kt calls.
package com.google.firebase.abt.component;

public class AbtRegistrar {
    public static Object a(com.google.firebase.components.ComponentContainer container) {
        return null;
    }
}

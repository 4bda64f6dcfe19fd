/*
 * Implements Connection and Marker without adding methods and carries one mutable HeldState field.
 */
package app.actions;

import link.Connection;
import markers.Marker;

public final class StateHolder implements Connection, Marker {
    public HeldState state;
}

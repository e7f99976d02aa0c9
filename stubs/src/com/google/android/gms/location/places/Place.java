/*
 * Stand-in for Google Places' Place: the id and name of the place that the picker returned.
 */
package com.google.android.gms.location.places;

public interface Place {
    String getId();

    CharSequence getName();
}

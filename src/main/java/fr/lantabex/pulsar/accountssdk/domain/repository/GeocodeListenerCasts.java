/*
 * Casts an arbitrary Object to Geocoder.GeocodeListener without checking it first.
 */
package fr.lantabex.pulsar.accountssdk.domain.repository;

import android.location.Geocoder;

public abstract class GeocodeListenerCasts {
    public static Geocoder.GeocodeListener asGeocodeListener(Object value) {
        // A null value comes back as null, and any other non-listener throws ClassCastException.
        return (Geocoder.GeocodeListener) value;
    }
}

/*
 * Converts an SDK MapLocation into a Google Maps LatLng.
 */
package fr.lantabex.pulsar.gms.maps

import com.google.android.gms.maps.model.LatLng
import fr.lantabex.pulsar.sdk.platform.maps.MapLocation

fun MapLocation.toLatLng(): LatLng = LatLng(latitude, longitude)

package fr.lantabex.pulsar.hms.maps

import com.huawei.hms.maps.model.LatLng
import fr.lantabex.pulsar.sdk.platform.maps.MapLocation

/**
 * Bridges the SDK location type to the Huawei Maps LatLng.
 */
fun MapLocation.toLatLng(): LatLng = LatLng(latitude, longitude)

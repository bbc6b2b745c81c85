/*
 * Maps each permission name a web page may request to the Android runtime permissions it needs.
 * FILES needs none.
 */
package fr.lantabex.pulsar.sdk.ui.webview

import android.Manifest

enum class WebPermission(val webName: String, val permission: List<String>) {
    FILES("FILES", emptyList()),
    CAMERA("CAMERA", listOf(Manifest.permission.CAMERA)),
    CONTACT("CONTACT", listOf(Manifest.permission.READ_CONTACTS)),
    GEOLOCATION("LOCATION", listOf(Manifest.permission.ACCESS_FINE_LOCATION))
}

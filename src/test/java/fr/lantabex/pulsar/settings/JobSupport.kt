package fr.lantabex.pulsar.settings

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import fr.lantabex.pulsar.app.AppDriver
import org.robolectric.Shadows.shadowOf

/** The More tab. */
fun AppDriver.openMore(): AppDriver = steps("tap More")

/** The signed-in customer's settings screen, through the More menu. */
fun AppDriver.openSettings(): AppDriver = openMore().steps("tap Settings")

private fun View.descendants(): List<View> =
    listOf(this) + ((this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).descendants() } } ?: emptyList())

/** The address the shown web view loaded. */
fun AppDriver.webViewUrl(): String? =
    activity.window.decorView.descendants().filterIsInstance<WebView>().firstOrNull()?.let { shadowOf(it).lastLoadedUrl }

/** Whether the screen shows a view of that id name. */
fun AppDriver.has(idName: String): Boolean {
    val id = app.resources.getIdentifier(idName, "id", app.packageName)
    return activity.window.decorView.descendants().any { it.id == id && it.isShown }
}

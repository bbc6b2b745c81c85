package fr.lantabex.pulsar.contact

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import fr.lantabex.pulsar.app.AppDriver
import java.net.URL
import org.robolectric.Shadows.shadowOf

/** The address the shown web view loaded, or null. */
fun AppDriver.webViewUrl(): String? {
    fun all(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
    return all(activity.window.decorView).filterIsInstance<WebView>().firstNotNullOfOrNull { shadowOf(it).lastLoadedUrl }
}

/** The page at that address, as the web view would get it. */
fun page(url: String): String = URL(url).readText()

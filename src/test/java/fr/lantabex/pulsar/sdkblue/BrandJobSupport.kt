package fr.lantabex.pulsar.sdkblue

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import fr.lantabex.pulsar.app.AppDriver
import org.robolectric.Shadows.shadowOf

private fun View.allViews(): List<View> =
    listOf(this) + ((this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).allViews() } } ?: emptyList())

/** The address the web view of the shown screen loaded (null: none loaded). */
fun AppDriver.loadedUrl(): String? =
    activity.window.decorView.allViews().filterIsInstance<WebView>().firstNotNullOfOrNull { shadowOf(it).lastLoadedUrl }

/** The web view screen's page: its address and the form it posts (the fragment's web view configuration). */
fun AppDriver.webViewPage(): Pair<String, String?> {
    val fragment = (activity as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments
        .first { it is fr.lantabex.pulsar.sdk.ui.webview.GenericWebViewFragment }
    val arguments = checkNotNull(fragment.arguments)
    @Suppress("DEPRECATION")
    val config = arguments.getParcelable<fr.lantabex.pulsar.sdk.ui.webview.WebViewConfig>("WEB_VIEW_CONFIG_PARCELABLE_KEY")
    return checkNotNull(config).url to arguments.getString("WEB_VIEW_POST_PARAMS_KEY")
}

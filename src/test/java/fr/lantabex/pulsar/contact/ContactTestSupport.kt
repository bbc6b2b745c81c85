package fr.lantabex.pulsar.contact

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import fr.lantabex.pulsar.app.AppDriver
import java.net.URL
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The mail app of the test device: it shows nothing and answers the mail intent it receives. */
class MailAppActivity : Activity()

/** Installs [MailAppActivity] as the device's mail app (what answers ACTION_SENDTO mailto:). */
fun installMailApp() {
    val info = ResolveInfo().apply {
        activityInfo = ActivityInfo().apply {
            packageName = "org.example.mail"
            name = MailAppActivity::class.java.name
        }
    }
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), info)
}

/** The address the shown web view loaded, or null. */
fun AppDriver.webViewUrl(): String? {
    fun all(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
    return all(activity.window.decorView).filterIsInstance<WebView>().firstNotNullOfOrNull { shadowOf(it).lastLoadedUrl }
}

/** The page at that address, as the web view would get it. */
fun page(url: String): String = URL(url).readText()

package fr.lantabex.pulsar.settings

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.CompoundButton
import android.widget.TextView
import fr.lantabex.pulsar.app.AppDriver
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The More tab. */
fun AppDriver.openMore(): AppDriver = steps("tap More")

/** The signed-in customer's settings screen, through the More menu. */
fun AppDriver.openSettings(): AppDriver = openMore().steps("tap Settings")

private fun View.descendants(): List<View> =
    listOf(this) + ((this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).descendants() } } ?: emptyList())

/** The switch of the settings row whose label is [label]. */
fun AppDriver.switchOf(label: String): CompoundButton {
    val text = activity.window.decorView.descendants().first { (it as? TextView)?.text?.toString() == label }
    return (text.parent as View).descendants().filterIsInstance<CompoundButton>().first()
}

/** Taps the switch of the settings row labelled [label] (the rows' switches have no text of their own). */
fun AppDriver.toggle(label: String): AppDriver {
    switchOf(label).performClick()
    settle()
    return this
}

/** The option at [index] of the single-choice dialog shown (its radio buttons' ids are their indexes). */
fun dialogOption(index: Int): CompoundButton =
    ShadowDialog.getLatestDialog().window!!.decorView.descendants().filterIsInstance<CompoundButton>().first { it.id == index }

/** Picks the option at [index] of the single-choice dialog shown. */
fun AppDriver.chooseOption(index: Int): AppDriver {
    dialogOption(index).performClick()
    settle()
    return this
}

/** The address the shown web view loaded. */
fun AppDriver.webViewUrl(): String? =
    activity.window.decorView.descendants().filterIsInstance<WebView>().firstOrNull()?.let { shadowOf(it).lastLoadedUrl }

/** Whether the screen shows a view of that id name. */
fun AppDriver.has(idName: String): Boolean {
    val id = app.resources.getIdentifier(idName, "id", app.packageName)
    return activity.window.decorView.descendants().any { it.id == id && it.isShown }
}

package fr.lantabex.pulsar.accounts

import android.transition.Transition
import android.view.View
import android.view.ViewGroup
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import fr.lantabex.pulsar.app.AppDriver
import java.util.Locale

/**
 * Plays the top screen's enter transitions the way the platform's enter coordinator would (Robolectric plays no
 * activity transitions): each listener hears the start then the end, then the activity hears that its enter
 * animation is complete. The account screens load on that end; the transaction carousel raises its sheet.
 */
fun AppDriver.endEnterTransition(): AppDriver {
    val window = activity.window
    listOfNotNull(window.sharedElementEnterTransition, window.enterTransition).forEach { transition ->
        @Suppress("UNCHECKED_CAST")
        val listeners = Transition::class.java.getDeclaredField("mListeners").apply { isAccessible = true }
            .get(transition) as? List<Transition.TransitionListener>
        listeners?.toList()?.forEach {
            it.onTransitionStart(transition)
            it.onTransitionEnd(transition)
        }
    }
    activity.onEnterAnimationComplete()
    settle()
    return this
}

/** Pulls the screen's list down as a finger would: its swipe-refresh layout starts refreshing and tells its listener. */
fun AppDriver.pullToRefresh(): AppDriver {
    fun find(view: View): SwipeRefreshLayout? = view as? SwipeRefreshLayout
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
    val layout = checkNotNull(find(activity.window.decorView)) { "no pull-to-refresh on ${screen()}" }
    val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        .get(layout) as SwipeRefreshLayout.OnRefreshListener
    layout.isRefreshing = true
    listener.onRefresh()
    settle()
    return this
}

/** An amount as the app writes it, e.g. "+8 861,50 €" (spaces of any width read as one). */
fun euros(value: Double, signed: Boolean = true): String =
    String.format(Locale.FRANCE, if (signed) "%+,.2f €" else "%,.2f €", value).plain()

fun String.plain(): String = replace('\u202f', ' ').replace('\u00a0', ' ')

/** Whether a shown text contains that text, spaces of any width read as one. */
fun AppDriver.showsPlain(text: String): Boolean = texts().any { it.plain().contains(text.plain()) }

/**
 * Lays the screen out again, as the next frame does on a device: a Compose page that a tab brings into a pager is
 * measured only on the pass after the one that attached it, which Robolectric's looper does not schedule by itself.
 */
fun AppDriver.relayout(): AppDriver {
    fun request(view: View) {
        view.requestLayout()
        (view as? ViewGroup)?.let { group -> (0 until group.childCount).forEach { request(group.getChildAt(it)) } }
    }
    request(activity.window.decorView)
    settle()
    return this
}

/** The address that the top screen's web view page opens. */
fun AppDriver.webViewUrl(): String {
    val fragment = (activity as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments
        .first { it is fr.lantabex.pulsar.sdk.ui.webview.GenericWebViewFragment }
    @Suppress("DEPRECATION")
    return checkNotNull(fragment.requireArguments()
        .getParcelable<fr.lantabex.pulsar.sdk.ui.webview.WebViewConfig>("WEB_VIEW_CONFIG_PARCELABLE_KEY")).url
}

package fr.lantabex.pulsar.accounts

import fr.lantabex.pulsar.app.AppDriver
import java.util.Locale

/** An amount as the app writes it, e.g. "+8 861,50 €" (spaces of any width read as one). */
fun euros(value: Double, signed: Boolean = true): String =
    String.format(Locale.FRANCE, if (signed) "%+,.2f €" else "%,.2f €", value).plain()

fun String.plain(): String = replace('\u202f', ' ').replace('\u00a0', ' ')

/** Whether a shown text contains that text, spaces of any width read as one. */
fun AppDriver.showsPlain(text: String): Boolean = showsAny { it.plain().contains(text.plain()) }

/** The address that the top screen's web view page opens. */
fun AppDriver.webViewUrl(): String {
    val fragment = (activity as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments
        .first { it is fr.lantabex.pulsar.sdk.ui.webview.GenericWebViewFragment }
    @Suppress("DEPRECATION")
    return checkNotNull(fragment.requireArguments()
        .getParcelable<fr.lantabex.pulsar.sdk.ui.webview.WebViewConfig>("WEB_VIEW_CONFIG_PARCELABLE_KEY")).url
}

package fr.lantabex.pulsar.greencoach.ui.webview

import android.app.Activity
import androidx.core.os.bundleOf
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.ui.AbstractActivity
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationParameters
import fr.lantabex.pulsar.sdk.ui.webview.GenericWebViewActivity
import fr.lantabex.pulsar.sdk.ui.webview.WebViewConfig
import fr.lantabex.pulsar.sdk.ui.webview.WebViewType

class GreenGenericWebViewActivity : GenericWebViewActivity()

/**
 * Uses this activity's own configuration and the default web view type.
 */
@JvmName("openGreenCoachWebViewFrom")
fun AbstractActivity.openGreenCoachWebView(
    url: String,
    title: String
) = launchGreenCoachWebView(pulsarConfiguration, url, title)

/**
 * The same, with the activity passed first (the form most screens call).
 */
fun openGreenCoachWebView(
    context: AbstractActivity,
    url: String,
    title: String
) = context.openGreenCoachWebView(url, title)

/**
 * The WebViewConfig is put under "WEB_VIEW_CONFIG_PARCELABLE_KEY", and that bundle is passed under
 * bundleExtraName. By default the title is empty and the type is STATELESS_WEB_VIEW_HEADER.
 */
fun Activity.launchGreenCoachWebView(
    configuration: PulsarConfiguration,
    url: String,
    title: String = "",
    type: WebViewType = WebViewType.STATELESS_WEB_VIEW_HEADER
) = configuration.navigateTo(
    this,
    NavigationKey.GREEN_COACH_WEB_VIEW,
    NavigationParameters(
        bundle = bundleOf(
            "WEB_VIEW_CONFIG_PARCELABLE_KEY" to WebViewConfig(
                url,
                title,
                type
            )
        ),
        bundleExtraName = "WEB_VIEW_CONFIG_BUNDLE_EXTRA_KEY"
    )
)

package fr.lantabex.pulsar.sdk.ui.controller.navigation

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.core.os.bundleOf
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.ui.AbstractActivity
import fr.lantabex.pulsar.sdk.ui.AbstractFragment
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationParameters
import fr.lantabex.pulsar.sdk.ui.webview.WebViewConfig
import fr.lantabex.pulsar.sdk.ui.webview.WebViewType
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toQueryString

/**
 * Builds the intent to open a url in a WebView.
 *
 * Based on [Activity] to provide a more generic extension.
 */
fun Activity.buildWebViewIntent(
    configuration: PulsarConfiguration,
    url: String,
    title: String = "",
    type: WebViewType = WebViewType.STATELESS_WEB_VIEW
): Intent = configuration.prepareIntent(
    context = this,
    key = NavigationKey.WEBVIEW,
    navigationParameters = NavigationParameters(
        bundle = bundleOf("WEB_VIEW_CONFIG_PARCELABLE_KEY" to WebViewConfig(url, title, type)),
        bundleExtraName = "WEB_VIEW_CONFIG_BUNDLE_EXTRA_KEY"
    )
)

/**
 * Navigation extension to open a url in a WebView for result.
 *
 * Based on [Activity] to provide a more generic extension.
 */
fun Activity.startWebView(
    configuration: PulsarConfiguration,
    url: String,
    title: String = "",
    type: WebViewType = WebViewType.STATELESS_WEB_VIEW,
    launcher: ActivityResultLauncher<Intent>,
    authenticated: Boolean = true,
    postParams: Map<String, String>? = null
) = configuration.navigateToForResult(
    activity = this,
    key = NavigationKey.WEBVIEW,
    launcher = launcher,
    navigationParameters = NavigationParameters(
        bundle = bundleOf(
            "WEB_VIEW_CONFIG_PARCELABLE_KEY" to WebViewConfig(url, title, type),
            "WEB_VIEW_CONFIG_AUTHENTICATED" to authenticated,
            "WEB_VIEW_POST_PARAMS_KEY" to postParams?.toQueryString()
        ),
        bundleExtraName = "WEB_VIEW_CONFIG_BUNDLE_EXTRA_KEY"
    )
)

/**
 * Navigation extension to open a url from [Activity] in a WebView with Universal Link feature.
 */
fun Activity.startWebViewWithUniversalLink(
    configuration: PulsarConfiguration,
    url: String,
    title: String = "",
    type: WebViewType = WebViewType.STATELESS_WEB_VIEW,
    authenticated: Boolean = true,
    postParams: Map<String, String>? = null,
    isUniversalLink: Boolean = false
) = configuration.navigateTo(
    this,
    NavigationKey.WEBVIEW,
    NavigationParameters(
        bundle = bundleOf(
            "WEB_VIEW_CONFIG_PARCELABLE_KEY" to WebViewConfig(url, title, type),
            "WEB_VIEW_CONFIG_AUTHENTICATED" to authenticated,
            "WEB_VIEW_POST_PARAMS_KEY" to postParams?.toQueryString()
        ),
        bundleExtraName = "WEB_VIEW_CONFIG_BUNDLE_EXTRA_KEY",
        isUniversalLink = isUniversalLink
    )
)

/**
 * Navigation extension to open a url from [AbstractActivity] in a WebView for result.
 */
fun AbstractActivity.startWebViewFromActivity(
  url: String,
  title: String = "",
  type: WebViewType = WebViewType.STATELESS_WEB_VIEW,
  authenticated: Boolean = true,
  postParams: Map<String, String>? = null,
  launcher: ActivityResultLauncher<Intent>
) = startWebView(
  configuration = pulsarConfiguration,
  url = url,
  title = title,
  type = type,
  launcher = launcher,
  authenticated = authenticated,
  postParams = postParams
)

/**
 * Navigation extension to open a url from [AbstractFragment] in a WebView for result.
 */
fun AbstractFragment.startWebViewFromFragment(
    url: String,
    title: String = "",
    type: WebViewType = WebViewType.STATELESS_WEB_VIEW,
    launcher: ActivityResultLauncher<Intent>,
    authenticated: Boolean = true,
) = requireActivity().startWebView(
    configuration = pulsarConfiguration,
    url = url,
    title = title,
    type = type,
    launcher = launcher,
    authenticated = authenticated
)

/**
 * Navigation extension to open a url from [AbstractFragment] in a WebView.
 */
fun AbstractFragment.openWebViewFromFragment(
    url: String,
    title: String = "",
    type: WebViewType = WebViewType.STATELESS_WEB_VIEW,
    authenticated: Boolean = true,
) = requireActivity().startWebViewWithUniversalLink(
    configuration = pulsarConfiguration,
    url = url,
    title = title,
    type = type,
    authenticated = authenticated
)

/*
 * Appends each map entry as a query parameter, in iteration order.
 */
package fr.lantabex.pulsar.sdk.utils.webview.ymodule

import android.net.Uri

internal fun Uri.Builder.appendParams(queryParams: Map<String, String>) = apply {
    queryParams.forEach { (key, value) -> appendQueryParameter(key, value) }
}

/*
 * Appends each map entry as a query parameter and returns the same builder for chaining.
 */
package fr.lantabex.pulsar.sdk.utils.extension.kotlin

import android.net.Uri

fun Uri.Builder.appendParams(params: Map<String, String>): Uri.Builder {
    for (param in params) {
        appendQueryParameter(param.key, param.value)
    }
    return this
}

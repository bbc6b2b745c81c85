/*
 * Turns a map into an Android Bundle via key-value pairs, or into key=value pairs joined by "&".
 */
package fr.lantabex.pulsar.sdk.utils.extension.kotlin

import android.os.Bundle
import androidx.core.os.bundleOf

fun Map<String, Any?>.toBundle(): Bundle {
    return bundleOf(*this.toList().toTypedArray())
}

fun Map<String, Any>.toQueryString(): String {
    return entries.joinToString("&") { "${it.key}=${it.value}" }
}

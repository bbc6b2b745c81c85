@file:JvmName("PostalAddressKt")

package fr.lantabex.pulsar.profilesdk.ui.model

/**
 * Skips the first location item and joins the remaining non-empty ones on separate lines.
 */
private fun List<String>?.joinNonBlankLines() = this
    ?.ifEmpty { null }
    ?.drop(1)
    ?.filter(String::isNotEmpty)
    ?.joinToString("\n")

/**
 * A one-item list yields "" rather than null, since only the first item is dropped.
 */
fun List<String>?.toAddressLine() = joinNonBlankLines()

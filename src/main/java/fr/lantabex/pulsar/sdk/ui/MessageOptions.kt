/*
 * Content for a message dialog. Every field may be left out, and hideToolbar defaults to false.
 */
package fr.lantabex.pulsar.sdk.ui

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

data class MessageOptions(
    val screenTitle: StringFactory? = null,
    val title: StringFactory? = null,
    val message: StringFactory? = null,
    val illustration: Int? = null,
    val hideToolbar: Boolean = false
)

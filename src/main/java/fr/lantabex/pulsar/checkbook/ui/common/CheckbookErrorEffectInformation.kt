/*
 * Bundles an optional title, message and illustration resource with a flag for custom actions, off
 * by default.
 */
package fr.lantabex.pulsar.checkbook.ui.common

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

data class CheckbookErrorEffectInformation(
    val title: StringFactory? = null,
    val message: StringFactory? = null,
    val illustration: Int? = null,
    val shouldDisplayCustomActions: Boolean = false
)

package fr.lantabex.pulsar.sdk.ui

import android.view.View
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

/**
 * Every field defaults to null or false, so callers set only what they need.
 */
data class ActionOptions(
    val primaryAction: ((View) -> Unit)? = null,
    val primaryActionName: StringFactory? = null,
    val secondaryAction: ((View) -> Unit)? = null,
    val secondaryActionName: StringFactory? = null,
    val isClosable: Boolean = false
)

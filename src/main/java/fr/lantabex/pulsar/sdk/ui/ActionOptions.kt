/*
 * Holds optional primary and secondary dialog callbacks, each given the dialog fragment, their
 * label factories and a closable flag.
 */
package fr.lantabex.pulsar.sdk.ui

import androidx.appcompat.app.AppCompatDialogFragment
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

data class ActionOptions(
    val primaryAction: ((AppCompatDialogFragment) -> Unit)? = null,
    val primaryActionName: StringFactory? = null,
    val secondaryAction: ((AppCompatDialogFragment) -> Unit)? = null,
    val secondaryActionName: StringFactory? = null,
    val isClosable: Boolean = false
)

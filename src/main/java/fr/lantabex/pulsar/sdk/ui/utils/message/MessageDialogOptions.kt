/*
 * Bundles the message content and button actions that MessageDialogFragment reads, each defaulting
 * to an empty options object.
 */
package fr.lantabex.pulsar.sdk.ui.utils.message

import fr.lantabex.pulsar.sdk.ui.ActionOptions
import fr.lantabex.pulsar.sdk.ui.MessageOptions

data class MessageDialogOptions(
    val message: MessageOptions = MessageOptions(),
    val action: ActionOptions = ActionOptions()
)

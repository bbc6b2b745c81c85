/*
 * Contract for showing either a generic message built from message and action options, or a
 * generic error for a Throwable with optional title, message and retry action.
 */
package fr.lantabex.pulsar.sdk.ui

import androidx.appcompat.app.AppCompatDialogFragment
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

interface BaseError {

    /**
     * Show generic error message
     */
    fun showGenericMessage(
        messageOptions: MessageOptions = MessageOptions(),
        actionOptions: ActionOptions = ActionOptions()
    )

    fun showGenericError(
        error: Throwable,
        screenTitle: StringFactory? = null,
        message: StringFactory? = null,
        retryAction: ((AppCompatDialogFragment) -> Unit)? = null,
        retryActionName: StringFactory? = null
    )

}

package fr.lantabex.pulsar.sdk.ui

import android.view.View
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

interface BaseError {

    /**
     * Show generic error message
     */
    fun displayGenericMessage(
        messageOptions: MessageOptions = MessageOptions(),
        actionOptions: ActionOptions = ActionOptions()
    )

    /**
     * Only error is required; title, message, retry action and its name may be left null.
     */
    fun displayGenericError(
        error: Throwable,
        screenTitle: StringFactory? = null,
        message: StringFactory? = null,
        retryAction: ((View) -> Unit)? = null,
        retryActionName: StringFactory? = null
    )

}

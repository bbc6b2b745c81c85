/*
 * Shows an error dialog with a fixed illustration and two buttons. The primary button opens the
 * contact agency detail screen, and the secondary button only closes. Two extension functions
 * serve activities and fragments. Each builds the same MessageOptions and ActionOptions and hands
 * them to showGenericMessage.
 */
package fr.lantabex.pulsar.cards.ui.utils

import androidx.appcompat.app.AppCompatDialogFragment
import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.sdk.ui.AbstractActivity
import fr.lantabex.pulsar.sdk.ui.AbstractFragment
import fr.lantabex.pulsar.sdk.ui.ActionOptions
import fr.lantabex.pulsar.sdk.ui.MessageOptions
import fr.lantabex.pulsar.sdk.ui.controller.navigation.navigateToContactAgencyDetail
import fr.lantabex.pulsar.sdk.ui.controller.navigation.navigateToContactAgencyDetailFromFragment
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources

/**
 * With closeActivity true (the default), both buttons finish the host activity. With false, they
 * only dismiss the dialog passed to the lambda. In the primary action, navigation is requested
 * before either close step.
 */
fun AbstractActivity.displayErrorWithContact(
    title: StringFactory,
    message: StringFactory?,
    closeActivity: Boolean = true
) {
    showGenericMessage(
        MessageOptions(
            title = title,
            message = message,
            illustration = R.drawable.p
        ),
        actionOptions = ActionOptions(
            primaryAction = {
                this@displayErrorWithContact.navigateToContactAgencyDetail()
                if (closeActivity) finish() else it.dismiss()
            },
            primaryActionName = fromResources(R.string.E4),
            secondaryAction = { if (closeActivity) finish() else it.dismiss() },
            secondaryActionName = fromResources(R.string.N4)
        )
    )
}

/**
 * Has no closeActivity option, so both buttons only dismiss the dialog and the fragment stays
 * open. Navigation goes through the fragment-specific helper.
 */
fun AbstractFragment.displayErrorWithContact(
    title: StringFactory,
    message: StringFactory?
) {
    showGenericMessage(
        MessageOptions(
            title = title,
            message = message,
            illustration = R.drawable.p
        ),
        actionOptions = ActionOptions(
            primaryAction = {
                this@displayErrorWithContact.navigateToContactAgencyDetailFromFragment()
                it.dismiss()
            },
            primaryActionName = fromResources(R.string.E4),
            secondaryAction = { it.dismiss() },
            secondaryActionName = fromResources(R.string.N4)
        )
    )
}

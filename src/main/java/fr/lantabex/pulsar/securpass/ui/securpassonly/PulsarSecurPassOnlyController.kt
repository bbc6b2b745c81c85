/*
 * Chooses what to show when the SecurPass-only flow receives an enrolment status: a message for a
 * pending validation, the blocked-PIN flow, a message for a locked enrolment, or onboarding.
 * showEnrolmentStatus checks the flags in a fixed order and returns at the first match, so a
 * status with several flags set gets the earliest branch. Both message dialogs close themselves
 * from their primary action. Only the locked-enrolment message sends an analytics page tag.
 */
package fr.lantabex.pulsar.securpass.ui.securpassonly

import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.domain.model.securpass.ProcessContextType
import fr.lantabex.pulsar.sdk.domain.model.securpass.SecurPassEnrolmentStatus
import fr.lantabex.pulsar.sdk.ui.AbstractActivity
import fr.lantabex.pulsar.sdk.ui.ActionOptions
import fr.lantabex.pulsar.sdk.ui.MessageOptions
import fr.lantabex.pulsar.sdk.ui.securpass.SecurPassOnlyController
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.date.formatCompactDate
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.securpass.R
import fr.lantabex.pulsar.securpass.configuration.sendTag
import fr.lantabex.pulsar.securpass.ui.controller.navigateToHomeWithOnBoarding
import fr.lantabex.pulsar.securpass.ui.controller.startBlockedPin
import fr.lantabex.pulsar.securpass.ui.onboarding.adapter.SecurPassOnBoardingEntry

internal class PulsarSecurPassOnlyController(
    private val tagManager: TagManager,
    private val pulsarConfiguration: PulsarConfiguration
) : SecurPassOnlyController {

    /**
     * Sends the page-load tag before showing the dialog, and the primary action only dismisses it.
     */
    private fun displayEnrolledLocked(activity: AbstractActivity) {

        tagManager.sendTag("securpass_application_Pageload_fonctionnalitesecurpassindisponible")

        activity.showGenericMessage(
            MessageOptions(
                title = R.string.a3.fromResources(),
                message = R.string.Z2.fromResources(),
                illustration = R.drawable.d
            ),
            ActionOptions(primaryAction = { it.dismiss() }, primaryActionName = R.string.j.fromResources())
        )
    }

    private fun displayEnrolledOnValidation(
        activity: AbstractActivity,
        securPassEnrolmentStatus: SecurPassEnrolmentStatus
    ) {

        // The title includes the activation date when getActivationDate returns one: the formatted
        // date becomes the argument of R.string.c3. When it returns null, the dateless R.string.d3
        // is used instead.
        val title = securPassEnrolmentStatus.getActivationDate()
            ?.formatCompactDate()
            ?.let { formattedDate -> R.string.c3.fromResources(formattedDate) }
            ?: R.string.d3.fromResources()

        activity.showGenericMessage(
            MessageOptions(
                title = title,
                message = R.string.b3.fromResources(),
                illustration = R.drawable.d
            ),
            ActionOptions(primaryAction = { it.dismiss() }, primaryActionName = R.string.j.fromResources())
        )
    }

    /**
     * The order matters. A status that is both on validation and locked gets the validation
     * message, because that check runs first and returns.
     */
    override fun showEnrolmentStatus(
        activity: AbstractActivity,
        securPassEnrolmentStatus: SecurPassEnrolmentStatus
    ) {

        if (securPassEnrolmentStatus.isUserEnrolledOnValidation) {
            displayEnrolledOnValidation(activity, securPassEnrolmentStatus)
            return
        }

        if (securPassEnrolmentStatus.isUserEnrolledButLocked) {
            // Hands off to the blocked-PIN flow with an UNKNOWN process context, and no dialog is
            // shown in this case.
            startBlockedPin(activity, ProcessContextType.UNKNOWN, true)
            return
        }

        if (securPassEnrolmentStatus.isEnrolmentLocked) {
            displayEnrolledLocked(activity)
            return
        }

        // This is reached only when none of the three flags is set.
        navigateToHomeWithOnBoarding(
            pulsarConfiguration,
            activity,
            SecurPassOnBoardingEntry.SECURPASS_ONLY
        )
    }
}

/*
 * Decides what the ineligibility screen shows and what its primary button does, based on the
 * eligibility status fetched in start. start stores the status and sends an analytics tag. It then
 * asks the view to show an entry, an unavailable message, the coming-soon page or a generic error.
 * onPrimaryAction reads the stored status again, so the status must be set before any button is
 * wired.
 */
package fr.lantabex.pulsar.securpass.ui.ineligible

import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.general.GeneralFeatures
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.domain.model.UserParameters
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.securpass.configuration.SecurPassCustomTags
import fr.lantabex.pulsar.securpass.configuration.ineligibilityReasonOf
import fr.lantabex.pulsar.securpass.configuration.sendErrorTag
import fr.lantabex.pulsar.securpass.configuration.sendIneligibilityTag
import fr.lantabex.pulsar.securpass.domain.usecase.model.SecurPassEligibilityStatus
import fr.lantabex.pulsar.securpass.domain.usecase.state.SecurPassStateUseCase

/**
 * Eligibility is computed in upstream. Depending on eligibility status, route to the relevant page
 */
internal class SecurPassIneligiblePresenter(
    scheduler: SchedulerProvider,
    private val stateUseCase: SecurPassStateUseCase,
    private val pulsarConf: PulsarConfiguration,
    private val tagManager: TagManager
) : AbstractPresenter<SecurPassIneligibleContract.View>(scheduler), SecurPassIneligibleContract.Presenter {

    /**
     * Set in the success callback of start; reading it before a successful fetch throws
     * UninitializedPropertyAccessException.
     */
    lateinit var securPassEligibilityStatus: SecurPassEligibilityStatus

    override fun onPrimaryAction() = when (securPassEligibilityStatus) {
        SecurPassEligibilityStatus.CARD_IS_MISSING -> {
            // Only a card-missing user who is not a CeNet client, as judged with the
            // REQUIRE_USER_CE feature flag, is sent to card management; all other users just close
            // the screen. For example, a fetched CARD_IS_MISSING with isCeNetClient false leads to
            // navigateToCardsManage, which also finishes the activity.
            if (userParameters.isCeNetClient(pulsarConf.isFeatureEnabled(GeneralFeatures.REQUIRE_USER_CE)).not()) {
                view.navigateToCardsManage()
            } else {
                view.close()
            }
        }
        else -> view.close()
    }

    override fun onSecondaryAction() = view.close()

    override fun start() {
        stateUseCase.fetchState().handleSubscription(
            { response ->
                securPassEligibilityStatus = response.securPassEligibilityStatus
                when (securPassEligibilityStatus) {
                    // An eligible user who still reaches this screen is shown the agency-block
                    // entry and tagged with that reason.
                    SecurPassEligibilityStatus.ELIGIBLE -> {
                        tagManager.sendIneligibilityTag(
                            "securpass_application_Pageload_noneligiblesecurpass",
                            SecurPassCustomTags.IneligibilityReason.BLOCKED_BY_AGENCY
                        )
                        view.showIneligibility(SecurPassIneligibilityEntity.BLOCKED_BY_AGENCY)
                    }
                    // An undefined status is tagged as a technical error and shows the unavailable
                    // message instead of an entry.
                    SecurPassEligibilityStatus.UNDEFINED -> {
                        tagManager.sendErrorTag(
                            "securpass_application_Pageload_autre_erreur",
                            SecurPassCustomTags.ErrorType.TECHNICAL_ERROR
                        )
                        view.displayServiceUnavailable()
                    }
                    // This status opens the coming-soon page rather than showing an ineligibility
                    // entry.
                    SecurPassEligibilityStatus.NOT_ALLOW_AGENCY -> {
                        trackStatus(securPassEligibilityStatus)
                        view.navigateToComingSoon()
                    }
                    else -> {
                        trackStatus(securPassEligibilityStatus)
                        // Every remaining status goes through toIneligibilityEntity; for example,
                        // CARD_AND_MAIL_MISSING becomes the card-and-mail entry.
                        view.showIneligibility(response.securPassEligibilityStatus.toIneligibilityEntity())
                    }
                }
            }, { error ->
                tagManager.sendErrorTag(
                    "securpass_application_Pageload_autre_erreur",
                    SecurPassCustomTags.ErrorType.fromThrowable(error)
                )
                // Fetch failures are tagged with an error type derived from the throwable before
                // the generic error is shown.
                view.showGenericError(error)
            }
        )
    }

    /**
     * Read from the configuration on each access, not cached.
     */
    val userParameters: UserParameters
        get() = pulsarConf.userParameters

    /**
     * xiti tagging
     */
    private fun trackStatus(status: SecurPassEligibilityStatus) {
        // Uses the same page-load tag name as the ELIGIBLE branch, but takes the reason from
        // ineligibilityReasonOf for the given status.
        tagManager.sendIneligibilityTag(
            "securpass_application_Pageload_noneligiblesecurpass",
            ineligibilityReasonOf(status)
        )
    }
}

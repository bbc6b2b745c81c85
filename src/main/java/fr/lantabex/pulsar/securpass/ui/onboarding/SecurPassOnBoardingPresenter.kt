/*
 * Drives the SecurPass enrolment interstitial. The view first calls setOnBoardingEntry, which
 * stores whether the screen came from onboarding and derives the page tag, origin and context from
 * the entry; start then sends the page-load tag with those values, so the entry must be set before
 * start. checkSecurPassStatus shows a loader and fetches the SecurPass state. It then shows the
 * already-enrolled state when the device limit is reached, and otherwise either launches risk
 * assessment directly or moves the view to the next step. Failures are tagged and shown, and the
 * loader is hidden on both paths.
 */
package fr.lantabex.pulsar.securpass.ui.onboarding

import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.securpass.configuration.SecurPassCustomTags
import fr.lantabex.pulsar.securpass.configuration.maxSecurPassOnDevice
import fr.lantabex.pulsar.securpass.configuration.originOfTransaction
import fr.lantabex.pulsar.securpass.configuration.sendErrorTag
import fr.lantabex.pulsar.securpass.configuration.sendTag
import fr.lantabex.pulsar.securpass.domain.usecase.enrolment.SecurPassEnrolmentUseCase
import fr.lantabex.pulsar.securpass.domain.usecase.state.SecurPassStateUseCase
import fr.lantabex.pulsar.securpass.ui.onboarding.adapter.SecurPassOnBoardingEntry
import fr.lantabex.pulsar.securpass.ui.validation.outband.translation.SecurPassTransactionTranslator

internal class SecurPassOnBoardingPresenter(
    scheduler: SchedulerProvider,
    private val securPassStateUseCase: SecurPassStateUseCase,
    private val tagManager: TagManager,
    private val securPassTransactionTranslator: SecurPassTransactionTranslator,
    private val securPassEnrolmentUseCase: SecurPassEnrolmentUseCase,
    private val pulsarConfiguration: PulsarConfiguration
) : AbstractPresenter<SecurPassOnBoardingContract.View>(scheduler), SecurPassOnBoardingContract.Presenter {
    /**
     * When true, a passing status check launches risk assessment itself instead of asking the view
     * for the next step.
     */
    private var fromOnBoarding: Boolean = false
    /**
     * The default equals the AUTOPROMO page tag, so a start before setOnBoardingEntry is tagged as
     * autopromo with UNDEFINED dimensions.
     */
    private var pageTag: String = "securpass_application_Pageload_interstitielautopromo"
    private var functionality: SecurPassCustomTags.Functionality = SecurPassCustomTags.Functionality.UNDEFINED
    private var origin: SecurPassCustomTags.Origin = SecurPassCustomTags.Origin.UNDEFINED
    /**
     * Never reassigned in this class, so it is always sent as UNDEFINED.
     */
    private var type: SecurPassCustomTags.Type = SecurPassCustomTags.Type.UNDEFINED
    private var context: SecurPassCustomTags.Context = SecurPassCustomTags.Context.UNDEFINED

    /**
     * Functionality is ENROLMENT for every entry. The when expressions cover the enum
     * exhaustively, so a new entry will not compile until each mapping handles it.
     */
    private fun configureTracking(securPassOnBoardingType: SecurPassOnBoardingEntry) {
        functionality = SecurPassCustomTags.Functionality.ENROLMENT

        // The transaction-based origin is read from the translator now, not when start sends the
        // tag.
        origin = when (securPassOnBoardingType) {
            // extract origin from transaction
            SecurPassOnBoardingEntry.SECURPASS_ONLY, SecurPassOnBoardingEntry.MARKETING_DIGITAL -> originOfTransaction(securPassTransactionTranslator.authenticationTransaction)
            // take used origin if not responding to a transaction
            SecurPassOnBoardingEntry.AUTOPROMO -> SecurPassCustomTags.Origin.AUTOPROMO
            SecurPassOnBoardingEntry.AGENCY_INVITATION -> SecurPassCustomTags.Origin.ENROLLMENT_AGENCY

            SecurPassOnBoardingEntry.DEFAULT -> SecurPassCustomTags.Origin.SELFCARE

        }

        // For example, AGENCY_INVITATION yields origin ENROLLMENT_AGENCY, context SETTINGS and the
        // conseiller page tag.
        context = when (securPassOnBoardingType) {
            SecurPassOnBoardingEntry.AUTOPROMO -> SecurPassCustomTags.Context.PUSH
            SecurPassOnBoardingEntry.SECURPASS_ONLY, SecurPassOnBoardingEntry.MARKETING_DIGITAL -> SecurPassCustomTags.Context.OPERATION
            SecurPassOnBoardingEntry.AGENCY_INVITATION, SecurPassOnBoardingEntry.DEFAULT -> SecurPassCustomTags.Context.SETTINGS

        }

        pageTag = when (securPassOnBoardingType) {
            SecurPassOnBoardingEntry.SECURPASS_ONLY -> "securpass_application_Pageload_interstitielincitationsecurpassonly"
            SecurPassOnBoardingEntry.AUTOPROMO -> "securpass_application_Pageload_interstitielautopromo"
            SecurPassOnBoardingEntry.AGENCY_INVITATION -> "securpass_application_Pageload_interstitielincitationconseiller"
            SecurPassOnBoardingEntry.DEFAULT -> "securpass_application_Pageload_interstitielselfcare"
            SecurPassOnBoardingEntry.MARKETING_DIGITAL -> "securpass_application_Pageload_interstitielmarketingdigital"

        }
    }

    /**
     * Runs only after a successful state fetch where the device limit is not reached.
     */
    private fun continueEnrolment() {
        if (fromOnBoarding) {
            // launch enrolment immediately
            securPassEnrolmentUseCase.emitRiskAssessment()
        } else {
            // otherwise, navigate to the next step
            view.showNextStep()
        }
    }

    /**
     * check if the user can activate securpass
     */
    override fun checkSecurPassStatus() {
        // The loader is shown before the fetch, and each callback hides it only after it has
        // updated the view.
        view.showLoading()

        // On error, an error tag with a type derived from the throwable is sent before the view
        // shows the error.
        securPassStateUseCase.fetchState().handleSubscription(
            onSuccess = {
                if (it.isDeviceLimitReached(pulsarConfiguration.maxSecurPassOnDevice)) {
                    view.showAlreadyEnrolled()
                } else {
                    continueEnrolment()
                }
                view.hideLoading()
            },
            onError = {
                tagManager.sendErrorTag(
                    "securpass_application_Pageload_autre_erreur",
                    SecurPassCustomTags.ErrorType.fromThrowable(it)
                )
                view.showError(it)
                view.hideLoading()
            }
        )
    }

    /**
     * A second call overwrites the mode and all tracking values, but a page tag already sent is
     * not resent.
     */
    override fun setOnBoardingEntry(securPassOnBoardingType: SecurPassOnBoardingEntry, isFromOnBoarding: Boolean) {
        fromOnBoarding = isFromOnBoarding
        configureTracking(securPassOnBoardingType)
    }

    override fun start() {
        super.start()
        // Sent after the base start, once per start call, using whatever setOnBoardingEntry last
        // stored.
        tagManager.sendTag(pageTag, functionality, origin, type, context)
    }
}

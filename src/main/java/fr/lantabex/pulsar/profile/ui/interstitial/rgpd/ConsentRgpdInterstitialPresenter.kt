/*
 * Drives the consent interstitial's view and records the user's choice through ConsentUseCase.
 * start() runs two chained checks: whether consent was already given today, then whether the
 * status is negative and older than six months. The second result is stored in awaitingReply, and
 * the view moves to its next step. accept, refuse and proceed all go through postConsent, which
 * sends a status and routes the view on the result. consentType chooses the texts and the
 * analytics tag names. start() should run before proceed(), otherwise awaitingReply is still
 * false.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.rgpd

import fr.lantabex.pulsar.comm.bapi.model.consent.ConsentStatus
import fr.lantabex.pulsar.comm.bapi.model.consent.ConsentType
import fr.lantabex.pulsar.profile.R
import fr.lantabex.pulsar.profile.domain.usecase.ConsentUseCase
import fr.lantabex.pulsar.sdk.domain.interstitial.InterstitialManager
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import timber.log.Timber

class ConsentRgpdInterstitialPresenter(
    scheduler: SchedulerProvider,
    private val interstitialManager: InterstitialManager,
    private val consentUseCase: ConsentUseCase,
    private val tagManager: TagManager,
    consentTypeNotification: ConsentType
) : AbstractPresenter<ConsentRgpdInterstitialContract.View>(scheduler),
    ConsentRgpdInterstitialContract.Presenter {

    /**
     * Set only by the second check in start(); read by proceed() and postConsent(). It is reset to
     * false after any successful post, so a later post sends NO_RESPONSE and an empty label.
     */
    private var awaitingReply = false // Default value, to be modified when getting notification info

    private var consentType: ConsentType = consentTypeNotification

    /**
     * Any type other than RGPD_PAYMENT gets the second pair of title and message; the final flag
     * is true only for RGPD_RECEIPTS.
     */
    private fun populateView() {
        val title =
            if (consentType == ConsentType.RGPD_PAYMENT) R.string.P.fromResources() else R.string.R.fromResources()
        val message =
            if (consentType == ConsentType.RGPD_PAYMENT) R.string.Q.fromResources(R.string.c) else R.string.S.fromResources(
                R.string.c
            )
        val abstract = R.string.T.fromResources()
        view.displayInterstitial(
            title,
            message,
            abstract,
            consentType == ConsentType.RGPD_RECEIPTS
        )
    }

    /**
     * RGPD_RECEIPTS uses its own tag carrying stateRGPD "true"; every other type shares one
     * generic tag. The default flags mean a successful post leads to goToAcknowledge().
     */
    override fun acceptConsent() {
        when (consentType) {
            ConsentType.RGPD_RECEIPTS -> tagManager.tag(
                "consentementrgpd_application_Clickevent_consentementrgpd_push_interstitielavisimpot_accepter",
                "stateRGPD" to "true"
            )
            else -> tagManager.tag("reglages_application_Clickevent_consentementrgpdpush_accepter")
        }

        postConsent(ConsentStatus.YES)
    }

    override fun dismiss() {
        interstitialManager.dismiss()
    }

    /**
     * Mirrors acceptConsent() with the refusal tags, stateRGPD "false", and ConsentStatus.NO.
     */
    override fun refuseConsent() {
        when (consentType) {
            ConsentType.RGPD_RECEIPTS -> tagManager.tag(
                "consentementrgpd_application_Clickevent_consentementrgpd_push_interstitielavisimpot_refuser",
                "stateRGPD" to "false"
            )
            else -> tagManager.tag("reglages_application_Clickevent_consentementrgpdpush_refuser")
        }

        postConsent(ConsentStatus.NO)
    }

    override fun proceed() {
        // For example, after start() found an old negative status (awaitingReply true) this posts
        // NO; otherwise it posts NO_RESPONSE.
        val consentStatus = if (awaitingReply) ConsentStatus.NO else ConsentStatus.NO_RESPONSE
        // On success this fills the interstitial through populateView() instead of acknowledging.
        // Because onLoad is true, a failure closes the notification without showing an error.
        postConsent(consentStatus, shouldAcknowledge = false, shouldLoadInterstitial = true, onLoad = true)
    }

    /**
     * In the success branch shouldLoadInterstitial wins over shouldAcknowledge; with both false,
     * the notification is dismissed.
     */
    fun postConsent(
        consentStatus: ConsentStatus,
        shouldAcknowledge: Boolean = true,
        shouldLoadInterstitial: Boolean = false,
        onLoad: Boolean = false
    ) {
        view.showLoadingMessage()

        // awaitingReply is read here, before the success callback clears it, so only the first
        // post after a positive check carries "Non système".
        consentUseCase.postConsentRgpd(
                consentStatus,
                if (awaitingReply) "Non système" else "",
                consentType
            ).handleSubscription(
            {
                awaitingReply = false
                when {
                    shouldLoadInterstitial -> populateView()
                    shouldAcknowledge -> view.goToAcknowledge()
                    else -> view.dismissNotification()
                }
            },
            {
                // Failures during loading close quietly; any other failure shows an error whose
                // action dismisses through interstitialManager.
                if (onLoad)
                    view.dismissNotification()
                else
                    view.showError(interstitialManager::dismiss)
            }
        )
    }

    override fun start() {
        view.showLoadingMessage()

        // Any failure in either check logs the error and dismisses the notification.
        consentUseCase.hasUserAlreadyConsentedRgpdToday(consentType).handleSubscription(
            { userHasAlreadyAcceptedConsentRgpdToday ->
                if (userHasAlreadyAcceptedConsentRgpdToday) {
                    view.goToAcknowledge()
                } else {
                    consentUseCase.isConsentStatusNegativeAndOlderThanSixMonths(consentType).handleSubscription(
                        { status ->
                            awaitingReply = status
                            // Runs after awaitingReply is stored, so a proceed() triggered by this
                            // step sees the fresh value.
                            view.nextStep()
                            when (consentType) {
                                ConsentType.RGPD_RECEIPTS -> tagManager.tag(
                                    "consentementrgpd_application_Pageload_consentementrgpd_push_interstitielavisimpot_affichage"
                                )
                                else -> tagManager.tag("reglages_application_Pageload_consentementrgpdpush")
                            }
                        },
                        {
                            Timber.e(it)
                            view.dismissNotification()
                        }
                    )
                }
            },
            {
                Timber.e(it)
                view.dismissNotification()
            }
        )
    }

    override fun acknowledge(notificationId: String?) {
        // A null id cannot be acknowledged, so the interstitial is simply dismissed.
        if (notificationId != null)
            interstitialManager.acknowledgeNotification(notificationId)
        else
            interstitialManager.dismiss()
    }

    companion object
}

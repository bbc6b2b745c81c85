/*
 * Drives the confirmation step for a minor's residency tax question. It tags analytics on page
 * load and on each button. On continue, it asks the profile use case to update the
 * self-certification and routes the view according to the returned status. Known statuses lead
 * either to the thank page or to the operatory mode screen. A failed call shows a generic error
 * and dismisses the interstitial. setAcknowledgementId must run before onAcknowledgementResult if
 * the interstitial is to be acknowledged rather than dismissed.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.residencytaxminor.confirmation

import fr.lantabex.pulsar.profile.domain.usecase.ProfileUseCase
import fr.lantabex.pulsar.profile.ui.model.UpdateEaiStatus
import fr.lantabex.pulsar.sdk.domain.interstitial.InterstitialManager
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

internal class ResidencyTaxMinorConfirmationPresenter(
    scheduler: SchedulerProvider,
    private val profileUseCase: ProfileUseCase,
    private val tagManager: TagManager,
    private val interstitialManager: InterstitialManager
) : AbstractPresenter<ResidencyTaxMinorConfirmationContract.View>(scheduler), ResidencyTaxMinorConfirmationContract.Presenter {

    /**
     * Stays null until setAcknowledgementId is called, and while it is null
     * onAcknowledgementResult can only dismiss the interstitial.
     */
    private var acknowledgementId: String? = null

    override fun setAcknowledgementId(acknowledgementId: String) {
        this.acknowledgementId = acknowledgementId
    }

    override fun onDismissClicked() {
        tagManager.tag("profil_application_Clickevent_residencefiscalemineur-nationaliteusa_Oui")
        view.navigateToOperatoryMode()
    }

    override fun onContinueClicked(minorPhysicalPersonId: String?) {
        tagManager.tag("profil_application_Clickevent_residencefiscalemineur-nationaliteusa_Non")
        // The flag is always true and the minor id is passed through even when it is null. Only
        // the result's updateEaiStatus reaches onSuccess. On failure, onError shows the error,
        // tags it as DEFAULT_ERROR and calls onAcknowledgementResult(false), which dismisses the
        // interstitial.
        profileUseCase.updateSelfCertification(true, minorPhysicalPersonId).map { it.updateEaiStatus }.handleSubscription(
            onSuccess = { updateEaiStatus ->
                when (updateEaiStatus) {
                    // These three statuses count as success and go straight to the thank page with
                    // no extra tag.
                    UpdateEaiStatus.EAI_EVENT_POSTED,
                    UpdateEaiStatus.EAI_SIGNATURE_IN_PROGRESS,
                    UpdateEaiStatus.EAI_ALREADY_COMPLETED -> view.navigateToThankPage()
                    // The other three statuses are tagged with their enum name as typeErreur, for
                    // example typeErreur to EAI_STATUS_NOT_FOUND, and then lead to operatory mode.
                    UpdateEaiStatus.EAI_IS_NOT_FRENCH_RESIDENT,
                    UpdateEaiStatus.EAI_STATUS_NOT_FOUND,
                    UpdateEaiStatus.DEFAULT_ERROR -> {
                        tagManager.tag("profil_application_Pageload_residencefiscalemineur-erreur", Pair("typeErreur", updateEaiStatus.name))
                        view.navigateToOperatoryMode()
                    }
                }

            },
            onError = {
                view.showGenericError(it)
                tagManager.tag("profil_application_Pageload_residencefiscalemineur-erreur", Pair("typeErreur", "DEFAULT_ERROR"))
                onAcknowledgementResult(false)
            }
        )
    }

    override fun start() {
        super.start()
        tagManager.tag("profil_application_Pageload_residencefiscalemineur-nationaliteusa")
    }

    // Acknowledges the interstitial only when asked to and an id is known; otherwise dismisses it.
    override fun onAcknowledgementResult(acknowledgement: Boolean) {
        // Copying the mutable property into a local lets the null check smart-cast it to String
        // for the acknowledge call.
        val currentAcknowledgementId = acknowledgementId
        if (acknowledgement && currentAcknowledgementId != null) {
            interstitialManager.acknowledgeNotification(currentAcknowledgementId)
        } else {
            interstitialManager.dismiss()
        }
    }

}

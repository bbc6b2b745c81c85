/*
 * Drives the Paylib configuration screen: it answers the activation button, loads the enrollment
 * state to build the menu, and handles deactivation. Loading goes through the init manager. On
 * success it tags the page when initializing, applies the result and shows the menu. On failure
 * handleError either shows the BAPI error's own message or a generic technical error that closes
 * the activity. showMenu stores the adhesion type in currentAdhesionType so that deactivatePaylib
 * can restore the menu if the delete request fails.
 */
package fr.lantabex.pulsar.transfer.ui.ptopconfiguration

import fr.lantabex.pulsar.comm.bapi.error.BAPIException
import fr.lantabex.pulsar.comm.bapi.error.hasToBeDisplayedOnly
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.ui.ActionOptions
import fr.lantabex.pulsar.sdk.ui.MessageOptions
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.domain.model.enums.TransferPaylibAdhesionTypeEnum
import fr.lantabex.pulsar.transfer.domain.model.paylib.PaylibCheckEnrollment
import fr.lantabex.pulsar.transfer.domain.usecase.PaylibEnrollmentInitManager
import fr.lantabex.pulsar.transfer.domain.usecase.PaylibEnrollmentUseCase
import fr.lantabex.pulsar.transfer.ui.ptopconfiguration.adapters.AccountOptions
import fr.lantabex.pulsar.transfer.ui.ptopconfiguration.adapters.Activate
import fr.lantabex.pulsar.transfer.ui.ptopconfiguration.adapters.Condition
import fr.lantabex.pulsar.transfer.ui.ptopconfiguration.adapters.Settings
import fr.lantabex.pulsar.transfer.ui.ptopconfiguration.adapters.TransferPtoPConfigurationMenuEntry
import timber.log.Timber

internal class PtoPConfigurationPresenter(
    scheduler: SchedulerProvider,
    private val enrollmentUseCase: PaylibEnrollmentUseCase,
    private val enrollmentInitManager: PaylibEnrollmentInitManager,
    private val tagManager: TagManager,
) : AbstractPresenter<PtoPConfigurationContract.View>(scheduler), PtoPConfigurationContract.Presenter {

    /**
     * Stays NA until the first showMenu call. Every menu rebuild overwrites it, including the
     * optimistic one in deactivatePaylib.
     */
    private var currentAdhesionType: TransferPaylibAdhesionTypeEnum = TransferPaylibAdhesionTypeEnum.NA

    /**
     * Checks run in order: an enrolled user is offered deactivation first, and the phone number is
     * only checked for a user who is not enrolled.
     */
    override fun activatePaylibButtonClicked() {
        if (enrollmentUseCase.isEnrolled()) {
            view.displayDeactivatePaylibDialog()
        } else if (enrollmentUseCase.getPaylibEnrollment().phoneNumber.isEmpty()) {
            displayErrorPhoneNumber()
        } else {
            view.goToPaylibActivation()
        }
    }

    /**
     * isInitializing only controls page-view tagging; loading, menu building and error handling
     * run the same either way.
     */
    override fun getPaylibInformation(isInitializing: Boolean) {
        view.showLoading()
        enrollmentInitManager.loadPaylibEnrollment().handleSubscription(onSuccess = { resultEnrollment: PaylibCheckEnrollment ->
            view.hideLoading()
            val tpate = resultEnrollment.adhesionType
            if (isInitializing) {
                // The status label is derived from both the enrolled flag and the adhesion type,
                // so it is sent only after a successful load.
                tagManager.tag(
                    "reglages_application_Pageload_parametrespaylib",
                    "statutServicePaylib" to TransferPaylibAdhesionTypeEnum.getAdhesionLabel(
                        resultEnrollment.isEnrolled,
                        tpate
                    )
                )
            }
            enrollmentInitManager.applyEnrollmentResult(resultEnrollment)
            showMenu(resultEnrollment.isEnrolled, tpate)
        }, onError = { error ->
            if (isInitializing) {
                // On failure the same page event is still tagged, but without the service status,
                // since none was loaded.
                tagManager.tag("reglages_application_Pageload_parametrespaylib")
            }
            Timber.e(error)
            view.hideLoading()
            handleError(error)
        })
    }

    /**
     * Only BAPIException carries a server message that may be shown as is; any other throwable
     * gets the generic technical error.
     */
    private fun handleError(error: Throwable) {
        if (error is BAPIException) {
            checkTransferError(error)
        } else {
            displayTransferTechnicalError()
        }
    }

    private fun checkTransferError(error: BAPIException) {
        // Errors flagged to be displayed only are shown with their own message and just dismiss
        // the dialog, leaving the screen open.
        if (error.hasToBeDisplayedOnly()) {
            view.showGenericMessage(
                MessageOptions(
                    title = R.string.N0.fromResources(),
                    message = error.message.fromText()
                ),
                ActionOptions({ it.dismiss() })
            )
        } else {
            displayTransferTechnicalError()
        }
    }

    private fun displayErrorPhoneNumber() {
        view.showGenericMessage(
            MessageOptions(
                title = R.string.W2.fromResources(),
                message = R.string.X2.fromResources()
            ),
            ActionOptions({ it.dismiss() })
        )
    }

    /**
     * Unlike the other dialogs, dismissing this one also finishes the hosting activity, so the
     * user leaves the screen.
     */
    private fun displayTransferTechnicalError() {
        tagManager.tag("virements_application_Pageload_erreurserveur-generique", "typeErreur" to "erreur generique")
        view.showGenericMessage(
            actionOptions = ActionOptions(
                primaryAction = {
                    it.dismiss()
                    it.activity?.finish()
                }
            )
        )
    }

    /**
     * Example: with type NA and not enrolled, the list is Activate(false), null, Condition, and
     * the view gets two entries. With type B and not enrolled, it is AccountOptions, Settings,
     * Condition.
     */
    private fun showMenu(isEnrolled: Boolean, adhesionType: TransferPaylibAdhesionTypeEnum) {
        currentAdhesionType = adhesionType
        // Type B shows account options in place of the activation toggle. Settings appear only
        // when enrolled or when the type is not NA; otherwise the entry is null and left out of
        // the list the view receives. Condition is always listed.
        val menuEntries: List<TransferPtoPConfigurationMenuEntry?> = listOf(
            if (adhesionType == TransferPaylibAdhesionTypeEnum.B) {
                AccountOptions
            } else {
                Activate(isEnrolled)
            },
            if (isEnrolled || adhesionType != TransferPaylibAdhesionTypeEnum.NA) Settings else null,
            Condition
        )
        view.showMenu(menuEntries.filterNotNull())
    }

    override fun deactivatePaylib() {
        // The menu switches to the deactivated state before the delete request completes. On
        // failure it is restored as enrolled, with the previous adhesion type.
        val previousAdhesionType = currentAdhesionType
        showMenu(false, TransferPaylibAdhesionTypeEnum.NA)
        view.showEditionToast()
        // On success the local enrollment is reset and the state is reloaded from the server. That
        // reload replaces the optimistic menu with the real one.
        enrollmentUseCase.deleteEnrollment().handleSubscription(onSuccess = {
            enrollmentUseCase.resetEnrollment()
            view.showEditionLoader()
            getPaylibInformation()
        }, onError = {
            showMenu(true, previousAdhesionType)
            view.showEditionError()
        })
    }
}

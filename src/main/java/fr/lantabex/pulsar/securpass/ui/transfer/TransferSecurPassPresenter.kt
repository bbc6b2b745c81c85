/*
 * Drives the screen that offers to transfer or reinstall SecurPass. initialize stores the
 * onboarding flag and the transfer type, then derives the analytics tag values that start() sends,
 * so initialize must run before start for the tag to match the type. setTransferType either asks
 * the view for a runtime permission or shows the chosen UI at once. After a grant,
 * onPermissionGranted fetches state and may switch to the reinstall UI. proceed and postpone both
 * split on the onboarding flag: during onboarding they go through the enrolment use case,
 * otherwise they act on the view.
 */
package fr.lantabex.pulsar.securpass.ui.transfer

import fr.lantabex.pulsar.sdk.authentication.securpass.log.addLogPrefix
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.securpass.configuration.SecurPassCustomTags
import fr.lantabex.pulsar.securpass.configuration.sendTag
import fr.lantabex.pulsar.securpass.data.sdk.permission.SecurPassPermissionController
import fr.lantabex.pulsar.securpass.domain.usecase.enrolment.SecurPassEnrolmentUseCase
import fr.lantabex.pulsar.securpass.domain.usecase.state.SecurPassStateUseCase
import timber.log.Timber

class TransferSecurPassPresenter(
    scheduler: SchedulerProvider,
    private val stateUseCase: SecurPassStateUseCase,
    private val permissionController: SecurPassPermissionController,
    private val tagManager: TagManager,
    private val enrolmentUseCase: SecurPassEnrolmentUseCase
) : AbstractPresenter<SecurPassTransferContract.View>(scheduler), SecurPassTransferContract.Presenter {

    private var fromLoginOnBoarding = false
    private var transferType: TransferType = TransferType.TRANSFER
    private var functionality: SecurPassCustomTags.Functionality = SecurPassCustomTags.Functionality.UNDEFINED
    private var origin: SecurPassCustomTags.Origin = SecurPassCustomTags.Origin.UNDEFINED
    private var tagType: SecurPassCustomTags.Type = SecurPassCustomTags.Type.UNDEFINED
    private var context: SecurPassCustomTags.Context = SecurPassCustomTags.Context.UNDEFINED
    /**
     * The default is the transfer page name, so tagging before configureTags runs still names the
     * transfer interstitial, with all other tag values UNDEFINED.
     */
    private var pageName: String = "securpass_application_Pageload_interstitieltransfert"

    override fun initialize(isFromLoginOnBoarding: Boolean, transferType: TransferType) {
        this.fromLoginOnBoarding = isFromLoginOnBoarding
        this.transferType = transferType
        configureTags()
    }

    /**
     * During onboarding, postponing is delegated to the enrolment use case and the view is not
     * closed here. From elsewhere the screen only closes.
     */
    override fun postpone() {
        if (fromLoginOnBoarding)
            enrolmentUseCase.postponeEnrolment()
        else
            view.close()
    }

    override fun proceed() {
        view.showToastMessage()
        // The fetched state is ignored. A successful fetch is only a gate for finishTransfer, and
        // any failure shows an error.
        stateUseCase.fetchState().handleSubscription({ finishTransfer() },
            { view.displayError() }
        )
    }

    override fun onPermissionGranted() {
        view.showToastMessage()
        stateUseCase.fetchState().handleSubscription({
                // The fetched state decides the UI, whatever type was requested before the
                // permission prompt. For example, a TRANSFER request whose state reports
                // hasUserReinstallAndLooseSecurpass ends up showing REINSTALL.
                val transferType = if (it.hasUserReinstallAndLooseSecurpass())
                    TransferType.REINSTALL.also {
                        Timber.i("Display Reinstall UI with permission from onboarding = $fromLoginOnBoarding".addLogPrefix())
                    }
                else TransferType.TRANSFER

                view.showTransferType(transferType)
            },
            { view.displayError() }
        )
    }

    /**
     * REINSTALL never requests a permission. TRANSFER requests one only when permissionController
     * reports runtime permission support. Otherwise the given type is shown directly.
     */
    override fun setTransferType(transferType: TransferType) {
        // Only a transfer may need the runtime permission to be requested first
        if (transferType != TransferType.REINSTALL && permissionController.isRuntimePermissionSupported()) {
            Timber.e("Display Reinstall (${transferType == TransferType.REINSTALL}) or Transfer UI --> ask for permission from onboarding = $fromLoginOnBoarding".addLogPrefix())
            view.requestPermission()
        } else {
            if (transferType == TransferType.REINSTALL)
                Timber.e("Display Reinstall UI without permission need from onboarding = $fromLoginOnBoarding".addLogPrefix())
            else
                Timber.e("Display Transfer UI without permission need from onboarding = $fromLoginOnBoarding".addLogPrefix())

            view.showTransferType(transferType)
        }
    }

    override fun start() {
        super.start()
        tagManager.sendTag(pageName, functionality, origin, tagType, context)
    }

    /**
     * For example, initialize(true, REINSTALL) gives origin SP_REINSTALL, context PUSH and the
     * reinstallation page name. Functionality is always REINITIALISATION, and tagType is left as
     * it was.
     */
    private fun configureTags() {
        functionality = SecurPassCustomTags.Functionality.REINITIALISATION
        origin = when (transferType) {
            TransferType.TRANSFER -> SecurPassCustomTags.Origin.SP_TRANSFER
            TransferType.REINSTALL -> SecurPassCustomTags.Origin.SP_REINSTALL
        }
        context = if (fromLoginOnBoarding)
            SecurPassCustomTags.Context.PUSH
        else
            SecurPassCustomTags.Context.SETTINGS
        pageName = if (transferType == TransferType.TRANSFER)
            "securpass_application_Pageload_interstitieltransfert"
        else
            "securpass_application_Pageload_interstitielreinstallation"
    }

    /**
     * During onboarding, the use case emits the risk assessment and this screen does not close
     * itself. Otherwise it navigates to enrolment first and then closes.
     */
    private fun finishTransfer() = if (fromLoginOnBoarding)
        enrolmentUseCase.emitRiskAssessment()
    else {
        view.navigateToEnrolment()
        view.close()
    }
}

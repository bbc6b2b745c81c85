/*
 * Drives the PAYLIB transfer-creation screen on top of TransferCreationBasePresenter. loadData
 * fetches the enrollment configuration through PaylibEnrollmentUseCase and passes the resulting
 * account list to selectMatchingAccount. The account identifier and amount limit are read from the
 * enrollment whenever they are asked for. Screen load, retry and errors each send an analytics tag
 * through TagManager first, then run the base handling or show the error.
 */
package fr.lantabex.pulsar.transfer.ui.ptoptransfercreation

import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.transfer.domain.model.enums.TransferTypeEnum
import fr.lantabex.pulsar.transfer.domain.usecase.PaylibEnrollmentUseCase
import fr.lantabex.pulsar.transfer.domain.usecase.TransferCreationUseCase
import fr.lantabex.pulsar.transfer.ui.common.TransferCreationBasePresenter
import fr.lantabex.pulsar.transfer.ui.utils.toErrorCode
import timber.log.Timber

internal class TransferPtoPCreationPresenter(
        scheduler: SchedulerProvider,
        configuration: PulsarConfiguration,
        transferCreationUseCase: TransferCreationUseCase,
        paylibEnrollmentUseCase: PaylibEnrollmentUseCase,
        private val tagManager: TagManager
): TransferCreationBasePresenter(scheduler, configuration, transferCreationUseCase) {

    override fun getTransferType() = TransferTypeEnum.PAYLIB

    private val enrollmentUseCase = paylibEnrollmentUseCase

    override fun onScreenLoaded() {
        // The tag is sent before the base screen-load handling runs.
        tagManager.tag("virements_application_Clickevent_popupaccescontacts_refusaccescontacts")
        super.onScreenLoaded()
    }

    /**
     * super is not called, so the only steps are the tag and the generic error view. The tag's
     * typeErreur field carries the error mapped through toErrorCode.
     */
    override fun onError(error: Throwable) {
        tagManager.tag("virements_application_Pageload_erreurserveur-generique",
                "typeErreur" to error.toErrorCode())
        view.showGenericError(error)
    }

    override fun onRetry() {
        // The tag is sent before the base retry runs.
        tagManager.tag("virements_application_Clickevent_popupaccescontacts_autorisationaccescontacts")
        super.onRetry()
    }

    /**
     * Each call goes back to getPaylibEnrollment, and this presenter keeps no copy of the
     * enrollment.
     */
    override fun getAccountIdentifier(): String {
        return enrollmentUseCase.getPaylibEnrollment().account.id
    }

    /**
     * The amount offered for the transfer is the enrollment's amountLimit, read fresh on each
     * call.
     */
    override fun getTransferAmount(): Amount {
        return  enrollmentUseCase.getPaylibEnrollment().amountLimit
    }

    /**
     * On failure the toaster loader is hidden before the error is tagged and shown. On success the
     * fetched accounts go to selectMatchingAccount.
     */
    override fun loadData() {
        enrollmentUseCase.fetchEnrollmentConfig()
                .handleSubscription({ accountList -> selectMatchingAccount(accountList) }, onError = {
                    Timber.e(it)
                    view.hideToasterLoader()
                    onError(it)
                })
    }
}

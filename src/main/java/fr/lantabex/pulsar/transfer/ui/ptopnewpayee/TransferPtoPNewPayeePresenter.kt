/*
 * Runs the form for entering a new phone-to-phone payee. Each name or phone edit updates a private
 * model and re-checks whether submit is allowed. On submit, the validated and view-formatted phone
 * becomes the creditor account on the transfer-creation use case, and then the view closes with a
 * result. onViewReady pre-fills the form from a creditor already set on a copy of the transfer.
 */
package fr.lantabex.pulsar.transfer.ui.ptopnewpayee

import fr.lantabex.pulsar.comm.bapi.services.transfer.TransferCreditorDebtorIdTypeEnum
import fr.lantabex.pulsar.sdk.domain.model.IdType
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.transfer.domain.model.TransferAccount
import fr.lantabex.pulsar.transfer.domain.usecase.TransferCreationUseCase

class TransferPtoPNewPayeePresenter(
    scheduler: SchedulerProvider,
    private val transferCreationUseCase: TransferCreationUseCase,
    private val tagManager: TagManager
) : AbstractPresenter<TransferPtoPNewPayeeContract.View>(scheduler), TransferPtoPNewPayeeContract.Presenter {

    /**
     * Holds the latest typed values; isFormComplete and submit read it, and only the two change
     * callbacks write it.
     */
    private var payeeModel = PtoPPayeeUIModel()

    private fun isFormComplete(): Boolean {
        // A name of only spaces fails this check: "   " is not empty but becomes "" once spaces
        // are removed, so submit stays disabled. The phone is only checked for non-empty; its
        // format is left to view.validateForm.
        return payeeModel.name.isNotEmpty()
                && payeeModel.name.replace(" ", "").isNotEmpty()
                && payeeModel.phoneNumber.isNotEmpty()
    }

    override fun onViewReady() {
        val baseTransfer = transferCreationUseCase.copyTransfer().accountCreditor
        // An empty id means no creditor has been chosen yet, so the form is left blank.
        if (baseTransfer.id.isNotEmpty()) {
            view.fillPayee(baseTransfer.id, baseTransfer.ownerLabelName)
        }
    }

    override fun onPhoneNumberChanged(phoneNumber: String) {
        payeeModel.phoneNumber = phoneNumber
        view.setSubmitEnabled(isFormComplete())
    }

    override fun onNameChanged(name: String) {
        payeeModel.name = name
        view.setSubmitEnabled(isFormComplete())
    }

    override fun submit() {
        // The tag is sent on every submit attempt, before validation, so it fires even when the
        // form is rejected.
        tagManager.tag("virements_application_Pageload_modal-saisienouveaucontact")

        if (view.validateForm()) {
            val formattedPhone = view.formatPhoneNumber(payeeModel.phoneNumber)

            // The same formatted phone is used as both the account id and its phone number.
            transferCreationUseCase.setCreditAccount(
                TransferAccount(
                    idType = IdType(TransferCreditorDebtorIdTypeEnum.PHONE_NUMBER.code, ""),
                    ownerLabelName = payeeModel.name,
                    id = formattedPhone,
                    phoneNumber = formattedPhone
                )
            )
            view.closeWithResult()
        }
    }
}

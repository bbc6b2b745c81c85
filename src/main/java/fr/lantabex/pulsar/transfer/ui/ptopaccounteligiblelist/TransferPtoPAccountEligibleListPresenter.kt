/*
 * Fetches eligible accounts through the enrolment use case and shows them as rows, or shows the
 * empty state when none come back. On failure it logs the error, shows a generic error and sends
 * an analytics tag. The fetched list is kept in the accounts field, and accountClicked later reads
 * it to find the account by id. The isEnrollment flag, set by the view, decides whether that
 * account goes to enrolment or becomes the transfer's debit account.
 */
package fr.lantabex.pulsar.transfer.ui.ptopaccounteligiblelist

import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.transfer.domain.model.TransferAccount
import fr.lantabex.pulsar.transfer.domain.model.uicommon.AccountDebtorListUIModel
import fr.lantabex.pulsar.transfer.domain.usecase.PaylibEnrollmentUseCase
import fr.lantabex.pulsar.transfer.domain.usecase.TransferCreationUseCase
import fr.lantabex.pulsar.transfer.ui.ptopaccounteligiblelist.row.TransferPtoPAccountEligibleListRow
import fr.lantabex.pulsar.transfer.ui.utils.toErrorCode
import timber.log.Timber

internal class TransferPtoPAccountEligibleListPresenter(
    scheduler: SchedulerProvider,
    private val paylibEnrollmentUseCase: PaylibEnrollmentUseCase,
    private val transferCreationUseCase: TransferCreationUseCase,
    private val tagManager: TagManager
) : AbstractPresenter<TransferPtoPAccountEligibleListContract.View>(scheduler),
    TransferPtoPAccountEligibleListContract.Presenter {

    /**
     * Stays false unless setEnrollment(true) is called, so clicks default to the transfer-creation
     * path.
     */
    private var isEnrollment = false
    /**
     * Empty until a fetch succeeds, and replaced on each successful fetch.
     */
    private var accounts: List<TransferAccount> = emptyList()

    override fun setEnrollment(enrollment: Boolean) {
        isEnrollment = enrollment
    }

    override fun accountClicked(account: String) {
        // first throws NoSuchElementException when no loaded account has this id, so clicks must
        // come from rows built from the current list.
        accounts.first { it.id == account }.run {
            if (isEnrollment) {
                paylibEnrollmentUseCase.setAccount(this)
            } else {
                transferCreationUseCase.setDebitAccount(this)
            }
        }
        // Runs only after the account has been stored, so the caller can read it from the use
        // case.
        view.finishWithResult()
    }

    fun loadAccounts() {
        view.showLoading()
        paylibEnrollmentUseCase.fetchEnrollmentConfig().handleSubscription(
            { listAccount ->
                accounts = listAccount
                // The loader is hidden before deciding between the list and the empty state, so
                // exactly one of them shows.
                view.hideLoading()
                if (accounts.isNotEmpty()) {
                    val list = accounts.map {
                        TransferPtoPAccountEligibleListRow.AccountDebit(
                            AccountDebtorListUIModel.fromTransferAccount(it),
                            transferCreationUseCase.copyTransfer().accountDebtor.id
                        )
                    }
                    view.showAccountDebitList(list)
                } else {
                    view.showEmptyList()
                }
            },
            {
                // This is the error branch: the loader is hidden here too, so the screen does not
                // stay stuck loading.
                Timber.e(it)
                view.hideLoading()
                view.showGenericError(it)
                // The tag carries one pair, the error code derived from the throwable.
                tagManager.tag(
                    "virements_application_Pageload_erreurserveur-generique",
                    *arrayOf(
                        "typeErreur" to it.toErrorCode()
                    )
                )
            }
        )
    }

    override fun start() {
        super.start()

        // Every start triggers a new fetch, which replaces accounts and the rows.
        loadAccounts()
    }

}

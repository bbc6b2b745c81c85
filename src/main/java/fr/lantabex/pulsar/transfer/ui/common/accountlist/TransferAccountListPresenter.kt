/*
 * Turns stored transfer accounts into list rows for the view and handles a tap on an account.
 * `initAccountList` merges each call into the stored type and account list, so the type and the
 * accounts can arrive in separate calls and in either order. Each render shows the accounts or an
 * empty state. A click finds the account by id, records it as creditor or debtor in the creation
 * use case, sends an analytics tag and asks the view to finish.
 */
package fr.lantabex.pulsar.transfer.ui.common.accountlist

import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toLowerFrench
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.transfer.domain.model.TransferAccount
import fr.lantabex.pulsar.transfer.domain.model.uicommon.AccountCreditorListUIModel
import fr.lantabex.pulsar.transfer.domain.model.uicommon.AccountDebtorListUIModel
import fr.lantabex.pulsar.transfer.domain.usecase.TransferCreationUseCase
import fr.lantabex.pulsar.transfer.ui.common.accountlist.row.TransferAccountListRow

class TransferAccountListPresenter(
    scheduler: SchedulerProvider,
    private val transferCreationUseCase: TransferCreationUseCase,
    private val tagManager: TagManager,
) : AbstractPresenter<TransferAccountListContract.View>(scheduler), TransferAccountListContract.Presenter {

    /**
     * State kept across initAccountList calls; only non-null arguments overwrite it.
     */
    private var accountListType: TransferAccountListType? = null
    private var accountList: List<TransferAccount> = emptyList()

    /**
     * Example: a first call with only DEBTOR and no accounts yet shows the debtor empty state, and
     * a later call with three accounts and a notice shows one info row then three debit rows. The
     * legal notice is not stored, so a later call without it drops the info row. If no type is
     * set, nothing is shown.
     */
    override fun initAccountList(newAccountList: List<TransferAccount>?, newAccountType: TransferAccountListType?, legalNotice: String?) {
        if (newAccountType != null) {
            accountListType = newAccountType
        }

        if (newAccountList != null) {
            accountList = newAccountList
        }

        if (accountList.isNotEmpty() && accountListType != null) {
            // The legal notice row, when present, is added first so it sits above the account
            // rows.
            val accounts = mutableListOf<TransferAccountListRow>()
                .apply {
                    legalNotice?.let {
                        add(TransferAccountListRow.AccountListInfoUIModel(it))
                    }
                }
            val transferAccountListRows = when (accountListType) {
                TransferAccountListType.DEBTOR -> {
                    // Each debit row carries the id of the debtor currently held by the use case,
                    // read through copyTransfer once per row.
                    accountList.map { data ->
                        TransferAccountListRow.AccountDebit(
                                account = AccountDebtorListUIModel.fromTransferAccount(data),
                                debtorId = transferCreationUseCase.copyTransfer()
                                        .accountDebtor
                                        .id,
                        )
                    }
                }
                TransferAccountListType.CREDITOR -> {
                    // Each credit row carries the current debtor account, so the row can be judged
                    // against it.
                    accountList.map { data ->
                        TransferAccountListRow.AccountCredit(
                                uiModel = AccountCreditorListUIModel.fromTransferAccount(data),
                                account = transferCreationUseCase.copyTransfer().accountDebtor,
                        )
                    }
                }
                else -> listOf()
            }
            accounts.addAll(transferAccountListRows)

            view.showAccounts(accounts)

        } else when (accountListType) {
            TransferAccountListType.DEBTOR -> view.showEmptyDebtorAccounts()
            TransferAccountListType.CREDITOR -> view.showEmptyAccounts()
            else -> Unit
        }
    }

    override fun accountCreditorClicked(accountId: String) {
        // first throws NoSuchElementException if no stored account has this id, so clicks must
        // come from rows built from the current accountList.
        with(accountList.first { it.id == accountId }) {
            transferCreationUseCase.setCreditAccount(this)
            tagManager.tag(
                    "virements_application_Clickevent_modal-verslecompte_choixducompte",
                    *arrayOf(
                            "categorieDeCompteVirementSelectionne" to idType.label,
                    )
            )
            view.finishWithResult()
        }
    }

    override fun accountDebtorClicked(accountId: String) {
        with(accountList.first { it.id == accountId }) {
            // The tag below reads the debtor back from the use case after setting it, so it
            // describes the account as the use case now holds it.
            transferCreationUseCase.setDebitAccount(this)

            with(transferCreationUseCase.copyTransfer().accountDebtor) {
                // Revolving-credit debtors send the reference and available amount; other debtors
                // send the id-type label lowercased.
                if (isRevolvingCredit) {
                    tagManager.tag(
                            "virements_application_Clickevent_modal-depuislecompte-aveccreditrenouvelable_comptecreditrenouvelable",
                            *arrayOf(
                                    "typeDeCompteVirementEmetteur" to accountType.name,
                                    "categorieDeCompteVirementEmetteur" to "credit renouvelable",
                                    "numeroDossier" to reference,
                                    "montantDisponible" to amount.amount.toString()
                            )
                    )
                } else {
                    tagManager.tag(
                            "virements_application_Clickevent_modal-depuislecompte",
                            *arrayOf(
                                    "typeDeCompteVirementEmetteur" to accountType.name,
                                    "categorieDeCompteVirementEmetteur" to idType.label.toLowerFrench(),
                            )
                    )
                }
            }

            // Finishes only after the account is set and the tag is sent, so the caller gets a
            // result with the choice already recorded.
            view.finishWithResult()
        }
    }

    companion object
}

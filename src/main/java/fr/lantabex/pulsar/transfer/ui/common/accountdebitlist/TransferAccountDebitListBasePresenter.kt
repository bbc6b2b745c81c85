/*
 * Base presenter for the debit-account picker. It loads accounts from the subclass's
 * createAccountsSingle, keeps only those the current transfer's debtor allows, and pushes them to
 * the view with an optional professional/personal split and text search. The accounts field holds
 * the last successful load and is shared by filtering, refreshing and analytics tracking. start()
 * calls initView() before loadAccounts(), and filterAccounts only works on data already loaded.
 * Subclasses supply the view setup, the account source and the isProfessional flag, which each
 * load overwrites.
 */
package fr.lantabex.pulsar.transfer.ui.common.accountdebitlist

import fr.lantabex.pulsar.comm.bapi.error.getMessageToDisplay
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.ui.MessageOptions
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.configuration.TransfersFeatures
import fr.lantabex.pulsar.transfer.domain.model.TransferAccount
import fr.lantabex.pulsar.transfer.domain.usecase.TransferCreationUseCase
import fr.lantabex.pulsar.transfer.ui.common.accountlist.toSearchKeywords
import fr.lantabex.pulsar.transfer.ui.utils.toErrorCode
import io.reactivex.rxjava3.core.Single
import timber.log.Timber

abstract class TransferAccountDebitListBasePresenter(
        scheduler: SchedulerProvider,
        protected val transferCreationUseCase: TransferCreationUseCase,
        protected val tagManager: TagManager,
        private val configuration: PulsarConfiguration
) : AbstractPresenter<TransferAccountDebitListContract.View>(scheduler),
        TransferAccountDebitListContract.Presenter {

    /**
     * Debitable accounts from the last successful load. It stays empty until then, so filtering
     * before the load finishes displays an empty list.
     */
    private var accounts: List<TransferAccount> = listOf()

    override fun start() {
        super.start()
        initView()
        loadAccounts()
    }

    override fun filterAccounts(constraintGiven: String?) {
        // A non-empty constraint is matched case-insensitively as a substring of any of an
        // account's search keywords; for example "cour" matches a keyword "Compte Courant". A null
        // or empty constraint restores the unfiltered lists.
        if (!constraintGiven.isNullOrEmpty()) {
            view.setAccountsVisible(visible = false)
            val listFiltered = arrayListOf<TransferAccount>()
            accounts.forEach { account ->
                if (account.toSearchKeywords().any { s -> s.contains(constraintGiven, true) }) {
                    listFiltered.add(account)
                }
            }
            // The filtered list goes to the split slots only while isProfessional is true;
            // otherwise both slots get null.
            view.displayAccounts(
                    showLegalNotice = configuration.isFeatureEnabled(TransfersFeatures.ACCOUNT_SELECTION_LEGAL_NOTICE),
                    allAccounts = listFiltered,
                    professionalAccounts = listFiltered.takeIf { isProfessional },
                    personalAccounts = listFiltered.takeIf { isProfessional })
        } else {
            // Clearing the search brings the account sections back only when the split is active.
            view.setAccountsVisible(visible = isProfessional)
            refreshAccountLists()
        }
    }

    /**
     * While isProfessional is true, the professional list is the accounts with isPro and the
     * personal list is the rest. Otherwise both are null and only the full list is given.
     */
    private fun refreshAccountLists() {
        view.displayAccounts(configuration.isFeatureEnabled(TransfersFeatures.ACCOUNT_SELECTION_LEGAL_NOTICE),
                accounts,
                accounts.takeIf { isProfessional }?.filter { it.isPro },
                accounts.takeIf { isProfessional }?.filterNot { it.isPro })
    }

    protected abstract fun initView()

    fun loadAccounts() {
        view.showLoading()
        // setFilterActive runs before the show calls because they read isProfessional. With 3
        // accounts of which 1 is pro the split becomes active; with 0 or 3 pro accounts it does
        // not.
        createAccountsSingle().handleSubscription(
                onSuccess = { listAccount ->
                    accounts = listAccount.filter { isDebitable(it) }
                    val nbrProAccount = accounts.count { it.isPro }
                    // The filter only makes sense when both professional and personal accounts are present
                    setFilterActive(
                            nbrProAccount != 0 && nbrProAccount != accounts.size)
                    if (isProfessional) view.showProfessionalAccounts()
                    else view.showPersonalAccounts()
                    view.apply {
                        setSearchVisible(true)
                        hideLoading()
                    }
                    if (accounts.isNotEmpty()) {
                        refreshAccountLists()
                    } else view.showEmptyState()

                    trackDefaultAccountSelection()
                },
                onError = { error ->
                    Timber.e(error)
                    view.apply {
                        hideLoading()
                        // An error that carries a displayable message is shown with the
                        // debit-account error title. Otherwise the error code is tagged for
                        // analytics and the generic error is shown.
                        error.getMessageToDisplay()?.let { message ->
                            showGenericMessage(MessageOptions(
                                    title = fromResources(R.string.transfer_debit_account_error_title),
                                    message = fromText(message)))
                        } ?: run {
                            tagManager.tag("virements_application_Pageload_erreurserveur-generique",
                                    "typeErreur" to error.toErrorCode())
                            showGenericError(error)
                        }
                    }
                })
    }

    abstract fun createAccountsSingle(): Single<List<TransferAccount>>

    /**
     * This flag is overwritten by setFilterActive on every successful load.
     */
    abstract var isProfessional: Boolean

    /**
     * The professional and personal pages are shown only while the filter is active.
     */
    fun setFilterActive(isActive: Boolean) {
        isProfessional = isActive
    }

    /**
     * This rule blocks a revolving-credit account when the transfer already has a debtor
     * (non-empty reference) that does not allow revolving credit. copyTransfer() is called for
     * each check.
     */
    private fun isRevolvingCreditBlocked(it: TransferAccount) =
            (transferCreationUseCase.copyTransfer()
                    .accountDebtor.reference.isNotEmpty()) && !transferCreationUseCase.copyTransfer()
                    .accountDebtor.isRevolvingCreditAllowed && it.isRevolvingCredit

    /**
     * This rule blocks a non-revolving account when the transfer already has a debtor that is
     * revolving-credit-only.
     */
    private fun isBlockedForDebit(it: TransferAccount) =
            !it.isRevolvingCredit && (transferCreationUseCase.copyTransfer()
                    .accountDebtor.reference.isNotEmpty()) && transferCreationUseCase.copyTransfer()
                    .accountDebtor.isRevolvingCreditOnly

    /**
     * An account passes only if neither rule blocks it. When the debtor reference is empty, every
     * account passes.
     */
    private fun isDebitable(it: TransferAccount) =
            !isRevolvingCreditBlocked(it) && !isBlockedForDebit(it)

    private fun trackDefaultAccountSelection() {
        findPreselectedAccount()?.let { trackRevolvingCreditSelection(it) }
    }

    /**
     * Returns the first revolving-credit account in load order. When there is none, it returns
     * null and nothing is tagged.
     */
    private fun findPreselectedAccount() = accounts.firstOrNull { it.isRevolvingCredit }

    private fun trackRevolvingCreditSelection(preselectedAccount: TransferAccount) {
        // The tag sends the account type name, a fixed category label, the account reference and
        // the available amount as a string.
        tagManager.tag(
                "virements_application_Pageload_modal-depuislecompte-aveccreditrenouvelable",
                "typeDeCompteVirementEmetteur" to preselectedAccount.accountType.name,
                "categorieDeCompteVirementEmetteur" to "credit renouvelable",
                "numeroDossier" to preselectedAccount.reference,
                "montantDisponible" to preselectedAccount.amount.amount.toString()
        )
    }
}

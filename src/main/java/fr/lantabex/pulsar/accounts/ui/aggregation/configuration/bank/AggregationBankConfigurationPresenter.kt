/*
 * Builds the configuration screen of one aggregation realm. loadItems waits for both the realm's
 * sync status and the aggregated accounts, then turns them into one ordered list: an optional sync
 * error, a section header, each account followed by its cards, and a final actions row. The view
 * gets that list in a single showItems call, or showError if either source fails. Deletion runs
 * only after a confirmation flag comes back from the view, and success or failure is reported back
 * to it.
 */
package fr.lantabex.pulsar.accounts.ui.aggregation.configuration.bank

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.configuration.AccountsFeatures
import fr.lantabex.pulsar.accounts.domain.usecase.aggregation.AggregationConfigurationUseCase
import fr.lantabex.pulsar.accounts.ui.aggregation.configuration.bank.adapters.AggregationConfigurationEntry
import fr.lantabex.pulsar.accounts.ui.synthesis.helper.coloredAmountOf
import fr.lantabex.pulsar.accountssdk.domain.model.AggregationErrorCode.ADDITIONAL_INFORMATION_NEEDED
import fr.lantabex.pulsar.accountssdk.domain.model.AggregationErrorCode.AUTHENTICATION_FAILED
import fr.lantabex.pulsar.accountssdk.domain.model.AggregationErrorCode.DECOUPLED
import fr.lantabex.pulsar.accountssdk.domain.model.AggregationErrorCode.NONE
import fr.lantabex.pulsar.accountssdk.domain.model.AggregationErrorCode.SCA_REQUIRED
import fr.lantabex.pulsar.accountssdk.domain.model.AggregationErrorCode.UNKNOWN_ERROR
import fr.lantabex.pulsar.accountssdk.domain.model.AggregationErrorCode.WEB_AUTH_REQUIRED
import fr.lantabex.pulsar.accountssdk.domain.model.MajorBanks
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.ui.utils.text.maskPan
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

import io.reactivex.rxjava3.core.Single

class AggregationBankConfigurationPresenter(
    scheduler: SchedulerProvider,
    private val useCase: AggregationConfigurationUseCase,
    private val configuration: PulsarConfiguration
) : AbstractPresenter<AggregationBankConfigurationContract.View>(scheduler), AggregationBankConfigurationContract.Presenter {

    override fun loadItems(realmUserId: Int) {
        // Both sources must succeed before anything is built, so a failure in either one shows the
        // error state and no partial list.
        Single.zip(
            useCase.getRealmSyncStatus(realmUserId),
            useCase.getAggregatedAccounts(),
            { status, accounts -> status to accounts }
        ).handleSubscription({ (realmSyncStatus, accounts) ->
            val items = mutableListOf<AggregationConfigurationEntry>()

            // Uses the same filter as the account list below, so the bank icon comes from the
            // first account shown; with no matching account or no bic, the icon stays null.
            val bic = accounts.firstOrNull { it.aggregationRealmId == realmUserId && it.id.isNotEmpty() }?.bic
            val drawable = bic?.let { MajorBanks.findDrawableByBic(it) }

            // A finished synchronization only reports its own error, an unfinished one always reports an error
            val realSyncError = when {
                // When done, a null error adds no error entry. When not done, NONE or null both
                // become UNKNOWN_ERROR, so an unfinished sync with error NONE still shows an
                // UNKNOWN_ERROR entry.
                realmSyncStatus.isSyncDone -> realmSyncStatus.syncError
                realmSyncStatus.syncError == NONE -> UNKNOWN_ERROR
                else -> realmSyncStatus.syncError ?: UNKNOWN_ERROR
            }

            // The entry is clickable only for the five listed codes; any other error, including
            // UNKNOWN_ERROR, is shown as not clickable.
            val realSynchronizationErrorWithCheckbox = realSyncError?.let { error ->
                AggregationConfigurationEntry.Error(
                    title = error.error,
                    description = error.longError,
                    clickable = listOf(
                        AUTHENTICATION_FAILED,
                        ADDITIONAL_INFORMATION_NEEDED,
                        DECOUPLED,
                        SCA_REQUIRED,
                        WEB_AUTH_REQUIRED
                    ).contains(error),
                    bankIcon = drawable
                )
            }
            // The error entry, when present, is always first, ahead of the section header.
            realSynchronizationErrorWithCheckbox?.let(items::add)
            items += AggregationConfigurationEntry.SectionHeader

            // Accounts with an empty id are left out even when they belong to the realm.
            val accountsOfRealm = accounts.filter { it.aggregationRealmId == realmUserId && it.id.isNotEmpty() }

            // Each account is followed directly by its cards: a realm with accounts A (two cards)
            // and B (none) yields A, card, card, B.
            val singleRealmEntries = accountsOfRealm.flatMapTo(mutableListOf()) {
                val anAccount = AggregationConfigurationEntry.Account(
                    label = it.contractLabel,
                    amount = it.coloredAmountOf,
                    family = it.family.type.code,
                    identifier = it.id
                )
                // Each card number is masked with maskPan before it is placed into the string
                // resource G.
                val associatedCards = it.cards.map { card ->
                    AggregationConfigurationEntry.Card(
                        pan = fromResources(R.string.G, maskPan(card.pan)),
                        label = card.label,
                        identifier = card.cardId
                    )
                }
                mutableListOf<AggregationConfigurationEntry>(anAccount).apply { addAll(associatedCards) }
            }
            items += singleRealmEntries

            // The three feature flags are read again on each load and travel with the icon on the
            // closing Actions entry.
            val canEdit = configuration.isFeatureEnabled(AccountsFeatures.AGGREGATION_ADD_ACCOUNT)
            val canEditId = configuration.isFeatureEnabled(AccountsFeatures.AGGREGATION_MODIFY_ID)
            val canDelete = configuration.isFeatureEnabled(AccountsFeatures.AGGREGATION_DELETE_BANK)
            items.add(AggregationConfigurationEntry.Actions(canEdit, canEditId, canDelete, drawable))

            view.showItems(items)
        }, {
            view.showError()
        })
    }

    /**
     * An unconfirmed call does nothing and leaves the view untouched.
     */
    override fun onDeleteBankConfirmation(realmUserId: Int, confirmed: Boolean) {
        if (confirmed) {
            useCase.deleteRealm(realmUserId)
                .handleSubscription({ view.showDeletionResult(hasSucceeded = true) }, { view.showDeletionResult(hasSucceeded = false) })
        }
    }
}

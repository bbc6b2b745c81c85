/*
 * Drives the configuration screen for one aggregated account or card. start loads the product that
 * source names, keeps its label and owner, and shows an EditionFieldsUIModel. Edits arrive through
 * setLabel and setOwner, and onSaveClicked sends the current values. Deletion shows a confirmation
 * that depends on the card count recorded at load.
 */
package fr.lantabex.pulsar.accounts.ui.aggregation.configuration.account

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.configuration.AccountsFeatures
import fr.lantabex.pulsar.accounts.domain.usecase.aggregation.AggregationConfigurationUseCase
import fr.lantabex.pulsar.accounts.ui.synthesis.helper.familyLabel
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

/**
 * Presenter of the Aggregation Configuration screen.
 *
 * @param scheduler          Scheduler provider
 * @param useCase          Use case use to retrieve the selected account
 * @param source            Account or Card being configured
 */
internal class AggregationAccountConfigurationPresenter(
    scheduler: SchedulerProvider,
    private val useCase: AggregationConfigurationUseCase,
    private val source: EditionSource,
    private val configuration: PulsarConfiguration
) : AbstractPresenter<AggregationAccountConfigurationContract.View>(scheduler),
        AggregationAccountConfigurationContract.Presenter {

    /**
     * Set by the load callback or the setters; reading either field before one of these has run
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var label: String
    private lateinit var owner: String
    private var productCount: Int = 0

    /**
     * On success, stores the label, owner and card count, then shows the account hints, family
     * label and formatted balance. A null label or balance shows as empty text, and canDelete
     * follows the AGGREGATION_DELETE_PRODUCT flag.
     */
    private fun loadAccount() {
        useCase.getAccount(source.identifier).handleSubscription(
            onSuccess = { account ->
                label = account.contractLabel.orEmpty()
                owner = account.ownerName

                productCount = account.cards.size

                view.showFields(
                    EditionFieldsUIModel(
                        labelHint = R.string.aggregation_account_label_hint,
                        label = label.fromText(),
                        ownerHint = R.string.aggregation_account_owner_hint,
                        owner = owner,
                        familyHint = R.string.aggregation_account_family_hint,
                        family = account.family.familyLabel(),
                        amountHint = R.string.aggregation_account_balance_hint,
                        amount = account.balance?.formatted().orEmpty(),
                        deleteButtonLabel = R.string.aggregation_account_delete_description,
                        canDelete = configuration.isFeatureEnabled(AccountsFeatures.AGGREGATION_DELETE_PRODUCT)
                    )
                )
            }
        )
    }

    /**
     * Card counterpart of loadAccount: it uses the card hints, a fixed family label and the
     * outstanding amount, and turns a null owner into empty text. It never sets productCount, so
     * for a card the count stays 0.
     */
    private fun loadCard() {
        useCase.getAccountSynthesis(source.identifier).handleSubscription(
            onSuccess = { card ->
                label = card.contractLabel.orEmpty()
                owner = card.ownerName.orEmpty()

                view.showFields(
                    EditionFieldsUIModel(
                        labelHint = R.string.aggregation_card_label_hint,
                        label = card.contractLabel.orEmpty().fromText(),
                        ownerHint = R.string.aggregation_card_owner_hint,
                        owner = owner,
                        familyHint = R.string.aggregation_card_family_hint,
                        family = R.string.aggregation_card_family_label.fromResources(),
                        amountHint = R.string.aggregation_card_balance_hint,
                        amount = card.outstandingAmount?.formatted().orEmpty(),
                        deleteButtonLabel = R.string.aggregation_card_delete_description,
                        canDelete = configuration.isFeatureEnabled(AccountsFeatures.AGGREGATION_DELETE_PRODUCT)
                    )
                )
            }
        )
    }

    /**
     * Sends the stored label and owner, which hold the loaded values or the latest setter input.
     */
    override fun onSaveClicked() {
        view.showSaveProgress()

        // This when has no else, so it compiles only because AccountEdition and CardEdition cover
        // every EditionSource.
        val request = when (source) {
            is AccountEdition -> useCase.addAccount(source.realmUserId, source.identifier, label, owner)
            is CardEdition -> useCase.addCard(source.realmUserId, source.identifier, label, owner)
        }

        request.handleSubscription(
            onSuccess = { view.onSaveSuccess() },
            onError = { view.onSaveError() }
        )
    }

    /**
     * Example: an account loaded with 2 cards gives productCount 2 and the message that mentions
     * cards, while a card or an account with no cards gets the plain confirmation.
     */
    override fun showDeleteMessage() {
        view.showConfirmationMessage(
            (if (productCount > 0) R.string.aggregation_delete_confirmation_with_cards else R.string.aggregation_delete_confirmation)
                .fromResources()
        )
    }

    override fun setLabel(newLabel: String) {
        label = newLabel
    }

    override fun setOwner(newOwner: String) {
        owner = newOwner
    }

    override fun deleteAccount() {
        view.showDeleteProgress()

        // The Boolean emitted by the deletion is passed on to the view as closeModal.
        useCase.deleteAccount(source.realmUserId, source.identifier).handleSubscription(
            onSuccess = { closeModal ->
                view.onDeleteSuccess(closeModal)
            },
            onError = { view.onDeleteError() }
        )
    }

    /**
     * Picks the loader from the runtime type of source; nothing is shown until that request
     * succeeds, and no error handler is passed.
     */
    override fun start() {
        when {
            source is AccountEdition -> loadAccount()
            source is CardEdition -> loadCard()
        }
    }
}

/*
 * Presents a list of the user's cards so they can choose which ones a coach notification follows.
 * start() clears the card-choice use case, fetches accounts and disables saving. A non-empty
 * result is filtered into card UI models, which are stored in that use case and then read back for
 * display. Each toggle updates the use case, redraws the whole list and refreshes the warning and
 * save button. Saving submits the selection under the current notification's code and type. The
 * card-choice use case is the single holder of the cards and their checked state, shared by every
 * step.
 */
package fr.lantabex.pulsar.coach.ui.notifications.cardschoice

import fr.lantabex.pulsar.accountssdk.domain.model.Account
import fr.lantabex.pulsar.accountssdk.domain.model.Card
import fr.lantabex.pulsar.coach.R
import fr.lantabex.pulsar.coach.domain.model.enums.CoachNotificationIdEnum
import fr.lantabex.pulsar.coach.domain.usecase.notifications.CoachNotificationsCardsChoiceUseCase
import fr.lantabex.pulsar.coach.domain.usecase.notifications.CoachNotificationsUseCase
import fr.lantabex.pulsar.coach.ui.notifications.cardschoice.adapters.CoachNotificationsCardsChoiceMenuEntry
import fr.lantabex.pulsar.sdk.domain.model.card.CardStatusCode
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

internal class CoachNotificationsCardsChoicePresenter(
    scheduler: SchedulerProvider,
    private val tagManager: TagManager,
    private val notificationsCardsChoiceUseCase: CoachNotificationsCardsChoiceUseCase,
    private val notificationsUseCase: CoachNotificationsUseCase
) : AbstractPresenter<CoachNotificationsCardsChoiceContract.View>(scheduler), CoachNotificationsCardsChoiceContract.Presenter {

    /**
     * Skips aggregated accounts and keeps only selectable cards. With isCardsNps set, all of those
     * cards are kept; otherwise they are kept only when isCardsOthers is set and the card is
     * deferred-debit. For example, with isCardsNps false and isCardsOthers true, an active
     * non-deferred card is dropped; with both flags false, the list ends up empty.
     */
    private fun buildCardsChoices(accountList: List<Account>) {
        // a card found under several accounts is only listed once
        val cards = mutableListOf<CoachCardsChoiceUiModel>()
        accountList
            .filterNot { it.isAggregated }
            .forEach { account -> account.cards
                .filter { isSelectableCard(it) && (notificationsUseCase.isCardsNps || (notificationsUseCase.isCardsOthers && it.deferredDebit)) }
                .forEach { card ->
                    if (cards.none { it.id == card.pfmId }) {
                        // The duplicate check runs in account order, so a card's account label
                        // comes from the first account that lists it. A null contractLabel becomes
                        // an empty string. The card starts checked when its pfmId is already in
                        // the notification's idList.
                        cards.add(card.toChoiceUiModel(account.contractLabel ?: "", notificationsUseCase.idList.contains(card.pfmId)))
                    }
                }
            }

        // What gets displayed is read back from the use case after setCards, not taken from this
        // local list.
        cards.let {
            notificationsCardsChoiceUseCase.setCards(it)
            displayCardsChoice(notificationsCardsChoiceUseCase.getCards())
        }
    }

    /**
     * A card is selectable only with a non-null, non-empty pfmId and a status code equal to
     * ACTIVE's code.
     */
    private fun isSelectableCard(card: Card) = !card.pfmId.isNullOrEmpty() && card.cardStatus.code == CardStatusCode.ACTIVE.code

    private fun updateSummary() {
        // Both values are recomputed from the use case's current selection, so this must run after
        // any change to that state.
        view.showWarning(notificationsCardsChoiceUseCase.noCardSelected())
        view.setSaveEnabled(notificationsCardsChoiceUseCase.isModifiedWithSelection())
    }

    private fun loadAccounts() {
        view.showLoader()
        notificationsCardsChoiceUseCase.fetchAccounts().handleSubscription(
            {
                // An empty account list is handled like a fetch failure: the loader shows an error
                // and no cards are built.
                if (it.isNotEmpty()) {
                    view.hideLoader()
                    buildCardsChoices(it)
                }
                else {
                    view.hideLoaderWithError()
                }
            }, {
                view.hideLoaderWithError()
            }
        )
    }

    override fun onCardChecked(cardId: String) {
        // The toggle must come first: the redraw and the summary both read the toggled state from
        // the use case.
        notificationsCardsChoiceUseCase.toggleCard(cardId)
        displayCardsChoice(notificationsCardsChoiceUseCase.getCards())
        updateSummary()
    }

    override fun onSaveClicked() {
        tagManager.tag(
            "comptes_application_Clickevent_alerte_choixdescartesasuivre_enregistrer"
        )
        view.showSaveLoading()
        // The notification code and type are both derived from notificationId through
        // CoachNotificationIdEnum.
        notificationsCardsChoiceUseCase.submitCardSettings(
                CoachNotificationIdEnum.codeFromId(notificationsUseCase.notificationId),
                CoachNotificationIdEnum.typeFromId(notificationsUseCase.notificationId)
            ).handleSubscription(
            {
                view.hideLoaderUpdateSuccess()
                // Success and failure both refresh the summary, so the warning and save button
                // match the use case state after the submit.
                updateSummary()
            }, {
                view.hideLoaderUpdateError()
                updateSummary()
            }
        )
    }

    fun displayCardsChoice(cardList: List<CoachCardsChoiceUiModel>) {
        // The list always begins with a label header, even when cardList is empty.
        val entries = mutableListOf<CoachNotificationsCardsChoiceMenuEntry>(
            CoachNotificationsCardsChoiceMenuEntry.Label(R.string.coach_notifications_cards_choice_label.fromResources())
        )
        cardList
            .sortedBy { it.owner }
            .forEach {
                entries.add(
                    CoachNotificationsCardsChoiceMenuEntry.CardsChoiceItemEntry(
                        it.id,
                        it.type,
                        it.cardLabel,
                        it.owner,
                        it.accountLabel,
                        it.pan,
                        it.deferred,
                        it.isChecked
                    )
                )
            }
        view.showCards(entries)
    }

    override fun start() {
        // Clearing first keeps cards from an earlier session out of the new list. Save stays
        // disabled until updateSummary runs, which happens only after a toggle or a save, not
        // after loading.
        notificationsCardsChoiceUseCase.clearCards()
        loadAccounts()
        view.setSaveEnabled(false)
    }
}

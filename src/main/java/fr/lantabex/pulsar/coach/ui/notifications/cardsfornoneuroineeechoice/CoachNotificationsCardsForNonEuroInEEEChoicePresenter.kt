/*
 * Presents the cards that can be followed for the non-euro-in-EEE notification choice and tracks
 * which ones the user changed. start clears the use case's selection and fetches cards, which are
 * kept in the shared cards list. onCardChecked and loadCards change card indicators in that list
 * and redraw it. save sends only changed cards and then makes the new values the baseline.
 * updateViewState compares each indicator with its original value to enable the save button.
 */
package fr.lantabex.pulsar.coach.ui.notifications.cardsfornoneuroineeechoice

import fr.lantabex.pulsar.coach.R
import fr.lantabex.pulsar.coach.domain.model.notifications.CardForNonEuroInEEE
import fr.lantabex.pulsar.coach.domain.repository.CoachCardNotificationRepository
import fr.lantabex.pulsar.coach.domain.usecase.notifications.CoachNotificationsCardsChoiceUseCase
import fr.lantabex.pulsar.coach.ui.notifications.cardsfornoneuroineeechoice.adapters.CoachNotificationsCardsForNonEuroInEEEChoiceMenuEntry
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

internal class CoachNotificationsCardsForNonEuroInEEEChoicePresenter(
  scheduler: SchedulerProvider,
  private val tagManager: TagManager,
  private val notificationsCardsChoiceUseCase: CoachNotificationsCardsChoiceUseCase,
  private val coachCardNotificationRepository: CoachCardNotificationRepository
) : AbstractPresenter<CoachNotificationsCardsForNonEuroInEEEChoiceContract.View>(scheduler),
  CoachNotificationsCardsForNonEuroInEEEChoiceContract.Presenter {

  /**
   * Shared by every method; cards are mutated in place, except after a successful save, where the
   * list is replaced by copies.
   */
  private var cards: List<CardForNonEuroInEEE> = emptyList()

  override fun onCardChecked(cardId: String) {
    val card = cards.find { it.cardId == cardId }
    // 1. Changer l'état de la valeur à l'affichage
    card?.notificationIndicator = card?.notificationIndicator?.not() ?: false
    notificationsCardsChoiceUseCase.toggleCard(cardId)
    // Réafficher les cartes
    loadCards(null)
  }

  override fun save() {
    tagManager.tag("comptes_application_Clickevent_alerte_choixdescartesasuivre_enregistrer")
    view.showSaveLoading()
    // 1. Appel du WS de sauvegarde des cartes
    val list = mutableListOf<Pair<String, Boolean>>()
   cards.forEach { card ->
      if (card.cardId.isNotEmpty() and (card.notificationIndicator != card.notificationIndicatorOriginalValue)) {
        list.add(Pair(card.cardId, card.notificationIndicator))
      }
    }
    coachCardNotificationRepository.updateCardNotificationForNonEuroInEEE(list).handleSubscription(
      { result ->
        if (result.responseCode == "KO") {
          view.displayUpdateError(true)
          updateViewState()
        } else {
          // Resetting the baseline makes updateViewState find no change, so save becomes disabled
          // again.
          cards = cards.map { it.copy(notificationIndicatorOriginalValue = it.notificationIndicator) }
          view.displayUpdateSuccess()
          updateViewState()
        }
      },
      {
        view.displayUpdateError()
        updateViewState()
      }
    )
  }

  /**
   * Affiche la liste des cartes
   */
  override fun loadCards(checkedForcedValue: Boolean?) {
    val cardsEntries = mutableListOf<CoachNotificationsCardsForNonEuroInEEEChoiceMenuEntry>()
    // The label entry always comes first, even when there are no cards.
    cardsEntries.add(CoachNotificationsCardsForNonEuroInEEEChoiceMenuEntry.Label(R.string.k0.fromResources()))
    cards.forEach { card ->
      checkedForcedValue?.let {
        // A non-null value overwrites every card's indicator; for example, true checks all cards
        // and marks each one that was originally false as changed.
        card.notificationIndicator = it
      }
      cardsEntries.add(CoachNotificationsCardsForNonEuroInEEEChoiceMenuEntry.Card(card, checkedForcedValue))
    }
    updateViewState()
    view.showCards(cardsEntries)
  }

  override fun start() {
    // Clears the use case's selection before the cards are fetched.
    notificationsCardsChoiceUseCase.clearCards()
    // 1. Charge la liste des cartes de l'utilisateur
    loadCardsForNonEuroInEEE()
    view.setSaveEnabled(false)
  }

  private fun loadCardsForNonEuroInEEE() {
    view.showLoading()
    coachCardNotificationRepository.getCardNotificationForNonEuroInEEE().handleSubscription(
      {
        // An empty list and an error both leave cards empty and show the empty message.
        if (it.isNotEmpty()) {
          cards = it
          view.hideLoading()
        } else {
          cards = emptyList()
          view.showEmptyMessage()
        }
      },
      {
        cards = emptyList()
        view.showEmptyMessage()
      }
    )
  }

  private fun updateViewState() {
    view.setWarningVisible(cards.isEmpty())

    var hasCheckChange = false
    // Save is enabled if any card differs from its original value; toggling a card twice returns
    // it to its original value and disables save again.
    cards.forEach { card ->
      if (card.notificationIndicator != card.notificationIndicatorOriginalValue) {
        hasCheckChange = true
      }
    }
    view.setSaveEnabled(hasCheckChange)
  }

  companion object

}

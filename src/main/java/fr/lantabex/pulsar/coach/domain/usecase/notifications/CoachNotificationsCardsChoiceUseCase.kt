/*
 * Keeps the list of cards offered for a notification, toggles their selection, tracks whether the
 * selection changed, and submits the selected card ids. `setCards` replaces the list and clears
 * the change flag. `toggleCard` flips one card's state and raises the flag. `submitCardSettings`
 * clears the flag and sends one id-list setting per settings code.
 */
package fr.lantabex.pulsar.coach.domain.usecase.notifications

import fr.lantabex.pulsar.accountssdk.domain.model.Account
import fr.lantabex.pulsar.coach.domain.model.notifications.CoachNotificationUpdate
import fr.lantabex.pulsar.coach.domain.model.notifications.createIdListSettings
import fr.lantabex.pulsar.coach.domain.repository.CoachAccountsMenigaRepository
import fr.lantabex.pulsar.coach.domain.repository.CoachNotificationsMenigaRepository
import fr.lantabex.pulsar.coach.ui.notifications.cardschoice.CoachCardsChoiceUiModel
import io.reactivex.rxjava3.core.Single

class CoachNotificationsCardsChoiceUseCase(
    private val coachAccountsRepository: CoachAccountsMenigaRepository,
    private val coachNotificationsRepository: CoachNotificationsMenigaRepository
) {

    /**
     * `getCards` returns this same list, so callers see toggled states without reloading it.
     */
    private var cards: List<CoachCardsChoiceUiModel> = mutableListOf()
    private var sectionsChanged = false

    /**
     * True only after a toggle since the last load or submit, and only while at least one card is
     * checked.
     */
    fun isModifiedWithSelection(): Boolean = sectionsChanged && !noCardSelected()

    fun noCardSelected(): Boolean = cards.none { it.isChecked }

    fun getCards(): List<CoachCardsChoiceUiModel> = cards

    fun clearCards() {
        sectionsChanged = false
        cards = mutableListOf()
    }

    fun fetchAccounts(): Single<List<Account>> = coachAccountsRepository.getContractSynthesisViews()

    fun toggleCard(cardId: String) {
        cards.find { it.id == cardId }?.also { cardUi ->
            cardUi.isChecked = !cardUi.isChecked
        }
        // Raised even when no card has the given id.
        sectionsChanged = true
    }

    fun setCards(cardUiList: List<CoachCardsChoiceUiModel>) {
        clearCards()
        cards = cardUiList
    }

    fun submitCardSettings(
        notificationIds: List<String>,
        notificationSettingsCodes: List<String>
    ): Single<*> {
        // Cleared before the empty check, so a failed submit also resets it.
        sectionsChanged = false

        if (cards.isEmpty()) {
            return Single.error<Any>(IllegalArgumentException("Liste des cartes vide"))
        }

        val selectedCardIds = cards
            .filter { it.isChecked }
            .map { it.id }

        // Every settings code gets the same selected ids. With codes X and Y and only card A
        // checked, the update carries X=[A] and Y=[A]. An empty selection is not rejected here.
        val body = CoachNotificationUpdate(
            notificationIds = notificationIds,
            settings = notificationSettingsCodes.map { notificationSettingsCode ->
                createIdListSettings(notificationSettingsCode,
                    idList = selectedCardIds
                )
            }
        )

        return coachNotificationsRepository.updateChannelNotificationsSubscriptionsV2(notificationUpdate = body)
    }

}

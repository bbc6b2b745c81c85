/*
 * Keeps the ids of cards flagged as in alert in SharedPreferences under a single key, and exposes
 * read, add and conditional remove. Each write reads the stored set, builds the new content and
 * writes it back through edit, which applies asynchronously by default.
 */
package fr.lantabex.pulsar.cards.ui.controller

import android.content.SharedPreferences
import androidx.core.content.edit
import fr.lantabex.pulsar.sdk.domain.model.card.CardStatusCode

internal class CardPreferencesWrapper(private val sharedPreferences: SharedPreferences) {

	/**
	 * A missing key gives an empty list. The list order follows the stored set's iteration order,
	 * which is not guaranteed.
	 */
	fun getAlertCardIds() = sharedPreferences
		.getStringSet(CARD_ALERT_INFO, setOf())
		?.toList()
		.orEmpty()

	private fun saveAlertCardIds(preferences: List<String>) {
		sharedPreferences.edit {
			putStringSet(CARD_ALERT_INFO, preferences.toSet())
		}
	}

	// Returns true when the card is stored as in alert and its status is still in alert.
	fun removeAlertCard(cardId: String, cardStatusCode: CardStatusCode): Boolean {
		val isStoredInAlert = getAlertCardIds().contains(cardId)
		// Example: with {A, B} stored, a non-IN_ALERT status for A saves {B} and returns false.
		// With only {A} stored, the key itself is removed. If the status is still IN_ALERT,
		// nothing is written and true is returned.
		val hasStatusChanged = isStoredInAlert && isNotInAlert(cardStatusCode)
		if (hasStatusChanged) {
			val preferences = getAlertCardIds() as MutableList<String>
			if (preferences.size > 1) {
				preferences.remove(cardId)
				saveAlertCardIds(preferences)
			} else {
				sharedPreferences.edit {
					remove(CARD_ALERT_INFO)
				}
			}
		}
		return isStoredInAlert && !hasStatusChanged
	}

	/**
	 * Ids already stored are skipped, so adding a duplicate leaves the preferences untouched.
	 */
	fun addAlertCard(cardId: String) {
		val preferences = getAlertCardIds()
		if (cardId !in preferences) {
			saveAlertCardIds(preferences + cardId)
		}
	}

	private fun isNotInAlert(cardStatusCode: CardStatusCode) = (cardStatusCode != CardStatusCode.IN_ALERT)

	companion object {
		private const val CARD_ALERT_INFO = "CARD_ALERT_INFO"
	}
}

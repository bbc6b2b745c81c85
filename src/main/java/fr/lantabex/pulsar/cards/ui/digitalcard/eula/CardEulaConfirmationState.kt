/*
 * Holds the read and accepted flags that enable the checkbox and the validate button.
 */
package fr.lantabex.pulsar.cards.ui.digitalcard.eula

data class CardEulaConfirmationState(val isRead: Boolean = false, val isAccepted: Boolean = false)

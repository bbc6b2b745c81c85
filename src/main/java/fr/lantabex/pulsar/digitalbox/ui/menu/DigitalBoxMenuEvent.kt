/*
 * Sealed effect type for the menu screen, declared with no subtypes.
 */
package fr.lantabex.pulsar.digitalbox.ui.menu

import fr.lantabex.pulsar.sdk.ui.mvi.Effect

sealed interface DigitalBoxMenuEvent : Effect {

}

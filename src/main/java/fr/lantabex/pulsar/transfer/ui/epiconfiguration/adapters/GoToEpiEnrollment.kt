/*
 * Stateless effect the configuration view model sends when the switch is turned on.
 */
package fr.lantabex.pulsar.transfer.ui.epiconfiguration.adapters

import fr.lantabex.pulsar.sdk.ui.mvi.Effect

object GoToEpiEnrollment : Effect

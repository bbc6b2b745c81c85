/*
 * Tells the screen whether saving the account selection succeeded.
 */
package fr.lantabex.pulsar.coach.ui.accountselection

import fr.lantabex.pulsar.sdk.ui.mvi.Effect

data class UpdateResultEffect(
    val hasSucceeded: Boolean,
) : Effect

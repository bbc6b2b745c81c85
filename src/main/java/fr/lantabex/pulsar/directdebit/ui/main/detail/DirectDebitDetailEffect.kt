/*
 * Effects sent once by the direct debit detail screen, here opening a mandate's detail with its
 * status label.
 */
package fr.lantabex.pulsar.directdebit.ui.main.detail

import fr.lantabex.pulsar.sdk.ui.mvi.Effect
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

sealed interface DirectDebitDetailEffect : Effect {

    data class GoToMandateDetail(
        val mandateId: String,
        val statusLabel: StringFactory
    ) : DirectDebitDetailEffect
}

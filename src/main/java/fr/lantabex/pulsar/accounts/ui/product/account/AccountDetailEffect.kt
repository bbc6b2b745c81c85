/*
 * Effects the account detail flow can emit: showing feedback for a given URL, or closing.
 */
package fr.lantabex.pulsar.accounts.ui.product.account

import fr.lantabex.pulsar.sdk.ui.mvi.Effect

sealed interface AccountDetailEffect : Effect {

    data class ShowFeedback(val url: String) : AccountDetailEffect

    data object Close : AccountDetailEffect
}

/*
 * Holds one combined emission: native ads, at most one client promo, and contract promos keyed by
 * account.
 */
package fr.lantabex.pulsar.accounts.ui.synthesis.helper

import fr.lantabex.pulsar.accountssdk.domain.model.Account
import fr.lantabex.pulsar.promo.ui.model.Promo

data class PromoHolder(
    val promos: List<Promo>,
    val promoClient: Promo.Client?,
    val promoContracts: Map<Account, Promo.Contract?>
)

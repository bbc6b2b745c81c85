/*
 * Describes a promo row as its promo contract plus whether an options icon is offered.
 */
package fr.lantabex.pulsar.accounts.ui.product.history.adapter

import fr.lantabex.pulsar.promo.ui.model.Promo

internal interface PromoData {

    val contract: Promo.Contract
    val hasOptions: Boolean
}

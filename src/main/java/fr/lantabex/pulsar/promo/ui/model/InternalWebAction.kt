package fr.lantabex.pulsar.promo.ui.model

import kotlinx.parcelize.Parcelize

/**
 * Internal web action
 *
 * @property description
 * @property url
 * @property title
 */
@Parcelize
data class InternalWebAction(
    override val description: String,
    val url: String,
    val title: String?
) : PromoAction(description)

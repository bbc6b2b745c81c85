package fr.lantabex.pulsar.promo.ui.model

import kotlinx.parcelize.Parcelize

/**
 * External web action
 *
 * @property description
 * @property url
 */
@Parcelize
data class ExternalWebAction(
    override val description: String,
    val url: String
) : PromoAction(description)

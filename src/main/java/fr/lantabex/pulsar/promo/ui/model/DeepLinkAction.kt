package fr.lantabex.pulsar.promo.ui.model

import kotlinx.parcelize.Parcelize

/**
 * Deep link action
 *
 * @property description
 * @property deepLinkId
 */
@Parcelize
data class DeepLinkAction(
    override val description: String,
    val deepLinkId: String
) : PromoAction(description)

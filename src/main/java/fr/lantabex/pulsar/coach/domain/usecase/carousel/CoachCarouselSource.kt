/*
 * Describes what a coach carousel lists: transactions for a set of category ids, for income, for
 * expenses or for one subscription, each bounded by dateFrom and dateTo. Being sealed keeps a when
 * over these kinds exhaustive, and Parcelize lets each value travel through an Android Parcel.
 */
package fr.lantabex.pulsar.coach.domain.usecase.carousel

import fr.lantabex.pulsar.accounts.domain.usecase.carousel.CarouselSource

import kotlinx.parcelize.Parcelize

sealed interface CoachCarouselSource : CarouselSource {

    @Parcelize
    data class Category(
        val categoryIds: List<Int>,
        val dateFrom: String,
        val dateTo: String,
    ) : CoachCarouselSource

    @Parcelize
    data class Income(
        val dateFrom: String,
        val dateTo: String
    ) : CoachCarouselSource

    @Parcelize
    data class Expenses(
        val dateFrom: String,
        val dateTo: String
    ) : CoachCarouselSource

    @Parcelize
    data class Subscription(
        val subscriptionId: String,
        val dateFrom: String,
        val dateTo: String
    ) : CoachCarouselSource
}

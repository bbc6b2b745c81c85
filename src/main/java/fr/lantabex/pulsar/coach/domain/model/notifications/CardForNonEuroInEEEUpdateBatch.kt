/*
 * Groups per-card update results, which may be null, under one batch-level response code and
 * label.
 */
package fr.lantabex.pulsar.coach.domain.model.notifications

data class CardForNonEuroInEEEUpdateBatch(
    val cardUpdateList: List<CardForNonEuroInEEEUpdate>?,
    val responseCode: String,
    val responseLabel: String
)

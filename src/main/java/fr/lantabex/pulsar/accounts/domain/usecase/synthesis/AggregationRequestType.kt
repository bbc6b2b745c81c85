/*
 * Lists the kinds of aggregation request: none, refresh, and status checks with or without a
 * preceding aggregation.
 */
package fr.lantabex.pulsar.accounts.domain.usecase.synthesis

enum class AggregationRequestType {
    NONE,
    REFRESH,
    CHECK_STATUS_AFTER_AGGREGATION,
    CHECK_STATUS,
}

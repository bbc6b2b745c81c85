/*
 * Possible outcomes of checking the aggregation terms.
 */
package fr.lantabex.pulsar.accounts.domain.model

enum class AggregationTermsResponse {
    ACCEPTED,
    NOT_ACCEPTED,
    NOT_FOUND
}

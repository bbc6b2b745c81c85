/*
 * Kinds of aggregation input field; OTHER covers any unrecognised parameter.
 */
package fr.lantabex.pulsar.accounts.domain.model

enum class AggregationFieldType {
    PASSWORD,
    DROPDOWN,
    DATE,
    OTHER
}

/*
 * Input kinds a field can take; OTHER covers everything else.
 */
package fr.lantabex.pulsar.accountssdk.domain.model

enum class AggregationFieldType {
    PASSWORD, DROPDOWN, DATE, OTHER
}

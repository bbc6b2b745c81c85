/*
 * One page of core mandate items, with optional paging totals.
 */
package fr.lantabex.pulsar.directdebit.domain.model

data class CoreMandateObject(
    val totalPages: Int?,
    val coreMandatesItems: List<CoreMandatesItem>,
    val totalElements: Int? = null
)

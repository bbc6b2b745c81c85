/*
 * One orderable checkbook: its format, order cap, shipping options and automatic-renewal flag,
 * which defaults to false.
 */
package fr.lantabex.pulsar.checkbook.domain.model

data class CheckbookDetail(
    val type: CheckbookFormatType = CheckbookFormatType(),
    val maxNumberOrderable: Int? = null,
    val expeditionsModes: List<CheckbookDeliveryMode>? = null,
    val automaticRenewalIndicator: Boolean = false,
)

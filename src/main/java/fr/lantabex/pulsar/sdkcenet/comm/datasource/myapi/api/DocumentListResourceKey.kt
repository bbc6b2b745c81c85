/*
 * Cache key for a document list query. Data-class equality compares all five nullable fields, so
 * requests that differ in any one of them, even the label, get distinct keys. Only documentType
 * has a default.
 */
package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.api

data class DocumentListResourceKey(
    val recoveryKey: String?,
    val startDate: String?,
    val endDate: String?,
    val documentType: String? = null,
    val documentLabel: String?,
) : DigitalBoxResourceKey

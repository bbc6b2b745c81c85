/*
 * Cache key for a document download. As a data class, two keys with the same id and type are
 * equal, and both fields default to null.
 */
package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.api

data class DocumentDownloadResourceKey(
    val documentId: String? = null,
    val documentType: String? = null
) : DigitalBoxResourceKey

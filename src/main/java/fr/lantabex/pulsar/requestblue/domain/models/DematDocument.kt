/*
 * A Document variant describing an expected document within a folder request.
 */
package fr.lantabex.pulsar.requestblue.domain.models

data class DematDocument(
    val documentType: String,
    val familyDocumentExpected: String,
    val folderRequestDocumentName: String,
    val folderRequestId: String
) : Document()

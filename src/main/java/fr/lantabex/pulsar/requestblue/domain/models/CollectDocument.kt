/*
 * One Document variant, naming a folder together with its sale type.
 */
package fr.lantabex.pulsar.requestblue.domain.models

data class CollectDocument(
    val folderId: String,
    val folderSaleType: String
) : Document()

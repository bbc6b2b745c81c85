/*
 * Row data for one hub entry: optional image resource, resolved texts and feature.
 */
package fr.lantabex.pulsar.documentsblue.ui.hub

import fr.lantabex.pulsar.documentsblue.configuration.DocumentsBlueFeatures

data class DocumentHubItem(
    val picto: Int?,
    val title: String,
    val description: String,
    val feature: DocumentsBlueFeatures
)

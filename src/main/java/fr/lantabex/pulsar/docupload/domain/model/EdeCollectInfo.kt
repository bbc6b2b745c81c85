package fr.lantabex.pulsar.docupload.domain.model

/**
 * Result of one EDE upload: the download link of the collected file, empty when the reply has none.
 */
data class EdeCollectInfo(
    val link: String
)

/*
 * Maps a MediaBapi to an e-mail media; the secondary constructor throws IllegalStateException when
 * the reference is null.
 */
package fr.lantabex.pulsar.documentsblue.domain.model

import fr.lantabex.pulsar.comm.bapi.model.person.MediaBapi
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse

data class EmailMedia(
    val reference: String,
    val usage: MediaUsage,
    val favorite: Boolean,
) {
    constructor(mediaBapi: MediaBapi) : this(
        mediaBapi.reference ?: throw IllegalStateException("Reference cannot be null"),
        mediaUsageFrom(mediaBapi),
        mediaBapi.favorite.orFalse(),
    )
}

/**
 * The API usage code is matched against each MediaUsage code, and first throws
 * NoSuchElementException when nothing matches, including when the usage is null.
 */
private fun mediaUsageFrom(bapi: MediaBapi) = MediaUsage.entries.first { it.code == bapi.usage?.code }

/*
 * Resolves MediaBapi type and usage codes to domain enums by matching their code strings.
 */
package fr.lantabex.pulsar.profile.domain.model

import fr.lantabex.pulsar.comm.bapi.model.person.MediaBapi

/**
 * first throws NoSuchElementException when nothing matches, including a null type.
 */
internal fun MediaBapi.getMediaType(): MediaType =
    MediaType.values().first { type ->
        type.code == this.type?.code
    }

internal fun MediaBapi.getMediaUsage(): MediaUsage =
    MediaUsage.values().first { usage ->
        usage.code == this.usage?.code
    }

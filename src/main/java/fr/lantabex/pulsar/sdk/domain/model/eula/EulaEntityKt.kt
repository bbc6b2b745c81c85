/*
 * Converts a EULA response model into the domain EulaEntity, copying each topic's title and
 * content in their original order.
 */
@file:JvmName("EulaEntityKt")

package fr.lantabex.pulsar.sdk.domain.model.eula

import fr.lantabex.pulsar.comm.bapi.model.eula.EulaBapi

internal fun EulaBapi.toDomain() = EulaEntity(
    title,
    topics.map { EulaItemEntity(it.title, it.content) }
)

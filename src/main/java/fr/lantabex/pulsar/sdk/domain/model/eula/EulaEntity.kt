/*
 * Holds a EULA as a title plus an ordered list of topic entries.
 */
package fr.lantabex.pulsar.sdk.domain.model.eula

internal data class EulaEntity(val title: String, val topics: List<EulaItemEntity>)

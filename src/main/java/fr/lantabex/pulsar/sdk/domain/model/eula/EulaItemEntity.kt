/*
 * One EULA topic, made of a title and its content text.
 */
package fr.lantabex.pulsar.sdk.domain.model.eula

internal data class EulaItemEntity(val title: String, val content: String)

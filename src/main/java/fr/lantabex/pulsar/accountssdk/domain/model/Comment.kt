/*
 * Pairs an optional numeric id with optional comment text.
 */
package fr.lantabex.pulsar.accountssdk.domain.model

data class Comment(
    val id: Int?,
    val text: String?,
)

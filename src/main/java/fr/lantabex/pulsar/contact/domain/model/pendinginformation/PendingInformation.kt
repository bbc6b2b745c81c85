/*
 * Wraps the nullable pending email number in an inline value class.
 */
package fr.lantabex.pulsar.contact.domain.model.pendinginformation

@JvmInline
value class PendingInformation(
    val pendingEmailNumber: Int?
)

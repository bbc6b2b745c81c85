/*
 * Carries a mail's recipient and subject, an unresolved StringFactory body and a list of file
 * strings.
 */
package fr.lantabex.pulsar.contact.domain.model.reportbug

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

data class MailParameters(
    val recipient: String,
    val subject: String,
    val body: StringFactory,
    val files: List<String>
)

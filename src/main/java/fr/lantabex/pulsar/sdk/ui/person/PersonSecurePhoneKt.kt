/*
 * Copies a PersonMediaEntity's media id, reference and comments into a new PersonSecurePhone.
 */
package fr.lantabex.pulsar.sdk.ui.person

import fr.lantabex.pulsar.sdk.domain.model.person.PersonMediaEntity

fun PersonMediaEntity.toPersonSecurePhone() = PersonSecurePhone(
    mediaId = mediaId,
    reference = reference,
    comments = comments
)

/*
 * Turns a backend status code string into an UpdateEaiStatus held in an inline value class that
 * carries no other state.
 */
package fr.lantabex.pulsar.profile.domain.model

import fr.lantabex.pulsar.profile.ui.model.UpdateEaiStatus

/**
 * Matching is exact and case-sensitive, so a code that differs only in case or lacks the prefix
 * falls to DEFAULT_ERROR. The primary constructor takes a status directly.
 */
@JvmInline
value class UpdateEaiStatusResponseEntity(val updateEaiStatus: UpdateEaiStatus) {
    // Maps a backend status code to its status, unknown or missing codes give DEFAULT_ERROR
    constructor(code: String?) : this(
        when (code) {
            "PHYSICALPERSON.EAI_STATUS_NOT_FOUND" -> UpdateEaiStatus.EAI_STATUS_NOT_FOUND
            "PHYSICALPERSON.EAI_EVENT_POSTED" -> UpdateEaiStatus.EAI_EVENT_POSTED
            "PHYSICALPERSON.EAI_ALREADY_COMPLETED" -> UpdateEaiStatus.EAI_ALREADY_COMPLETED
            "PHYSICALPERSON.EAI_IS_NOT_FRENCH_RESIDENT" -> UpdateEaiStatus.EAI_IS_NOT_FRENCH_RESIDENT
            "PHYSICALPERSON.EAI_SIGNATURE_IN_PROGRESS" -> UpdateEaiStatus.EAI_SIGNATURE_IN_PROGRESS
            else -> UpdateEaiStatus.DEFAULT_ERROR
        }
    )
}

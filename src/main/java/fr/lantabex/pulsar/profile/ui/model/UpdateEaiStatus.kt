package fr.lantabex.pulsar.profile.ui.model

private const val PHYSICAL_PERSON = "PHYSICALPERSON"

/**
 * Each constant is the prefix, a dot, then the status name, e.g. PHYSICALPERSON.EAI_EVENT_POSTED.
 */
const val EAI_EVENT_POSTED = "$PHYSICAL_PERSON.EAI_EVENT_POSTED"

const val EAI_STATUS_NOT_FOUND = "$PHYSICAL_PERSON.EAI_STATUS_NOT_FOUND"

const val EAI_SIGNATURE_IN_PROGRESS = "$PHYSICAL_PERSON.EAI_SIGNATURE_IN_PROGRESS"

const val EAI_ALREADY_COMPLETED = "$PHYSICAL_PERSON.EAI_ALREADY_COMPLETED"

const val EAI_IS_NOT_FRENCH_RESIDENT = "$PHYSICAL_PERSON.EAI_IS_NOT_FRENCH_RESIDENT"

/**
 * DEFAULT_ERROR has no prefixed string constant, unlike the other entries.
 */
internal enum class UpdateEaiStatus {
    EAI_EVENT_POSTED,
    EAI_STATUS_NOT_FOUND,
    EAI_SIGNATURE_IN_PROGRESS,
    EAI_ALREADY_COMPLETED,
    EAI_IS_NOT_FRENCH_RESIDENT,
    DEFAULT_ERROR
}

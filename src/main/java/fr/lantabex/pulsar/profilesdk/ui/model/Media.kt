package fr.lantabex.pulsar.profilesdk.ui.model

import fr.lantabex.pulsar.profilesdk.domain.model.MediaUsage

/**
 * checkDate is open here, so each subclass overrides it with its own copy.
 */
sealed class Media(
    open val id: String?,
    open val reference: String,
    open val usage: MediaUsage,
    open val checkDate: String
)

package fr.lantabex.pulsar.profilesdk.ui.model

import fr.lantabex.pulsar.profilesdk.domain.model.MediaUsage

/**
 * checkDate is private here, so each subclass keeps its own copy.
 */
internal sealed class Media(
    open val id: String?,
    open val reference: String,
    open val usage: MediaUsage,
    private val checkDate: String
)

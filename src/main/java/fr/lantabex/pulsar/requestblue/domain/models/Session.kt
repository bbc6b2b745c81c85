package fr.lantabex.pulsar.requestblue.domain.models

/**
 * A signing session: icgUrl opens the signature page, recordingUrl receives its return code.
 */
data class Session(
    val icgUrl: String,
    val recordingUrl: String
)

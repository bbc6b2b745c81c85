package fr.lantabex.pulsar.accounts.domain.model

/**
 * A nullable code and label pair for one download option.
 */
data class DownloadHistoryOptions(val code: String?, val label: String?)

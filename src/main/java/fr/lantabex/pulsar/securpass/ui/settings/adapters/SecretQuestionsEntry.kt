package fr.lantabex.pulsar.securpass.ui.settings.adapters

/**
 * Settings row leading to the secret questions, titled by the caller.
 */
internal data class SecretQuestionsEntry(override val title: Int) : SecurPassSettingsEntry

package fr.lantabex.pulsar.sdk.domain.model

/**
 * POJO Model for UserFunctionalPreferences
 *
 * @property  preferenceType type
 * @property  enabled if activated or not
 */
data class UserFunctionalPreferences(
    val preferenceType: UserFunctionalPreferenceType,
    val enabled: Boolean
)

/*
 * Variants of the Cyber EI migration flow handed to the interstitial fragment.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.migrationcyberei

enum class CyberEiMigrationType {
    DEFAULT,
    MANDATORY_MIGRATION,
    MANDATORY_SIGNATURE,
}

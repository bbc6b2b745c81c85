/*
 * Singleton detail entry with fixed title and status resources, enabled by default.
 */
package fr.lantabex.pulsar.securpass.ui.settings.adapters

import fr.lantabex.pulsar.securpass.R

internal object EnforcedAuthenticationEntry : SecurPassDetailEntry {
    override val title = R.string.c4
    override val status = R.string.b4
}

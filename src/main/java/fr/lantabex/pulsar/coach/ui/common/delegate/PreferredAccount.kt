package fr.lantabex.pulsar.coach.ui.common.delegate

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

/**
 * A screen model that shows the label of the preferred account(s), mostly through
 * PreferredAccountDelegate.
 */
internal interface PreferredAccount {

    suspend fun loadPreferredAccount(): StringFactory
}

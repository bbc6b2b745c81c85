/*
 * Screen states for the Cyber EI migration: Loading, or ShowContent with string factories for the
 * title, body and action, plus whether the mandatory signature step applies.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.migrationcyberei

import fr.lantabex.pulsar.sdk.ui.mvi.State
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

sealed interface CyberEiMigrationState : State {
    data object Loading : CyberEiMigrationState
    data class ShowContent(
        val title: StringFactory,
        val body: StringFactory,
        val actionTitle: StringFactory,
        val isMandatorySignatureStep: Boolean,
    ) : CyberEiMigrationState
}

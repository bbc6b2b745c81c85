package fr.lantabex.pulsar.profile.ui.interstitial.personalinformation.professional

import fr.lantabex.pulsar.profile.ui.interstitial.personalinformation.professional.adapter.ProfessionalEntry
import fr.lantabex.pulsar.sdk.ui.mvi.State
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

sealed class ProfessionalEventState : State {

    data object Loading : ProfessionalEventState()

    data object Toasting : ProfessionalEventState()

    /**
     * hint is optional and defaults to null; entries are the professional entries shown.
     */
    data class ShowContent(
        val hint: StringFactory? = null,
        val entries: List<ProfessionalEntry>
    ) : ProfessionalEventState()
}

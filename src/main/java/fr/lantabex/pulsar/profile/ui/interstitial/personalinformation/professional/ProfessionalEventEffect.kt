/*
 * Effect values for the professional step. Only GoToProfessionalInput carries data, the
 * professional type whose input is wanted; the other four are data objects without fields.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.personalinformation.professional

import fr.lantabex.pulsar.profile.ui.model.PersonalInformationProfessionalType
import fr.lantabex.pulsar.sdk.ui.mvi.Effect

sealed class ProfessionalEventEffect: Effect {

    data class GoToProfessionalInput(
        val personalInformationProfessionalType: PersonalInformationProfessionalType
    ) : ProfessionalEventEffect()

    data object GoToModop : ProfessionalEventEffect()

    data object GoToEnd : ProfessionalEventEffect()

    data object ShowError : ProfessionalEventEffect()

    data object GoToSector : ProfessionalEventEffect()
}

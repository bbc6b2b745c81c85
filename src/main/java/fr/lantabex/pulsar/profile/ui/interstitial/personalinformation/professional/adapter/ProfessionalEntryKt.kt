package fr.lantabex.pulsar.profile.ui.interstitial.personalinformation.professional.adapter

import fr.lantabex.pulsar.profile.ui.model.PersonalInformationProfessionalLevel

/**
 * Returns the index of the first entry whose level equals the given one, or -1 if there is none. A
 * null level matches Title.
 */
fun List<ProfessionalEntry>.indexOfLevel(level: PersonalInformationProfessionalLevel?): Int {
    return this.indexOfFirst {
        it.level == level
    }
}

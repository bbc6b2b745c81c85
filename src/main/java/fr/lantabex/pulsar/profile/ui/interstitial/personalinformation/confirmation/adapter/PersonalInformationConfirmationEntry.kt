/*
 * One confirmation choice: a string resource id for its title, an icon resource id, and its
 * response type.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.personalinformation.confirmation.adapter

import fr.lantabex.pulsar.profile.ui.model.PersonalInformationConfirmationType

data class PersonalInformationConfirmationEntry(
    val title: Int,
    val icon: Int,
    val response: PersonalInformationConfirmationType
)

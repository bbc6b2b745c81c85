/*
 * Four professional levels, LEVEL_1 to LEVEL_4, carrying no further data.
 */
package fr.lantabex.pulsar.profile.ui.model

enum class PersonalInformationProfessionalLevel {
    LEVEL_1,
    LEVEL_2,
    LEVEL_3,
    LEVEL_4
}

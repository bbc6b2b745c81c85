/*
 * Two-valued yes or no answer for confirming personal information.
 */
package fr.lantabex.pulsar.profile.ui.model

enum class PersonalInformationConfirmationType {
    YES,
    NO
}

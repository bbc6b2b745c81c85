/*
 * Three page states for the Wero enrolment information screen, one for each enrollment status it
 * can be opened with.
 */
package fr.lantabex.pulsar.transfer.ui.wero.enrolment.information

import fr.lantabex.pulsar.sdk.ui.mvi.State

sealed interface WeroInformationState : State {
    object ActiveEnrolment : WeroInformationState
    object PassiveEnrolment : WeroInformationState
    object WeroAlreadyEnroled : WeroInformationState
}

/*
 * Account detail screen state: a loader while data loads, or content holding the enrolled account
 * entity and the user's phone.
 */
package fr.lantabex.pulsar.transfer.ui.wero.settings.accountdetail

import fr.lantabex.pulsar.sdk.ui.mvi.State
import fr.lantabex.pulsar.transfer.domain.model.wero.WeroEnrolledAccountEntity

sealed interface WeroAccountDetailState : State {
    data object Loader : WeroAccountDetailState
    data class Content(
        val weroEnrolledAccountEntity: WeroEnrolledAccountEntity,
        val userPhone: String,
    ) : WeroAccountDetailState
}

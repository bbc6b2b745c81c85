/*
 * An MVI effect that carries the PISP identification response and the SecurPass in-band status.
 * LoginPispActivity uses both to open either the login screen or a web view.
 */
package fr.lantabex.pulsar.login.ui.tpp.pisp.nativepisp

import fr.lantabex.pulsar.sdk.authentication.pisp.IdentificationPispResponse
import fr.lantabex.pulsar.sdk.authentication.securpass.SecurPassInbandStatus
import fr.lantabex.pulsar.sdk.ui.mvi.Effect

data class GoToLogin(
    val response: IdentificationPispResponse,
    val securPassInbandStatus: SecurPassInbandStatus
) : Effect

/*
 * Wraps the account-recovery and password-reset endpoints as suspend functions for coroutine
 * callers. Each method forwards fields from InputUserData plus caller-supplied identifiers to an
 * Rx API call and suspends until that call finishes, discarding any response body. An error from
 * the call is thrown to the caller rather than returned.
 */
package fr.lantabex.pulsar.login.domain.repository

import fr.lantabex.pulsar.comm.bapi.services.user.AuthenticatedUserApi
import fr.lantabex.pulsar.comm.bapi.services.user.ForgotCredentialsApi
import fr.lantabex.pulsar.login.ui.forgotcredentials.InputUserData
import kotlinx.coroutines.rx3.await

class ForgotCredentialsRepository(
    private val forgotCredentialsApi: ForgotCredentialsApi,
    private val authenticatedUserApi: AuthenticatedUserApi
) {
    suspend fun sendForgotCredentials(
        data: InputUserData,
        siren: String?,
        codeSubscribeType: Int
    ) {
        // The same encryptedSecret field is sent as encryptedPassword here and as encryptedPan in
        // the per-user variant, so what it holds depends on which flow filled InputUserData.
        forgotCredentialsApi.postUserRecover(
            bankCode = data.bankCode,
            encryptedPassword = data.encryptedSecret,
            phoneCountryCode = data.phoneCountryCode,
            phoneNumber = data.phoneNumber,
            siren = siren,
            codeSubscribeType = codeSubscribeType
        ).ignoreElement().await()
    }

    suspend fun sendForgotCredentialsForUser(
        data: InputUserData,
        userId: String,
        codeSubscribeType: Int
    ) {
        // Unlike sendForgotCredentials, this request also carries birthDate and a known userId,
        // and sends no siren.
        forgotCredentialsApi.postPasswordRecover(
            bankCode = data.bankCode,
            encryptedPan = data.encryptedSecret,
            birthDate = data.birthDate,
            userId = userId,
            phoneCountryCode = data.phoneCountryCode,
            phoneNumber = data.phoneNumber,
            codeSubscribeType = codeSubscribeType
        ).ignoreElement().await()
    }

    suspend fun deactivateUser(userId: String) {
        authenticatedUserApi.resetPassword(userId).await()
    }
}

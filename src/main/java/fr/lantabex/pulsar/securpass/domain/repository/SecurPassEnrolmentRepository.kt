/*
 * Wraps the remote and SDK calls that make up SecurPass enrolment behind Rx types. Remote steps go
 * through the card and authentication-factor APIs, tagged with the device's terminal id, ECR id
 * and configured bank code. Local steps go through the SDK: transactions, authenticator factors,
 * activation, OTP and metadata. Responses are mapped to domain models by mapper extensions. Apart
 * from finalizeEnrolment, which chains two steps, nothing here sequences calls, so the caller owns
 * the order of the enrolment steps.
 */
package fr.lantabex.pulsar.securpass.domain.repository

import fr.lantabex.pulsar.comm.bapi.services.authenticationfactor.AuthenticationFactorApi
import fr.lantabex.pulsar.comm.bapi.services.authenticationfactor.EnrolmentRequestData
import fr.lantabex.pulsar.comm.bapi.services.card.CardApi
import fr.lantabex.pulsar.sdk.authentication.securpass.dao.SecurPassDao
import fr.lantabex.pulsar.sdk.authentication.securpass.dao.url
import fr.lantabex.pulsar.sdk.authentication.securpass.log.addLogPrefix
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.datasource.trusteddevice.EcrIdProvider
import fr.lantabex.pulsar.sdk.datasource.trusteddevice.TerminalIdProvider
import fr.lantabex.pulsar.securpass.data.sdk.SecurPassSDK
import fr.lantabex.pulsar.securpass.data.sdk.model.SecurPassAuthenticationFactorType
import fr.lantabex.pulsar.securpass.domain.usecase.model.SecurPassActivation
import fr.lantabex.pulsar.securpass.domain.usecase.model.SecurPassFinalize
import fr.lantabex.pulsar.securpass.domain.usecase.model.StartEnrolmentData
import fr.lantabex.pulsar.securpass.domain.usecase.model.mapper.toSecurPassActivation
import fr.lantabex.pulsar.securpass.domain.usecase.model.mapper.toCardEntity
import fr.lantabex.pulsar.securpass.domain.usecase.model.mapper.toSecurPassFinalize
import fr.lantabex.pulsar.securpass.domain.usecase.model.mapper.toStartEnrolmentData
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import timber.log.Timber

class SecurPassEnrolmentRepository internal constructor(
    private val cardApi: CardApi,
    private val authenticationFactorApi: AuthenticationFactorApi,
    private val securPassSdk: SecurPassSDK,
    private val securPassDao: SecurPassDao,
    private val terminalIdProvider: TerminalIdProvider,
    private val ecrIdProvider: EcrIdProvider,
    private val config: PulsarConfiguration
) {

    /**
     * Maps each card in the carousel response to a card entity, keeping the list order; an empty
     * list stays empty.
     */
    fun getCardsCarouselViewV2() =
        cardApi.getCardsCarouselViewV2().map { list -> list.map { it.toCardEntity() } }

    /**
     * getEcrId and the bank code are read when this method is called, not on subscription, so
     * resubscribing to the returned Single reuses the same values.
     */
    fun getStartEnrolmentData(): Single<StartEnrolmentData> = authenticationFactorApi
        .startEnrolment(
            ecrId = ecrIdProvider.getEcrId(),
            bankCode = config.userParameters.bankCode
        )
        .map { it.toStartEnrolmentData() }

    fun cancelTransaction(transactionId: String): Completable =
        securPassSdk.finishTransaction(transactionId)

    fun checkPanEligibility(pan: String): Completable = authenticationFactorApi.close(pan)

    /**
     * The request data is built positionally: terminal id, ECR id, bank code, card id, optional
     * friendly name and control token, then origin code and label. Reordering these arguments
     * would silently swap fields of the same type. Null friendlyName or controlToken is passed
     * through unchanged.
     */
    fun enrolmentRequest(
        cardId: String,
        friendlyName: String?,
        controlToken: String?,
        enrolmentOriginCode: String,
        enrolmentOriginLabel: String
    ): Single<SecurPassActivation> = authenticationFactorApi.enrolmentRequest(
        EnrolmentRequestData(
            terminalIdProvider.terminalId,
            ecrIdProvider.getEcrId(),
            config.userParameters.bankCode,
            cardId,
            friendlyName,
            controlToken,
            enrolmentOriginCode,
            enrolmentOriginLabel
        )
    ).map { it.toSecurPassActivation() }

    fun finalizeEnrolment(
        securpassId: String,
        securPassFriendlyName: String,
        activationLink: String
    ): Single<SecurPassFinalize> {
        // andThen subscribes to finalizeEnrolment only after sendMetadata completes. If the
        // connection fails, the API call is never made and the error is returned instead.
        return this@SecurPassEnrolmentRepository.securPassSdk
            .sendMetadata(activationLink)
            .andThen(
                this@SecurPassEnrolmentRepository.authenticationFactorApi
                    .finalizeEnrolment(
                        securpassId = securpassId,
                        securPassFriendlyName = securPassFriendlyName
                    )
                    .map {
                        it.toSecurPassFinalize()
                    }
            )
    }

    /**
     * The PIN is turned into bytes with toByteArray, which in Kotlin uses UTF-8. It is registered
     * as a PIN_SRP factor under the given transaction.
     */
    fun registerPin(pin: String, transactionId: String): Completable = securPassSdk
        .registerAuthenticatorFactor(
            transactionId = transactionId,
            key = pin.toByteArray(),
            authenticatorFactorType = SecurPassAuthenticationFactorType.PIN_SRP
        )

    /**
     * Registers the public key bytes unchanged as a FINGER_DEVICE factor for the transaction,
     * mirroring registerPin with a different factor type.
     */
    fun registerFingerprintDevice(
        publicKey: ByteArray,
        transactionId: String
    ): Completable {
        return securPassSdk.registerAuthenticatorFactor(
            transactionId = transactionId,
            key = publicKey,
            authenticatorFactorType = SecurPassAuthenticationFactorType.FINGER_DEVICE
        )
    }

    /**
     * Envoie les nouveaux tokens au SDK.
     */
    fun syncTokensToSdk(): Completable {
        Timber.i("Envoie des nouveaux token au SDK".addLogPrefix())

        // Sends the url of each emitted keyring value to the SDK with sendMetadata. The result
        // completes once those sends finish and fails on the first error.
        return securPassDao.getAllKeyrings()
            .flatMapCompletable { pair ->
                securPassSdk.sendMetadata(pair.url)
            }
    }

    /**
     * The SDK result is returned as is, with no mapping into a domain model.
     */
    fun fetchActivation(
        activationCode: String,
        activationLink: String
    ) =
        securPassSdk.validateActivationCode(
            activationCode = activationCode,
            activationLink = activationLink
        )

    /**
     * Passes all four values to the SDK's OTP check and completes or fails with the SDK's result.
     */
    fun validateOtp(
        otp: String,
        transactionId: String,
        activationCode: String,
        activationLink: String
    ): Completable =
        securPassSdk.validateOTP(
            otp = otp,
            transactionId = transactionId,
            activationCode = activationCode,
            activationLink = activationLink
        )
}

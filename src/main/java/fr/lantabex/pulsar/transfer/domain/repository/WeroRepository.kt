/*
 * Connects the transfer domain to two remote backends: EPMApi for adhesion and account enrollment,
 * and WeroServiceCaller for access tokens, contacts and proxy names. Requests are built from the
 * caller's arguments, the bank code in PulsarConfiguration, and public keys from WeroCryptoManager
 * that the object mapper parses into WeroJWK. The to...Entity extensions then turn the responses
 * into domain entities. Each method returns an Rx Single or Completable, so network work waits for
 * subscription, but key lookups, JWT creation, hashing and base URL reads run as soon as the
 * method is called. The Wero calls need the token from getWeroAccessToken, which is passed to
 * getWeroContacts and getWeroProxyName.
 */
package fr.lantabex.pulsar.transfer.domain.repository

import android.os.Build

import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.model.IdentifierBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.comm.bapi.model.europeanpaymentmembership.EPMAccountInformationsBapi
import fr.lantabex.pulsar.comm.bapi.model.europeanpaymentmembership.EPMAddAccountBapi
import fr.lantabex.pulsar.comm.bapi.model.europeanpaymentmembership.EPMAddAccountCharacteristicBapi
import fr.lantabex.pulsar.comm.bapi.model.europeanpaymentmembership.EPMAddAccountInformationsBapi
import fr.lantabex.pulsar.comm.bapi.model.europeanpaymentmembership.EPMAddAccountPaymentMean
import fr.lantabex.pulsar.comm.bapi.model.europeanpaymentmembership.EPMAdhesionBapi
import fr.lantabex.pulsar.comm.bapi.model.europeanpaymentmembership.EPMAdhesionCharacteristicsBapi
import fr.lantabex.pulsar.comm.bapi.model.europeanpaymentmembership.EPMAdhesionDeviceInformationsBapi
import fr.lantabex.pulsar.comm.bapi.model.europeanpaymentmembership.EPMAdhesionEnrolledAccountInformationBapi
import fr.lantabex.pulsar.comm.bapi.model.europeanpaymentmembership.EPMAdhesionPayeeInformationsBapi
import fr.lantabex.pulsar.comm.bapi.model.europeanpaymentmembership.EPMAdhesionWalletBapi
import fr.lantabex.pulsar.comm.bapi.model.europeanpaymentmembership.EPMMobileAppInformationBapi
import fr.lantabex.pulsar.comm.bapi.model.europeanpaymentmembership.EPMModifyAccountBapi
import fr.lantabex.pulsar.comm.bapi.model.europeanpaymentmembership.EPMPayeeInformationsBapi
import fr.lantabex.pulsar.comm.bapi.model.europeanpaymentmembership.EPMPayementMeansKeyBapi
import fr.lantabex.pulsar.comm.bapi.model.europeanpaymentmembership.EPMPayerInformationsBapi
import fr.lantabex.pulsar.comm.bapi.services.europeanpaymentmembership.EPMApi
import fr.lantabex.pulsar.sdk.authentication.datasource.WeroServiceCaller
import fr.lantabex.pulsar.sdk.authentication.datasource.request.ProxyHash
import fr.lantabex.pulsar.sdk.authentication.datasource.request.WeroProxy
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.domain.mapper.ObjectMapperWrapper
import fr.lantabex.pulsar.transfer.configuration.TransferParams
import fr.lantabex.pulsar.transfer.configuration.findTransferModule
import fr.lantabex.pulsar.transfer.domain.model.cryptography.WeroCryptoManager
import fr.lantabex.pulsar.transfer.domain.model.wero.WeroAdhesionEntity
import fr.lantabex.pulsar.transfer.domain.model.wero.WeroCheckEntity
import fr.lantabex.pulsar.transfer.domain.model.wero.WeroContactsEntity
import fr.lantabex.pulsar.transfer.domain.model.wero.WeroEligibleAccountsEntity
import fr.lantabex.pulsar.transfer.domain.model.wero.WeroEnrolledAccountEntity
import fr.lantabex.pulsar.transfer.domain.model.wero.WeroEnrolledAccountsEntity
import fr.lantabex.pulsar.transfer.domain.model.wero.WeroJWK
import fr.lantabex.pulsar.transfer.domain.model.wero.toAdhesionEntity
import fr.lantabex.pulsar.transfer.domain.model.wero.toCheckEntity
import fr.lantabex.pulsar.transfer.domain.model.wero.toContactMeanEntity
import fr.lantabex.pulsar.transfer.domain.model.wero.toEligibleAccountsEntity
import fr.lantabex.pulsar.transfer.domain.model.wero.toEnrolledAccountEntity
import fr.lantabex.pulsar.transfer.domain.model.wero.toEnrolledAccountsEntity
import fr.lantabex.pulsar.transfer.domain.model.wero.toModifiedAccountEntity
import fr.lantabex.pulsar.transfer.domain.usecase.ContactMeanType
import fr.lantabex.pulsar.transfer.domain.usecase.EnrollmentType

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * All dependencies are constructor-injected and held as read-only properties. appName is sent only
 * as the mobile app name during adhesion.
 */
class WeroRepository(
        private val EPMApi: EPMApi,
        private val objectMapper: ObjectMapperWrapper,
        private val weroCryptoManager: WeroCryptoManager,
        private val appName: String,
        private val configuration: PulsarConfiguration,
        private val weroServiceCaller: WeroServiceCaller,
) {

    /**
     * Enrolls one more account into an existing membership. Both the membership id and the account
     * id are tagged with the configured bank code. The account's payment public key is fetched and
     * parsed before the Completable exists, so any exception from those steps is thrown by this
     * call instead of being emitted as an error.
     */
    fun addAccount(europeanPaymentMembershipId: String, accountNumber: String): Completable {
        val publicJwkString = weroCryptoManager.getPaymentPublicJwk(accountNumber)
        val jwk = objectMapper.readFromStringAs(publicJwkString, WeroJWK::class.java)

        return EPMApi.addAccount(
                EPMAddAccountBapi(
                        EPMAddAccountCharacteristicBapi(
                                europeanPaymentMembershipId = IdBapi(
                                        id = europeanPaymentMembershipId,
                                        entityCode = configuration.userParameters.bankCode,
                                ),
                                informations = EPMAddAccountInformationsBapi(
                                        accountId = IdBapi(
                                                id = accountNumber,
                                                entityCode = configuration.userParameters.bankCode,
                                        ),
                                        enrollementType = ShortTypologyBapi(
                                                code = EnrollmentType.SENDER.code.toString(),
                                                label = ""
                                        ),
                                        paymentMean = EPMAddAccountPaymentMean(
                                                paymentMeansId = "",
                                                ellipticCurvePublicKey = jwk.toPublicKeyBapi()
                                        ),
                                        payeeInformations = EPMAdhesionPayeeInformationsBapi(
                                                contactMeanType = ShortTypologyBapi(),
                                                nameObfuscatedIndicator = true
                                        )

                                ),
                        )
                ),
                europeanPaymentMembershipId = europeanPaymentMembershipId
        )
    }

    /**
     * Looks up the adhesion state for this app set id and converts the response with
     * toCheckEntity.
     */
    fun checkAdhesion(appSetId: String): Single<WeroCheckEntity> {
        return EPMApi.checkAdhesion(appSetId).map { it.toCheckEntity() }
    }

    /**
     * ignoreElement drops whatever deactivateWero emits, so callers only see completion or an
     * error.
     */
    fun deleteAdhesion(europeanPaymentMembershipId: String): Completable {
        return EPMApi.deactivateWero(europeanPaymentMembershipId).ignoreElement()
    }

    /**
     * Passes straight through: the account is identified by its raw number and membership id, with
     * no bank code attached.
     */
    fun removeAccount(europeanPaymentMembershipId: String, accountNumber: String): Completable =
            EPMApi.deleteEnrolledAccount(
                    europeanPaymentMembershipId = europeanPaymentMembershipId,
                    accountNumber = accountNumber
            )

    /**
     * A null at any level of the response (availableContactMean, characteristics or contactMeans)
     * gives an empty list instead of an error. The Rx type returned is whatever getContactMeans
     * returns.
     */
    fun getAvailableContactMean() = EPMApi.getContactMeans().map {
        it.availableContactMean?.characteristics?.contactMeans?.map { contactMean ->
            contactMean.toContactMeanEntity()
        }.orEmpty()
    }

    /**
     * The eligibility request is keyed only by the app set id; no membership id is needed.
     */
    fun getEligibleAccounts(appSetId: String): Single<WeroEligibleAccountsEntity> {
        return EPMApi.getEligibleAccounts(appSetId = appSetId).map { it.toEligibleAccountsEntity() }
    }

    /**
     * The account is looked up by account id, app set id and membership id together, then mapped
     * to a single enrolled-account entity.
     */
    fun getEnrolledAccountById(
            accountId: String,
            appSetId: String,
            europeanPaymentMembershipId: String
    ): Single<WeroEnrolledAccountEntity> {

        return EPMApi.getEnrolledAccountById(
                accountId = accountId,
                appSetId = appSetId,
                europeanPaymentMembershipId = europeanPaymentMembershipId
        ).map { it.toEnrolledAccountEntity() }
    }

    /**
     * Returns every enrolled account for the app set and membership as one entity built by
     * toEnrolledAccountsEntity.
     */
    fun getEnrolledAccounts(
            appSetId: String,
            europeanPaymentMembershipId: String
    ): Single<WeroEnrolledAccountsEntity> {
        return EPMApi
                .getEnrolledAccounts(
                        appSetId = appSetId,
                        europeanPaymentMembershipId = europeanPaymentMembershipId
                )
                .map { it.toEnrolledAccountsEntity() }
    }

    /**
     * A wallet JWT is signed locally and exchanged for an OAuth token at the Wero base URL. If the
     * response has no oauthToken, the Single still succeeds, with an empty string.
     */
    fun getWeroAccessToken(): Single<String> {
        val walletJwt = weroCryptoManager.createWalletJwt()
        // The base URL is read again from the transfer module's technical parameters on every call
        // and is not cached.
        val weroBaseUrl = configuration.findTransferModule().getTechnicalParam(TransferParams.WERO_BASE_URL)
        return weroServiceCaller.getAccessToken(weroBaseUrl, walletJwt).map { it.oauthToken ?: "" }
    }

    fun getWeroContacts(
            accessToken: String,
            weroProxy: WeroProxy
    ): Single<WeroContactsEntity> {
        // The base URL is read when the method is called, not at subscription. A null indicators
        // list becomes an empty WeroContactsEntity.
        return configuration
                .findTransferModule()
                .getTechnicalParam(TransferParams.WERO_BASE_URL)
                .let { baseUrl ->
                    weroServiceCaller.getWeroContactList(baseUrl, accessToken, weroProxy)
                            .map { WeroContactsEntity(it.indicators.orEmpty()) }
                }
    }

    fun getWeroProxyName(
            accessToken: String,
            phoneNumber: String
    ): Single<String> {
        // Uses the same technical parameter as the other Wero calls, so all three always target
        // the same host.
        val weroBaseUrl = configuration.findTransferModule().getTechnicalParam(TransferParams.WERO_BASE_URL)
        // The phone number is hashed by WeroCryptoManager before the request is built, so only the
        // hash is passed to the service caller. A missing display name yields an empty string.
        return weroServiceCaller.getWeroProxyDetail(
                baseUrl = weroBaseUrl,
                accessToken = accessToken,
                weroProxyHash = ProxyHash(proxyHash = weroCryptoManager.hashPhoneNumber(phoneNumber))
        ).map { it.displayName.orEmpty() }
    }

    /**
     * Creates a membership that enrolls exactly one account, with the chosen enrollment type and
     * name-hiding flag. Two keys are sent: the wallet public key and the account's payment public
     * key. For example, an empty europeanPaymentMembershipId sends a null identifier, while "123"
     * sends id "123" with the bank code.
     */
    fun makeAdhesion(
            accountNumber: String,
            appSetId: String,
            enrollmentType: EnrollmentType,
            isNameHidden: Boolean,
            packageName: String,
            europeanPaymentMembershipId: String
    ): Single<WeroAdhesionEntity> {
        // The wallet key is requested without an account argument, while the payment key below is
        // requested per account number. Both are parsed eagerly, so a bad JWK string fails this
        // call before any request exists.
        val walletJwk = weroCryptoManager.getWalletPublicJwk()
        val wJwk = objectMapper.readFromStringAs(walletJwk, WeroJWK::class.java)

        val publicJwk = weroCryptoManager.getPaymentPublicJwk(accountNumber)
        val jwk = objectMapper.readFromStringAs(publicJwk, WeroJWK::class.java)

        // appSetId is used twice: as the device label in the body and as the request's own
        // parameter. Build.MODEL falls back to an empty string, and Build.DEVICE is sent as the
        // friendly name.
        return EPMApi.makeAdhesion(
                EPMAdhesionBapi(
                        EPMAdhesionCharacteristicsBapi(
                                europeanPaymentMembershipId = europeanPaymentMembershipId.buildIdentifier(),
                                deviceInformations = EPMAdhesionDeviceInformationsBapi(
                                        deviceLabel = appSetId,
                                        model = Build.MODEL ?: "",
                                        friendlyName = Build.DEVICE
                                ),
                                mobileAppInformations = EPMMobileAppInformationBapi(
                                        mobileAppName = appName,
                                        mobileAppId = packageName
                                ),
                                wallet = EPMAdhesionWalletBapi(
                                        walletId = "",
                                        ellipticCurvePublicKey = wJwk.toPublicKeyBapi()
                                ),
                                enrolledAccountsInformation = listOf(
                                        EPMAdhesionEnrolledAccountInformationBapi(
                                                accountId = IdentifierBapi(
                                                        entityCode = configuration
                                                                .userParameters
                                                                .bankCode,
                                                        id = accountNumber
                                                ),
                                                enrollementType = ShortTypologyBapi(
                                                        code = enrollmentType.code.toString(),
                                                        label = ""
                                                ),
                                                paymentMean = EPMPayementMeansKeyBapi(
                                                        paymentMeansId = "",
                                                        paymentMeansPublicKey = jwk.toPublicKeyBapi()
                                                ),
                                                payeeInformations = EPMAdhesionPayeeInformationsBapi(
                                                        contactMeanType = enrollmentType.buildShortTypology(),
                                                        nameObfuscatedIndicator = isNameHidden
                                                )
                                        )
                                )
                        )
                ),
                appSetId = appSetId
        ).map {
            it.toAdhesionEntity()
        }
    }

    /**
     * Sends a partial update in which each null argument becomes a null field. For example, if
     * enrollmentType is null, the enrollment code is null and the label is always null. Unlike
     * addAccount, the account id carries no bank code, and the payer fields are always null.
     */
    fun modifyAccount(
            europeanPaymentMembershipId: String,
            accountNumber: String,
            enrollmentType: EnrollmentType?,
            contactMeanType: ContactMeanType?,
            isNameHidden: Boolean?
    ): Single<WeroEnrolledAccountEntity> {
        val enrolledId = IdBapi(
                id = accountNumber,
                entityCode = null
        )
        // The contact mean type's code goes into contactMeanType and its label into contactMean. A
        // null contactMeanType nulls both.
        val modifyAccountBapi = EPMModifyAccountBapi(
                identification = EPMAccountInformationsBapi(
                        accountId = enrolledId
                ),
                enrollementType = ShortTypologyBapi(
                        code = enrollmentType?.code?.toString(),
                        label = null
                ),
                payerInformations = EPMPayerInformationsBapi(
                        payerPaymentMeanId = null,
                        walletId = null
                ),
                payeeInformations = EPMPayeeInformationsBapi(
                        contactMeanType = contactMeanType?.code,
                        contactMean = contactMeanType?.label,
                        nameObfuscatedIndicator = isNameHidden
                )
        )
        // The response is mapped to the same entity type as getEnrolledAccountById, so callers can
        // reuse the modified account directly.
        return EPMApi.modifyEnrolledAccount(
                        modifyAccountBapi,
                        europeanPaymentMembershipId = europeanPaymentMembershipId
                )
                .map {
                    it.toModifiedAccountEntity()
                }
    }

    // Payee typology: the phone number contact mean when the enrollment uses it, an empty typology otherwise.
    private fun EnrollmentType.buildShortTypology(): ShortTypologyBapi {
        // Whether reception is enabled decides between the phone number typology and the empty
        // one. The empty typology is also what addAccount always sends.
        return if (isReceptionEnabled()) {
            ContactMeanType.PHONE_NUMBER.let {
                ShortTypologyBapi(
                        code = it.code,
                        label = it.label
                )
            }
        } else ShortTypologyBapi()
    }

    /**
     * Only an empty string maps to null; a blank string such as " " still produces an identifier.
     * For example, "abc" becomes IdentifierBapi(id = "abc", entityCode = the configured bank
     * code).
     */
    private fun String.buildIdentifier(): IdentifierBapi? {
        return if (isEmpty()) {
            null
        } else {
            IdentifierBapi(
                    id = this,
                    entityCode = configuration.userParameters.bankCode
            )
        }
    }


}

/*
 * Sends the two credential-recovery requests. Each public method turns its subscribe-type integer
 * into a string, builds the nested body with its private builder, and posts it to its own route.
 * The decoded response comes back as a Single, with no caching step. Password recovery identifies
 * the user by bank, encrypted partial card number, birth date, user code and secured phone.
 * User-id recovery uses bank, encrypted password, secured phone and an optional SIREN, and both
 * bodies share the same subscriber shape.
 */
package fr.lantabex.pulsar.comm.bapi.services.user

import com.fasterxml.jackson.core.type.TypeReference
import fr.lantabex.pulsar.comm.ApiFacade
import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.bapi.BAPIDataSource
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.comm.bapi.model.forgotcredentials.ForgotUserIdBapi
import fr.lantabex.pulsar.comm.bapi.model.forgotcredentials.ForgotUserIdBapiCharacteristics
import fr.lantabex.pulsar.comm.bapi.model.forgotcredentials.ForgotUserIdLegalEntity
import fr.lantabex.pulsar.comm.bapi.model.forgotcredentials.ForgotUserIdPersonCharacteristics
import fr.lantabex.pulsar.comm.bapi.model.forgotcredentials.ForgotUserIdSecurePhone
import fr.lantabex.pulsar.comm.bapi.model.forgotcredentials.ForgotUserIdSubscriber
import fr.lantabex.pulsar.comm.bapi.model.forgotcredentials.ForgotUserPasswordBapi
import fr.lantabex.pulsar.comm.bapi.model.forgotcredentials.ForgotUserPasswordBapiCharacteristics
import fr.lantabex.pulsar.comm.bapi.model.forgotcredentials.ForgotUserPasswordPhysicalPerson
import fr.lantabex.pulsar.comm.bapi.resources.HalResource
import fr.lantabex.pulsar.comm.cache.CacheManager
import io.reactivex.rxjava3.core.Single
import timber.log.Timber

/**
 * API layer gathering credentials recovery queries.
 */
class ForgotCredentialsApi(
    cacheManager: CacheManager,
    router: RouteResolver,
    dataSource: BAPIDataSource,
) : ApiFacade<HalResource>(cacheManager, router, dataSource) {

    /**
     * The response is decoded into the same class as the request body. codeSubscribeType is sent
     * as its decimal string, so 2 becomes "2".
     */
    fun postPasswordRecover(
        bankCode: String,
        encryptedPan: String,
        birthDate: String,
        userId: String,
        phoneCountryCode: String,
        phoneNumber: String,
        codeSubscribeType: Int
    ): Single<ForgotUserPasswordBapi> {
        // Named arguments are needed here because createPasswordRequest takes its parameters in a
        // different order from this method, with birthDate and userId last.
        return dataSource.postResource(
            router.resolve(UserRoutes.FORGOT_PASSWORD),
            object : TypeReference<ForgotUserPasswordBapi>() {},
            createPasswordRequest(
                bankCode = bankCode,
                encryptedPan = encryptedPan,
                birthDate = birthDate,
                userId = userId,
                phoneCountryCode = phoneCountryCode,
                phoneNumber = phoneNumber,
                codeSubscribeType = codeSubscribeType.toString()),
            listOf(),
            listOf()
        )
    }

    /**
     * siren may be null and is passed through unchanged into the legal-entity part of the body.
     */
    fun postUserRecover(
        bankCode: String,
        encryptedPassword: String,
        phoneCountryCode: String,
        phoneNumber: String,
        siren: String?,
        codeSubscribeType: Int
    ): Single<ForgotUserIdBapi> {
        // As with password recovery, the body is built before the call and the response is decoded
        // into the request's own class.
        return dataSource.postResource(
            router.resolve(UserRoutes.FORGOT_USER_ID),
            object : TypeReference<ForgotUserIdBapi>() {},
            createUserIdRequest(
                bankCode = bankCode,
                encryptedPassword = encryptedPassword,
                phoneCountryCode = phoneCountryCode,
                phoneNumber = phoneNumber,
                siren = siren,
                codeSubscribeType = codeSubscribeType.toString()),
            listOf(),
            listOf())
    }

    /**
     * Renames fields on the way in: bankCode becomes bankId, encryptedPan becomes
     * encryptedPartialPAN, and userId becomes userCode. The phone pair and subscribe type go under
     * subscriber, and birthDate goes under physicalPerson.
     */
    private fun createPasswordRequest(
        bankCode: String,
        encryptedPan: String,
        phoneCountryCode: String,
        phoneNumber: String,
        codeSubscribeType: String,
        birthDate: String,
        userId: String
    ): ForgotUserPasswordBapi {
        // The finished body, including the encrypted card number, birth date and phone number,
        // goes to the debug log before it is returned.
        return ForgotUserPasswordBapi(
                ForgotUserPasswordBapiCharacteristics(
                    bankId = bankCode,
                    encryptedPartialPAN = encryptedPan,
                    physicalPerson = ForgotUserPasswordPhysicalPerson(birthDate = birthDate),
                    subscriber = ForgotUserIdSubscriber(
                        securedPhoneNumber = ForgotUserIdSecurePhone(
                            phoneCountryCode = phoneCountryCode,
                            value = phoneNumber),
                        subscribeType = ShortTypologyBapi(
                            code = codeSubscribeType)
                    ),
                    userCode = userId
                )
            ).also { Timber.d("BAPI createPasswordRequestBody : $it") }
    }

    /**
     * Builds a subscriber with the same shape as the password body, but places the encrypted
     * password under the physical-person characteristics and the SIREN under the legal entity.
     * Unlike createPasswordRequest, it does not log the body.
     */
    private fun createUserIdRequest(
        bankCode: String,
        encryptedPassword: String,
        phoneCountryCode: String,
        phoneNumber: String,
        siren: String?,
        codeSubscribeType: String
    ) = ForgotUserIdBapi(
            ForgotUserIdBapiCharacteristics(
                bankId = bankCode,
                physicalPersonCharacteristics = ForgotUserIdPersonCharacteristics(encryptedPassword),
                subscriber = ForgotUserIdSubscriber(
                    securedPhoneNumber = ForgotUserIdSecurePhone(
                        phoneCountryCode = phoneCountryCode,
                        value = phoneNumber
                    ),
                    subscribeType = ShortTypologyBapi(
                        code = codeSubscribeType
                    )
                ),
                legalEntityCharacteristics = ForgotUserIdLegalEntity(siren = siren)
            )
        )
}

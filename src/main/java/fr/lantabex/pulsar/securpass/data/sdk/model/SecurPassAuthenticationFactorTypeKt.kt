/*
 * Converts an app-side authentication factor kind to the SDK's IAuthenticatorFactor.TYPE constant
 * of the same name, with one branch per enum value.
 */
package fr.lantabex.pulsar.securpass.data.sdk.model

import morpho.ccmid.sdk.data.authenticators.IAuthenticatorFactor

fun SecurPassAuthenticationFactorType.toAuthenticatorFactorType(): IAuthenticatorFactor.TYPE =
    when( this ) {
        SecurPassAuthenticationFactorType.UNKNOWN -> IAuthenticatorFactor.TYPE.UNKNOWN
        SecurPassAuthenticationFactorType.PIN_SRP -> IAuthenticatorFactor.TYPE.PIN_SRP
        SecurPassAuthenticationFactorType.FACE_DEVICE -> IAuthenticatorFactor.TYPE.FACE_DEVICE
        SecurPassAuthenticationFactorType.EDOC_DEVICE -> IAuthenticatorFactor.TYPE.EDOC_DEVICE
        SecurPassAuthenticationFactorType.PASSWORD_SRP -> IAuthenticatorFactor.TYPE.PASSWORD_SRP
        SecurPassAuthenticationFactorType.OTP -> IAuthenticatorFactor.TYPE.OTP
        SecurPassAuthenticationFactorType.PUK_SRP -> IAuthenticatorFactor.TYPE.PUK_SRP
        SecurPassAuthenticationFactorType.FINGER_DEVICE -> IAuthenticatorFactor.TYPE.FINGER_DEVICE
        SecurPassAuthenticationFactorType.SENSOR_DEVICE -> IAuthenticatorFactor.TYPE.SENSOR_DEVICE
    }

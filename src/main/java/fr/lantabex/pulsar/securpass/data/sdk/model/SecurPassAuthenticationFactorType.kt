/*
 * Authentication factor kinds, each mapped to the same-named IAuthenticatorFactor.TYPE constant.
 */
package fr.lantabex.pulsar.securpass.data.sdk.model

enum class SecurPassAuthenticationFactorType {
    UNKNOWN,
    PIN_SRP,
    FACE_DEVICE,
    EDOC_DEVICE,
    PASSWORD_SRP,
    OTP,
    PUK_SRP,
    SENSOR_DEVICE,
    FINGER_DEVICE,
}

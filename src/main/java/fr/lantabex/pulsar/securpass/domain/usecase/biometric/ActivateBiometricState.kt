package fr.lantabex.pulsar.securpass.domain.usecase.biometric

/**
 * Different states to activate biometric for SecurPass.
 *
 *
 * The process could require PIN ([VerifyPin]).
 *
 *
 * After PIN validation the biometric key has to be generated ([BiometricCreation]), then the process ends ([Success]).
 */
sealed interface ActivateBiometricState {
    /**
     * A pin was requested for verification.
     */
    data object VerifyPin : ActivateBiometricState

    /**
     * The pin was verified.
     *
     *
     * Call [SecurPassActivateBiometricUseCase.activate] with the generated public key to complete the process.
     *
     * @param keyringId the keyringId to use for the key
     */
    class BiometricCreation(val keyringId: String) : ActivateBiometricState

    /**
     * The process is finished and success.
     */
    data object Success : ActivateBiometricState
}

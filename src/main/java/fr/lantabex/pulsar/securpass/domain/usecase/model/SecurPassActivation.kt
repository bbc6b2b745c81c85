/*
 * Activation data; the masked phone replaces each uppercase X with a bullet character and stays
 * null when no phone information is set.
 */
package fr.lantabex.pulsar.securpass.domain.usecase.model

data class SecurPassActivation(
    val activationLink: String,
    val activationCode: String,
    val securPassId: String,
    private val securedPhoneInformation: String? = null
) {

    val maskedSecuredPhoneInformation: String?
        get() = securedPhoneInformation?.replace("X", "\u2022")
}

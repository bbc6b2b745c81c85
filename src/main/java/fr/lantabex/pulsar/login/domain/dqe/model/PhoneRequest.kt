/*
 * Holds a URL, a DqeStatus and an error label, all defaulting to null.
 */
package fr.lantabex.pulsar.login.domain.dqe.model

data class PhoneRequest(
    private var url: String? = null,
    private var dqeStatus: DqeStatus? = null,
    private var errorLabel: String? = null
)

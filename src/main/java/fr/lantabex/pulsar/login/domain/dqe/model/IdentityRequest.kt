/*
 * Holds a DqeStatus and an error label, both defaulting to null.
 */
package fr.lantabex.pulsar.login.domain.dqe.model

data class IdentityRequest(
    private var dqeStatus: DqeStatus? = null,
    private var errorLabel: String? = null
)

/*
 * Pairs each DqeStatus constant with its private status code string.
 */
package fr.lantabex.pulsar.login.domain.dqe.model

enum class DqeStatus(private val code: String) {
    STATUS_TECH_ERROR("TECH_ERROR"),
    STATUS_FUNC_ERROR("FONC_ERROR"),
    STATUS_SUCCESS("SUCCESS"),
    STATUS_PENDING("PENDING")
}

/*
 * Maps each enrollment state to the status string it carries.
 */
package fr.lantabex.pulsar.transfer.domain.model.wero

enum class WeroEnrollmentStatus(val status: String) {
    ACTIVE("1"),
    PASSIVE("2"),
    IN_PROGRESS("3"),
    DEACTIVATED("4"),
    REJECTED("5"),
    NOT_ENROLLED(""),
}

/*
 * Maps each partner operation to the fixed code string it is sent as.
 */
package fr.lantabex.pulsar.insurancesblue.domain.model

internal enum class PartnerOperationEnum(val code: String) {
    SUBSCRIBE("C00-C07"),
    UPDATE("C01-C07"),
    DELETE("C03-C07"),
    OPEN("C07-C07"),
    SERVICE("C09-C07")
}

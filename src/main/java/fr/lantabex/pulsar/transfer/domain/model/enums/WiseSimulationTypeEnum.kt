/*
 * Pairs the two simulation computation types with integer codes 1 and 2.
 */
package fr.lantabex.pulsar.transfer.domain.model.enums

enum class WiseSimulationTypeEnum(val code: Int) {
    DEBTOR_AMOUNT_COMPUTATION(1),
    CREDITOR_AMOUNT_COMPUTATION(2)
}

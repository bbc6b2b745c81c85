/*
 * Declares the two HabilitationKey constants of the direct debit module.
 */
package fr.lantabex.pulsar.sdk.configuration.habilitations

enum class DirectDebitHabilitationKey : HabilitationKey {
    DIRECT_DEBIT_MAIN,
    MANAGE_COMPANY_MANDATES,
}

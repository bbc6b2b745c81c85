/*
 * Names the three direct debit kinds: plain direct debit, core mandate and company mandate.
 */
package fr.lantabex.pulsar.directdebit.ui.common

enum class DirectDebitType {
    DIRECT_DEBIT,
    CORE_MANDATE,
    COMPANY_MANDATE
}

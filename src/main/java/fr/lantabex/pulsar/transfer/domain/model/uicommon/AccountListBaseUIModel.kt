/*
 * Sealed root that both the creditor and debtor row models extend.
 */
package fr.lantabex.pulsar.transfer.domain.model.uicommon

sealed class AccountListBaseUIModel

/*
 * Product header wrapping one Account held in a private mutable property.
 */
package fr.lantabex.pulsar.accountssdk.domain.model

data class AccountHeader(
    private var account: Account
) : ProductHeader()

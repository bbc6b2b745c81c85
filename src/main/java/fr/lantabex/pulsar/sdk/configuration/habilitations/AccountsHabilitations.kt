/*
 * Declares the accounts HabilitationKey values, a single INTRADAY constant.
 */
package fr.lantabex.pulsar.sdk.configuration.habilitations

enum class AccountsHabilitations : HabilitationKey {
    INTRADAY
}

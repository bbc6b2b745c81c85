/*
 * Defines a closed set of four login kinds, one constant each.
 */
package fr.lantabex.pulsar.login.ui.login.model

enum class LoginType {
    PASSWORD,
    SMS,
    SECURPASS,
    EMAIL,
}

/*
 * Enumerates the three providers, each paired with a numeric string code.
 */
package fr.lantabex.pulsar.comm.bapi.services.card

enum class MobPayProviders(val code: String) {
    PAYLIB("1"),
    APPLE("2"),
    SAMSUNG("3")
}

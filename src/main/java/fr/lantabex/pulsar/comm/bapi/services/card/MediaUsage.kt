/*
 * Enumerates private and professional media usages, each carrying a string code.
 */
package fr.lantabex.pulsar.comm.bapi.services.card

enum class MediaUsage(val code: String) {
    PRIVATE ("0"),
    PROFESSIONAL ("1")
}

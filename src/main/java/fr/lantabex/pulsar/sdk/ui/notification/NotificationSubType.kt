/*
 * Derives a subtype from a notification title by case-sensitive substring search. The first
 * constant, in declaration order, whose value occurs in the title wins. A null or unmatched title
 * gives WAITING_SIMULATION.
 */
package fr.lantabex.pulsar.sdk.ui.notification

internal enum class NotificationSubType(val value: String, val label: String) {
    WAITING_IMMO("enAttenteARimmo", "En Attente AR Immo"),
    WAITING_DOCUMENT("enAttenteDocument", "En Attente Document"),
    WAITING_SIMULATION("enAttenteRepriseSimulation", "En Attente Reprise Simulation"),
    WAITING_FINGERPRINT("enAttenteSignature", "En Attente Signature"),
    WAITING_VALIDATION("enAttenteValidation", "En Attente Validation");

    companion object {
        fun fromTitle(title: String?) = entries.find {
            title?.contains(it.value) == true
        } ?: WAITING_SIMULATION
    }
}

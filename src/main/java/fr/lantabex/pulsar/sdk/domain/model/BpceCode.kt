package fr.lantabex.pulsar.sdk.domain.model

/**
 * Maps each customer category to a one-digit string code, from "1" to "6".
 */
enum class BpceCode(val code: String) {
    Private("1"),
    Professional("2"),
    ProtectedPerson("3"),
    PublicSector("4"),
    Corporation("5"),
    LegalPerson("6")
}

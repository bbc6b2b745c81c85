/*
 * Lists birth localities, each pairing a numeric code string with a label.
 */
package fr.lantabex.pulsar.sdk.domain.model.physicalperson

enum class CivilStatusBirthLocality(
        val code: String,
        val label: String) {
    LOCALITY_NANTES("44109", "Nantes"),
    LOCALITY_TOULOUSE("31000", "Toulouse")
}

/*
 * Holds review-screen data for a minor, and a second constructor flattens address parts into one
 * line.
 */
package fr.lantabex.pulsar.profilesdk.ui.model

data class ReviewMinorUiModel(
    val name: String = "",
    val address: String = "",
    val bankId: String = "",
    val personId: String = "",
    val gender: CivilityGenderStatus = CivilityGenderStatus.MALE,
    val isMinor: Boolean = false
) {
    /**
     * personId comes before bankId in this parameter list, but the delegation passes them in
     * primary order, so each value lands in its matching field.
     */
    constructor(
        name: String,
        address: List<String>,
        personId: String,
        bankId: String,
        minorGender: CivilityGenderStatus,
        isMinor: Boolean
    ) : this(name, address.toLocationLine(), bankId, personId, minorGender, isMinor)
}

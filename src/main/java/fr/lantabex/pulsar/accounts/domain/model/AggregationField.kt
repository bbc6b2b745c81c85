/*
 * Describes one input a user fills in for aggregation. It is built from a Meniga parameter
 * description by classifying the input's kind and copying its dropdown options and authentication
 * URL.
 */
package fr.lantabex.pulsar.accounts.domain.model

import fr.lantabex.pulsar.comm.meniga.model.aggregation.ParameterDescriptionMeniga
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse

data class AggregationField(
    val name: String?,
    val displayName: String?,
    val type: AggregationFieldType,
    val isRequired: Boolean,
    val dropDownValues: List<Pair<String, String>>,
    val authenticationUrl: String?
) {
    constructor(dto: ParameterDescriptionMeniga) : this(
        name = dto.name,
        displayName = dto.displayName,
        type = when {
            // The checks run in order, so a parameter flagged as both password and dropdown
            // becomes PASSWORD. The "Date" match is exact and case-sensitive.
            dto.isPassword == true -> AggregationFieldType.PASSWORD
            dto.isDropDown == true -> AggregationFieldType.DROPDOWN
            dto.inputType == "Date" -> AggregationFieldType.DATE
            else -> AggregationFieldType.OTHER
        },
        isRequired = dto.isRequired.orFalse(),
        dropDownValues = dto.parseDropDownValues().map {
            it.first to it.second
        },
        authenticationUrl = dto.authenticationUrl
    )

    /**
     * The empty companion lets extension functions be declared on AggregationField.Companion.
     */
    companion object
}

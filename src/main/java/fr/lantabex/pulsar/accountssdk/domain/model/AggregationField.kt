/*
 * Builds a form field description from a parameter DTO, deriving its input type and defaulting a
 * missing required flag to false.
 */
package fr.lantabex.pulsar.accountssdk.domain.model

import fr.lantabex.pulsar.comm.meniga.model.aggregation.ParameterDescriptionMeniga

data class AggregationField(
    val name: String?,
    val displayName: String?,
    val type: AggregationFieldType,
    val isRequired: Boolean,
    val dropDownValues: List<Triple<String, String, String?>>,
    val authenticationUrl: String?
) {

    constructor(
        dto: ParameterDescriptionMeniga
    ) : this(
        name = dto.name,
        displayName = dto.displayName,
        type = when {
            // The order sets precedence: a parameter flagged as both password and dropdown becomes
            // PASSWORD, and only the exact string "Date" gives DATE.
            dto.isPassword == true -> AggregationFieldType.PASSWORD
            dto.isDropDown == true -> AggregationFieldType.DROPDOWN
            dto.inputType == "Date" -> AggregationFieldType.DATE
            else -> AggregationFieldType.OTHER
        },
        isRequired = dto.isRequired ?: false,
        dropDownValues = dto.parseDropDownValues(),
        authenticationUrl = dto.authenticationUrl
    )

    companion object
}

/*
 * Holds the description of one input parameter, built by Jackson from JSON through the annotated
 * constructor, with every field optional and defaulting to null. The dropdown options arrive as a
 * JSON string in dropDownValues, which parseDropDownValues turns into (name, value, uuid) triples.
 */
package fr.lantabex.pulsar.comm.meniga.model.aggregation

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper

data class ParameterDescriptionMeniga @JsonCreator constructor(
    @JsonProperty("name") val name: String? = null,
    @JsonProperty("displayName") val displayName: String? = null,
    @JsonProperty("regularExpression") val regularExpression: String? = null,
    @JsonProperty("minLength") val minLength: Int? = null,
    @JsonProperty("maxLength") val maxLength: Int? = null,
    @JsonProperty("isPassword") val isPassword: Boolean? = null,
    @JsonProperty("isHidden") val isHidden: Boolean? = null,
    @JsonProperty("isDropDown") val isDropDown: Boolean? = null,
    @JsonProperty("dropDownValues") val dropDownValues: String? = null,
    @JsonProperty("parentId") val parentId: String? = null,
    @JsonProperty("canSave") val canSave: Boolean? = null,
    @JsonProperty("isEncrypted") val isEncrypted: Boolean? = null,
    @JsonProperty("isIdentity") val isIdentity: Boolean? = null,
    @JsonProperty("authenticationUrl") val authenticationUrl: String? = null,
    @JsonProperty("inputType") val inputType: String? = null,
    @JsonProperty("isRequired") val isRequired: Boolean? = null
) {
    @Throws(JsonProcessingException::class)
    fun parseDropDownValues(): List<Triple<String, String, String?>> {
        // A null dropDownValues returns an empty list without invoking Jackson.
        val ddv = dropDownValues ?: return listOf()
        val mapper = ObjectMapper()
        // The anonymous TypeReference keeps the generic element type, so Jackson builds
        // DropdownDataMeniga objects rather than plain maps.
        val listType = object : TypeReference<List<DropdownDataMeniga>>() {}
        // Malformed JSON makes readValue throw JsonProcessingException, which reaches the caller
        // as @Throws declares.
        val ddvObjs: List<DropdownDataMeniga> = mapper.readValue(ddv, listType)
        return ddvObjs
            .map {
                // A null name or value becomes an empty string so the filter below can remove it,
                // while uuid stays nullable; for example an entry with name "A" and a null value
                // becomes ("A", "", uuid) and is removed.
                Triple(it.name ?: "", it.value ?: "", it.uuid)
            }
            // Entries without a name or a value are dropped
            .filter {
                it.first.isNotEmpty() && it.second.isNotEmpty()
            }
    }
}

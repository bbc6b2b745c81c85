/*
 * Tree node of string attributes with child nodes by key; getFlag gives null for a missing or null
 * attribute, else true only for exactly ON.
 */
package fr.lantabex.pulsar.sdk.domain.repository.digitalparameter

class DigitalParameterNode(
    private val fullParametersCodes: List<String>,
    private val attributes: Map<String, String?>,
    val children: Map<String, DigitalParameterNode>,
) {

    fun getFlag(key: String): Boolean? {
        return attributes[key]?.let { value ->
            value == "ON"
        }
    }

    fun getAttribute(key: String): String? =
        attributes[key]

    fun getNonNullValues(): List<String> =
        attributes.values.filterNotNull()
}

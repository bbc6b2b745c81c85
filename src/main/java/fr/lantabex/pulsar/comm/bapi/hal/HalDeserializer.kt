/*
 * Turns a JSON object of link entries into a map from each field name to that entry's "href" text;
 * null entries map to null, and an array contributes only its first element's href.
 */
package fr.lantabex.pulsar.comm.bapi.hal

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ArrayNode
import com.fasterxml.jackson.databind.node.NullNode
import fr.lantabex.pulsar.comm.extension.json.readJsonNode

class HalDeserializer : JsonDeserializer<Map<String, String?>>() {

    override fun deserialize(jsonParser: JsonParser, deserializationContext: DeserializationContext): Map<String, String?> {
        val node: JsonNode = jsonParser.readJsonNode()
        // A node with no fields, such as a non-object value, yields an empty map.
        return node.fields().asSequence().associate { childNode ->
            childNode.key to childNode.value.let {
                when (it) {
                    is NullNode -> null
                    is ArrayNode -> {
                        // An empty array gives null, while an element lacking href gives empty
                        // text rather than null.
                        it.map { jsonNode -> jsonNode.path("href").asText() }.firstOrNull()
                    }
                    else -> it.path("href").asText()
                }
            }
        }
    }
}

/*
 * Resolves tag ids into TealiumTag objects from JSON definitions bundled as assets. On first use,
 * every file under analytics/tealium is parsed into one map. Each entry maps a tag id to its
 * properties, and createTag looks up the id there.
 */
package fr.lantabex.pulsar.sdk.utils.analytics.tealium

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import fr.lantabex.pulsar.sdk.utils.JsonLoader
import fr.lantabex.pulsar.sdk.utils.analytics.TagProvider

/**
 * The ObjectMapper must be able to read each asset as an object of string-to-string objects.
 */
class TealiumTagProvider(private val jsonLoader: JsonLoader, private val objectMapper: ObjectMapper) : TagProvider<TealiumTag> {

    //region Required Initialization
    private fun loadTagNodes(): HashMap<String, HashMap<String, String>> = HashMap<String, HashMap<String, String>>().apply {
        // A null listing leaves the map empty. Files are merged with putAll, so a tag id that
        // appears in two files keeps the definition from the file read later.
        jsonLoader.listAssets("analytics/tealium")?.forEach { fileName ->
            val tagDefinition = jsonLoader.openAsset("analytics/tealium/$fileName")
            this.putAll(objectMapper.readValue(tagDefinition, object : TypeReference<HashMap<String, HashMap<String, String>>>() {}))
        }
    }

    // Lazy init to defer loading the tag definitions until first use
    private val tagNodeMap: HashMap<String, HashMap<String, String>> by lazy { loadTagNodes() }

    /**
     * The event name comes from the "proprietes.name" property, or is empty when absent. For
     * example, {"p":"page_x"} under that key gives Pair("page_x", the whole property map).
     */
    private fun findTagNode(tagId: String): Pair<String, Map<String, String>>? = tagNodeMap[tagId]?.let { Pair<String, Map<String, String>>(it[PROP_NAME_PATH].orEmpty(), it.toMap()) }
    //endregion

    //region Public API
    override fun createTag(tagId: String, customArguments: List<*>): TealiumTag? = findTagNode(tagId)?.let { tagNodeContent ->
        TealiumTag(tagId, tagNodeContent.first, tagNodeContent.second, customArguments)
    }
    //endregion

    companion object
}

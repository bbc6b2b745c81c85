/*
 * Deserializes the JSON envelope whose "data" array holds the categories, and exposes that list
 * wherever a MenigaResource is expected.
 */
package fr.lantabex.pulsar.comm.meniga.model.category

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.meniga.resources.MenigaResource

/**
 * Enveloppe contenant les catégories
 */
data class CategoriesMeniga @JsonCreator
constructor(@JsonProperty("data")
            val data: List<CategoryMeniga>)
    : MenigaResource

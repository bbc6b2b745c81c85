package fr.lantabex.pulsar.sdkblue.datasource.mapi.model

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnore

import fr.lantabex.pulsar.comm.RestResource

/**
 * An ordered list of item Mapi DTOs holding data of multiple pages from
 * the same search query.
 *
 * @property nextPageKey Pagination helping value
 * @property items Mapi list
 */
data class Page<R>
/**
 * Both properties are JsonIgnore'd, so Jackson skips them. Collection calls like add or size act
 * directly on items.
 */
@JsonCreator
constructor(
    @JsonIgnore var nextPageKey: String? = null,
    @JsonIgnore val items: MutableList<R> = mutableListOf()
) : RestResource, MutableCollection<R> by items

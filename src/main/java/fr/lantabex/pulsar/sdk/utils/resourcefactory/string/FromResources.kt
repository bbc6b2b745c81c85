/*
 * String resource by id, with optional format arguments resolved before formatting.
 */
package fr.lantabex.pulsar.sdk.utils.resourcefactory.string

import androidx.annotation.StringRes

data class FromResources(
    @StringRes val id: Int,
    val args: List<StringFactory> = emptyList()
) : StringFactory()

/*
 * Plural string resource chosen by quantity and formatted with args resolved to plain strings.
 */
package fr.lantabex.pulsar.sdk.utils.resourcefactory.string

data class FromQuantityResources(
    val id: Int,
    val quantity: Int,
    val args: List<StringFactory>
) : StringFactory()

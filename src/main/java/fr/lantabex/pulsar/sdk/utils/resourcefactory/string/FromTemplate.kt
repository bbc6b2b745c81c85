/*
 * Template text in which each map key is literally replaced by the resolved text of its factory.
 */
package fr.lantabex.pulsar.sdk.utils.resourcefactory.string

data class FromTemplate(
    val template: String,
    val args: Map<String, StringFactory>
) : StringFactory()

/*
 * Holds one FAQ entry: its title, content, an optional child whose second part labels the more
 * button, and the expanded flag.
 */
package fr.lantabex.pulsar.sdk.ui.faq

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

internal data class FaqTopic(
    val sectionKey: String,
    val title: StringFactory,
    val content: StringFactory,
    val child: Pair<String, StringFactory>? = null,
    val isExpanded: Boolean = false
)

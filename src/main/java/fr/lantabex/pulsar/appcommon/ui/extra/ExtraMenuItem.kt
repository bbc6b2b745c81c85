/*
 * Describes one extra-menu entry: display texts, picto, and the navigation key, tag key and
 * parameters used on click.
 */
package fr.lantabex.pulsar.appcommon.ui.extra

import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey

data class ExtraMenuItem(
    val title: String,
    val subtitle: String,
    val picto: Int,
    val navigationKey: NavigationKey,
    val tagKey: String? = null,
    val navigationParameters: Map<String, Any> = mapOf(),
)

/*
 * Holds one row's description, optional detail, and numbering flag.
 */
package fr.lantabex.pulsar.compose.ui

public data class BulletPointsUIData(
    val description: String,
    val detail: String? = null,
    val showNumbers: Boolean = true,
)

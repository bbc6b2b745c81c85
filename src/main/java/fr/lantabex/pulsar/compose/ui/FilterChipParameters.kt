package fr.lantabex.pulsar.compose.ui

/**
 * Parameters for the FilterChip.
 *
 * @property selected If the filter chip is selected.
 * @property enabled If the filter chip can be triggered.
 */
public data class FilterChipParameters(
    val selected: Boolean,
    val enabled: Boolean
)

package fr.lantabex.pulsar.compose.ui

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

/**
 * Preview parameters for the filter chip.
 */
public class FilterChipParameterProvider :
    PreviewParameterProvider<FilterChipParameters> {

    /**
     * Sequence of FilterChip parameters.
     */
    override val values: Sequence<FilterChipParameters> =
        sequenceOf(
            // Selected && enabled
            FilterChipParameters(
                selected = true,
                enabled = true
            ),
            // Selected
            FilterChipParameters(
                selected = true,
                enabled = false
            ),
            // Enabled
            FilterChipParameters(
                selected = false,
                enabled = true
            ),
            // None
            FilterChipParameters(
                selected = false,
                enabled = false
            )
        )
}

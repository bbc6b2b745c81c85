/*
 * Selectable year row, unselected unless told otherwise; id, title and selection go to StepEntry.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.personalinformation.step.adapter

internal data class StepYearEntry(
    override val id: Int?,
    val title: String?,
    override val isSelected: Boolean = false,
) : StepEntry(
    id,
    title,
    isSelected,
)

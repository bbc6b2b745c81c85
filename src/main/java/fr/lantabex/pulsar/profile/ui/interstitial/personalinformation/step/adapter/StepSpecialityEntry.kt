/*
 * Selectable specialty row that nests its own category entries; id, title and selection pass to
 * StepEntry.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.personalinformation.step.adapter

internal data class StepSpecialityEntry(
    override val id: Int?,
    val title: String?,
    override val isSelected: Boolean,
    val categories: List<StepSpecialityCategoryEntry>?,
) : StepEntry(
    id,
    title,
    isSelected,
)

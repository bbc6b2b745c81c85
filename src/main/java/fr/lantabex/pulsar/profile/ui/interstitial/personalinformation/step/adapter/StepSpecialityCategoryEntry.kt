/*
 * Selectable leaf row whose id, title and selection are handed to StepEntry.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.personalinformation.step.adapter

internal data class StepSpecialityCategoryEntry(
    override val id: Int?,
    val title: String?,
    override val isSelected: Boolean,
) : StepEntry(
    id,
    title,
    isSelected,
)

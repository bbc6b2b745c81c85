/*
 * Selectable category row carrying nested specialty entries and an alternation flag; id, title and
 * selection go to StepEntry.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.personalinformation.step.adapter

internal data class StepCategoryEntry(
    override val id: Int?,
    val title: String?,
    override val isSelected: Boolean,
    val shouldAskForAlternation: Boolean,
    val specialties: List<StepSpecialityEntry>?,
) : StepEntry(
    id,
    title,
    isSelected,
)

/*
 * Sealed hierarchy of the rows a step list can show. Title and Stepper are display-only headers
 * built from StringFactory values, and they leave id, label and isSelected null through the base
 * defaults. Category, Speciality, SpecialityCategory and Year are selectable entries that override
 * all three. Categories nest specialties and specialties nest sub-categories, so one Category can
 * carry a whole selection tree.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.personalinformation.step.adapter

import fr.lantabex.pulsar.profile.ui.interstitial.personalinformation.professional.adapter.StepperAdapterData
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.ui.adapters.SectionAdapterData

sealed class StepEntry(
    open val id: Int? = null,
    open val label: String? = null,
    open val isSelected: Boolean? = null
) {

    data class Title(
        override val title: StringFactory
    ) : StepEntry(), SectionAdapterData

    data class Stepper(
        override val title: StringFactory,
        override val totalSteps: Int,
        override val currentStep: Int
    ) : StepEntry(), StepperAdapterData

    data class Category(
        override val id: Int?,
        override val label: String?,
        override val isSelected: Boolean,
        val shouldAskForAlternation: Boolean,
        val specialties: List<Speciality>?
    ) : StepEntry(id, label, isSelected)

    data class Speciality(
        override val id: Int?,
        override val label: String?,
        override val isSelected: Boolean,
        val categories: List<SpecialityCategory>?
    ) : StepEntry(id, label, isSelected)

    data class SpecialityCategory(
        override val id: Int?,
        override val label: String?,
        override val isSelected: Boolean,
    ) : StepEntry(id, label, isSelected)

    data class Year(
        override val id: Int?,
        override val label: String?,
        override val isSelected: Boolean = false,
    ) : StepEntry(id, label, isSelected)
}

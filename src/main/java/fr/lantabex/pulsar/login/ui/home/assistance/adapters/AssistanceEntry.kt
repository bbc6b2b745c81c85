package fr.lantabex.pulsar.login.ui.home.assistance.adapters

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * Represents an entry of the assistance menu.
 */
sealed interface AssistanceEntry {
    /**
     * Header defaults this to AssistanceType.None, and every other entry must pass one explicitly.
     * In SwitchDetail, isChecked is a var in the primary constructor, so changing it also changes
     * that entry's equals and hashCode.
     */
    val type: AssistanceType

    /** Entry of header type */
    data class Header(
        @StringRes val title: Int,
        override val type: AssistanceType = AssistanceType.None
    ) : AssistanceEntry

    /** Entry of label type with a picto. */
    data class IllustratedLabel(
        override val type: AssistanceType,
        @StringRes val title: Int,
        @DrawableRes val picto: Int
    ) : AssistanceEntry

    /** Entry of label type. */
    data class Label(
        override val type: AssistanceType,
        @StringRes val title: Int
    ) : AssistanceEntry

    /** Entry of toggle type. */
    data class SwitchDetail(
        override val type: AssistanceType,
        @StringRes val label: Int,
        @StringRes val detail: Int,
        var isChecked: Boolean
    ) : AssistanceEntry

    /** Entry of label type composed of 2 parts :
     *
     * * A title.
     * * A description text.
     */
    data class LabelDetail(
        override val type: AssistanceType,
        @StringRes val title: Int,
        @StringRes val detail: Int
    ) : AssistanceEntry
}

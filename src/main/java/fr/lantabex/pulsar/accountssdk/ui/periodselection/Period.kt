/*
 * Immutable value for one selectable period: its display label plus flags for whether it is
 * selected and whether it can be chosen. Equality, hashing and the string form cover all three
 * fields. Because the constructor is internal, only this module can create instances.
 */
package fr.lantabex.pulsar.accountssdk.ui.periodselection

/**
 * Class representing a period used in the AccountSDK.
 *
 */
class Period internal constructor(val label: String, val isSelected: Boolean, val isEnabled: Boolean) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is Period) return false

        if (label != other.label) return false
        if (isSelected != other.isSelected) return false
        if (isEnabled != other.isEnabled) return false

        return true
    }

    override fun hashCode(): Int {
        // Mixes all three fields that equals compares, so equal periods give equal hashes.
        var result = label.hashCode()
        result = 31 * result + isSelected.hashCode()
        result = 31 * result + isEnabled.hashCode()
        return result
    }

    override fun toString(): String {
        return "Period(label=$label, isSelected=$isSelected, isEnabled=$isEnabled)"
    }
}

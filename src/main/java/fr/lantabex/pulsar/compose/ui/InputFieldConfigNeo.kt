/*
 * Bundles the settings for one input field and gives it value-style equality, so two configs built
 * from the same arguments compare equal and hash alike. equals and hashCode read the same eight
 * properties, which keeps the rule that equal configs have equal hash codes, and toString prints
 * all of them.
 */
package fr.lantabex.pulsar.compose.ui

import androidx.compose.material3.TextFieldColors
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType

class InputFieldConfigNeo(
    val modifier: Modifier = Modifier,
    val readOnly: Boolean = false,
    val textState: InputFieldNeoState,
    val label: String,
    val clickAction: (() -> Unit)? = null,
    val textFieldColorsEnabled: TextFieldColors? = null,
    val textFieldColorsDisabled: TextFieldColors? = null,
    val keyboardType: KeyboardType = KeyboardType.Text,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InputFieldConfigNeo) return false

        if (modifier != other.modifier) return false
        if (readOnly != other.readOnly) return false
        // InputFieldNeoState does not override equals, so this compares identity: two configs
        // match only when they share the very same state object.
        if (textState != other.textState) return false
        if (label != other.label) return false
        if (clickAction != other.clickAction) return false
        if (textFieldColorsEnabled != other.textFieldColorsEnabled) return false
        if (textFieldColorsDisabled != other.textFieldColorsDisabled) return false
        if (keyboardType != other.keyboardType) return false

        return true
    }

    /**
     * Each property is folded in as 31 * result + its hash, so the order of steps matters, and a
     * null optional property contributes 0.
     */
    override fun hashCode(): Int {
        var result = modifier.hashCode()
        result = 31 * result + readOnly.hashCode()
        result = 31 * result + textState.hashCode()
        result = 31 * result + label.hashCode()
        result = 31 * result + (clickAction?.hashCode() ?: 0)
        result = 31 * result + (textFieldColorsEnabled?.hashCode() ?: 0)
        result = 31 * result + (textFieldColorsDisabled?.hashCode() ?: 0)
        result = 31 * result + keyboardType.hashCode()
        return result
    }

    override fun toString(): String {
        return "InputFieldConfigNeo(modifier=$modifier, readOnly=$readOnly, textState=$textState, label=$label, clickAction=$clickAction, textFieldColorsEnabled=$textFieldColorsEnabled, textFieldColorsDisabled=$textFieldColorsDisabled, keyboardType=$keyboardType)"
    }
}

/*
 * Checkbox helpers that change checked state without notifying the given listeners, by detaching
 * them first and reattaching them after.
 */
package fr.lantabex.pulsar.ui.utils

import android.widget.CheckBox
import android.widget.CompoundButton
import com.google.android.material.checkbox.MaterialCheckBox

/**
 * Sets the parent check box to checked, unchecked or indeterminate depending on its children,
 * without notifying [parentOnCheckedStateChangedListener]
 */
fun MaterialCheckBox.setParentState(
    childrenCheckBoxes: List<CheckBox>,
    parentOnCheckedStateChangedListener: MaterialCheckBox.OnCheckedStateChangedListener
) {
    // Example: 2 of 3 children checked gives indeterminate; an empty list counts as all checked,
    // since 0 equals size 0.
    val checkedCount = childrenCheckBoxes.stream().filter { it.isChecked }.count().toInt()
    val allChecked = checkedCount == childrenCheckBoxes.size
    val noneChecked = checkedCount == 0
    // Detached so the state set below does not notify it.
    removeOnCheckedStateChangedListener(parentOnCheckedStateChangedListener)
    when {
        allChecked -> isChecked = true
        noneChecked -> isChecked = false
        else -> checkedState = MaterialCheckBox.STATE_INDETERMINATE
    }
    addOnCheckedStateChangedListener(parentOnCheckedStateChangedListener)
}

fun CheckBox.setCheckedSilently(checked: Boolean, listener: CompoundButton.OnCheckedChangeListener) {
    setOnCheckedChangeListener(null)
    isChecked = checked
    setOnCheckedChangeListener(listener)
}

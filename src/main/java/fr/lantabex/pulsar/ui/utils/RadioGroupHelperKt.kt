/*
 * Fills a RadioGroup with inflated buttons whose view ids equal their list positions, preselects
 * one, and reports each later check as that id. getCheckedIndex reads the checked button's child
 * position instead. resetRadioGroup removes the listener before clearing, so the clear is never
 * reported.
 */
package fr.lantabex.pulsar.ui.utils

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import fr.lantabex.pulsar.ui.R

fun RadioGroup.populateRadioGroup(
    radioButtonTexts: List<String>,
    selectedRadioButtonIndex: Int? = null,
    onCheckedChangeListener: (selectedRadioButtonIndex: Int) -> Unit
) {
    radioButtonTexts.forEachIndexed { id, text ->
        val radioButton = createRadioButton(this, id, text)
        addView(radioButton)
    }

    // The preselection happens before the listener is attached, so it is not reported to the
    // caller. The index must match a created id, that is, lie between 0 and the text count minus
    // one.
    selectedRadioButtonIndex?.let { this.check(it) }

    // The id passed on is the button's list position, so the texts a, b, c give 0, 1 and 2.
    setOnCheckedChangeListener { _, id ->
        notifyCheckedChange(onCheckedChangeListener, id)
    }
}

private fun notifyCheckedChange(onCheckedChangeListener: (selectedRadioButtonIndex: Int) -> Unit, id: Int) {
    onCheckedChangeListener(id)
}

private fun createRadioButton(parent: ViewGroup, radioButtonId: Int, radioButtonText: String): RadioButton {
    val inflater = LayoutInflater.from(parent.context)
    val radioButton = inflater.inflate(R.layout.radio_button, parent, false) as RadioButton
    radioButton.text = radioButtonText
    // Setting the id to the index is what lets check(index) and the listener work with list
    // positions.
    radioButton.id = radioButtonId
    return radioButton
}

/**
 * indexOfChild returns -1 when no checked button is found among the children.
 */
fun getCheckedIndex(radioGroup: RadioGroup): Int {
    val selectedRadioButton = radioGroup.findViewById<View>(radioGroup.checkedRadioButtonId)
    return radioGroup.indexOfChild(selectedRadioButton)
}

fun RadioGroup.resetRadioGroup() {
    // The listener is detached first so that clearCheck does not call back into the caller.
    setOnCheckedChangeListener(null)
    clearCheck()
    removeAllViews()
}

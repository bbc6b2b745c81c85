package fr.lantabex.pulsar.ui.utils

import com.google.android.material.textfield.TextInputLayout

/**
 * The layout's current text, empty when it holds no edit text.
 */
fun textOf(layout: TextInputLayout): String = layout.editText?.text?.toString().orEmpty()

/**
 * Shows the end (clear) icon only while [isVisible] holds.
 */
fun TextInputLayout.setClearIconVisible(isVisible: () -> Boolean) {
    isEndIconVisible = isVisible()
}

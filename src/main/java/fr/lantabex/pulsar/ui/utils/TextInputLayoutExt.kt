package fr.lantabex.pulsar.ui.utils

import android.widget.EditText
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.google.android.material.textfield.TextInputLayout
import fr.lantabex.pulsar.ui.R

/**
 * Clears the error message and the room kept for it.
 */
fun TextInputLayout.removeError() {
    error = null
    isErrorEnabled = false
}

/**
 * Brings the field back to its plain look: no error, no helper text.
 */
fun TextInputLayout.resetLayout() {
    removeError()
    helperText = null
}

/**
 * Shows [icon] at the end of the field and [hint] as its hint.
 */
fun TextInputLayout.setEndIconAndHint(@DrawableRes icon: Int, @StringRes hint: Int) {
    endIconMode = TextInputLayout.END_ICON_CUSTOM
    setEndIconDrawable(icon)
    this.hint = context.getString(hint)
}

/**
 * While [doValidate] holds, the field shows a clear icon at its end; tapping it runs [onClear]
 * on the field. Otherwise the end icon is removed.
 */
fun TextInputLayout.setValidation(doValidate: () -> Boolean, onClear: (EditText?) -> Unit) {
    if (doValidate()) {
        endIconMode = TextInputLayout.END_ICON_CUSTOM
        setEndIconDrawable(R.drawable.ic_clear)
        setEndIconOnClickListener { onClear(editText) }
    } else {
        endIconMode = TextInputLayout.END_ICON_NONE
    }
}

/**
 * Shows the field's end icon while [validator] holds, hides it otherwise.
 */
fun TextInputLayout.updateEndIconVisibility(validator: () -> Boolean) {
    isEndIconVisible = validator()
}

/**
 * Clears the error while [condition] holds; otherwise a shown error stays.
 */
fun TextInputLayout.clearErrorIf(condition: () -> Boolean) {
    if (condition()) removeError()
}

/**
 * Shows the hint while [isVisible] holds, hides it otherwise.
 */
fun TextInputLayout.setHintVisibility(isVisible: () -> Boolean) {
    isHintEnabled = isVisible()
}

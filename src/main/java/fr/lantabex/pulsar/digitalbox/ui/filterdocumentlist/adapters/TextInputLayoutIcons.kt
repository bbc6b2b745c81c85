package fr.lantabex.pulsar.digitalbox.ui.filterdocumentlist.adapters

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.google.android.material.textfield.TextInputLayout
import fr.lantabex.pulsar.digitalbox.R

/**
 * Shows [icon] at the end of the field, described by [description] for accessibility.
 */
internal fun TextInputLayout.setEndIcon(@DrawableRes icon: Int, @StringRes description: Int) {
    endIconMode = TextInputLayout.END_ICON_CUSTOM
    setEndIconDrawable(icon)
    setEndIconContentDescription(description)
}

/**
 * Shows a clear icon at the end of the field; tapping it runs [onClear].
 */
internal fun TextInputLayout.setOnClearAction(onClear: () -> Unit) {
    setEndIcon(R.drawable.ic_clear, R.string.digital_box_clear_desc)
    setEndIconOnClickListener { onClear() }
}

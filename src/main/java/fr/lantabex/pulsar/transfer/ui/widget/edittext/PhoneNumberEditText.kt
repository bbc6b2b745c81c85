/*
 * Phone number field: a PhoneNumberFormattingTextWatcher reformats the text while typing, AllCaps
 * and the EditTextUtils default filter are set, the input type becomes phone, and a 50-character
 * cap is appended. Validity is checked on demand against the current text.
 */
package fr.lantabex.pulsar.transfer.ui.widget.edittext

import android.content.Context
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText
import fr.lantabex.pulsar.sdk.utils.formatter.PhoneNumberFormatter
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.ui.utils.EditTextUtils
import fr.lantabex.pulsar.ui.utils.setInputFilters

class PhoneNumberEditText(context: Context, attributeSet: AttributeSet) :
    TextInputEditText(context, attributeSet) {

    private val editTextUtils: EditTextUtils

    init {
        val decimalSeparator = this.context.resources.getString(R.string.j0)

        editTextUtils = EditTextUtils(decimalSeparator)

        setupFormatting()
    }

    private fun setupFormatting() {
        // With no argument this watcher formats for the default locale's country, taken when it is
        // created.
        addTextChangedListener(PhoneNumberFormattingTextWatcher())

        setInputFilters(InputFilter.AllCaps(), editTextUtils.defaultFilter)

        inputType = InputType.TYPE_CLASS_PHONE

        // Runs after setInputFilters, so the length cap is added to whatever filters that call
        // left.
        applyLengthFilter()
    }

    private fun applyLengthFilter() {
        filters = filters + InputFilter.LengthFilter(50)
    }

    fun isPhoneNumberValid(): Boolean {
        return PhoneNumberFormatter.isValidPhoneNumber(text.toString())
    }
}

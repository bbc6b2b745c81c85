/*
 * IBAN field built on SpecialFormatEditText, supplying the specialFormatter and FORMAT_LENGTH it
 * overrides. Construction appends AllCaps and the EditTextUtils default filter to the existing
 * filters. Both checks pass their arguments to a lazily created IbanFormatter and do not read the
 * field's own text.
 */
package fr.lantabex.pulsar.transfer.ui.widget.edittext

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.ui.formatter.iban.IbanFormatter
import fr.lantabex.pulsar.transfer.ui.utils.EditTextUtils

internal class IbanEditText(context: Context, attributeSet: AttributeSet) :
    SpecialFormatEditText(context, attributeSet) {
    private val editTextUtils: EditTextUtils
    private var ibanFormatter: IbanFormatter? = null

    init {
        val decimalSeparator = this.context.resources.getString(R.string.j0)
        editTextUtils = EditTextUtils(decimalSeparator)
        setupFilters()
    }

    private fun setupFilters() {
        filters = filters + InputFilter.AllCaps() + editTextUtils.defaultFilter
    }

    /**
     * Defaults are an empty string and an empty list; the result is whatever
     * IbanFormatter.isValidIban returns for them.
     */
    fun isValidIban(iban: String = "", allowedCountryCodes: List<String> = listOf()): Boolean =
        specialFormatter.isValidIban(iban, allowedCountryCodes)

    /**
     * Only calls isAllowedCountry, with the same arguments and defaults as isValidIban.
     */
    fun isValidIbanFormat(iban: String = "", allowedCountryCodes: List<String> = listOf()): Boolean =
        specialFormatter.isAllowedCountry(iban, allowedCountryCodes)

    /**
     * Created on first access and reused for every later call.
     */
    override val specialFormatter: IbanFormatter
        get() {
            if (ibanFormatter == null) {
                ibanFormatter = IbanFormatter()
            }

            return ibanFormatter as IbanFormatter
        }

    override val FORMAT_LENGTH: Int
        get() = 42
}

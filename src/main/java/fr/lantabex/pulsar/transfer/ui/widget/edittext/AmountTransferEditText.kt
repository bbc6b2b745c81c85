/*
 * Amount entry field: at construction it builds an EditTextUtils from the j0 string, used as the
 * decimal separator, installs a chain of input filters and adds a watcher that reformats the text
 * after every edit and then runs an optional callback. Range checking comes from an
 * InputFilterNumberMinMax kept in the filter array, which setRangeAmountValue swaps so only one is
 * present at a time. The other public methods only restyle the field.
 */
package fr.lantabex.pulsar.transfer.ui.widget.edittext

import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.annotation.AttrRes
import androidx.core.view.ViewCompat
import androidx.core.widget.TextViewCompat
import com.google.android.material.textfield.TextInputEditText
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.ui.utils.EditTextUtils
import fr.lantabex.pulsar.ui.utils.getColorCompat
import fr.lantabex.pulsar.ui.utils.getThemeColor

open class AmountTransferEditText(context: Context, attributeSet: AttributeSet) :
    TextInputEditText(context, attributeSet) {

    private val editTextUtils: EditTextUtils

    /**
     * Defaults for setRangeAmountValue; nothing reassigns them, so a call with no arguments always
     * reinstalls the 0 to 1E7 range.
     */
    private var minAmount: Double = 0.0
    private var maxAmount: Double = 1E7

    var callFunctionWhenTextFormatted: (() -> Unit)? = null

    /**
     * editTextUtils must be assigned before configureFilters runs, because both the filters and
     * the watcher read it.
     */
    init {
        val decimalSeparator = this.context.resources.getString(R.string.j0)
        editTextUtils = EditTextUtils(decimalSeparator)

        configureFilters()
    }

    private fun addTextWatcher() {
        this.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // Nothing to do
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Nothing to do
            }

            override fun afterTextChanged(s: Editable) {
                // If formatAmountInput edits s, the watcher fires again for that change, so the
                // callback may run more than once per keystroke.
                editTextUtils.formatAmountInput(s, this@AmountTransferEditText)
                callFunctionWhenTextFormatted?.invoke()
            }
        })
    }

    private fun configureFilters() {
        // Filters run in array order, each seeing the previous one's output: default filter, range
        // filter, AllCaps, then an 11-character cap.
        filters += editTextUtils.defaultFilter
        setRangeAmountValue()

        filters += InputFilter.AllCaps()
        filters += InputFilter.LengthFilter(11)

        addTextWatcher()
    }

    /**
     * Turning focusability off and on again makes the view drop any focus it holds while leaving
     * it focusable.
     */
    fun refreshFocus() {
        isFocusableInTouchMode = false
        isFocusable = false

        isFocusableInTouchMode = true
        isFocusable = true
    }

    fun setRangeAmountValue(min: Double = minAmount, max: Double = maxAmount) {
        // The old range filter is removed and the new one appended last, so after this call it
        // runs after AllCaps and the length cap. The lower bound is minOf(min, max, 0.0): with
        // (10.0, 500.0) an edit giving "600" is rejected but "5" is kept.
        filters = filters.filterNot { it is InputFilterNumberMinMax }.toTypedArray() + InputFilterNumberMinMax(min, max)
    }

    fun setEditTextColors(@AttrRes colorId: Int) {
        setTextColor(context.getThemeColor(colorId))
        setHintTextColor(context.getThemeColor(colorId))

        // Applied after setTextColor, so a text color defined in style a replaces the one just
        // set.
        TextViewCompat.setTextAppearance(this, R.style.a)

        ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(context.getThemeColor(colorId)))
    }

    /**
     * Only nullness is checked: an empty string still gets the error tint.
     */
    fun setErrorField(error: String?) {
        if (error != null) {
            ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(context.getThemeColor(R.attr.a)))
        } else {
            ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(context.getColorCompat(R.color.b)))
        }
    }

    fun setFunctionToBeCalledWhenTextFormatted(functionAfterFormatted: () -> Unit) {
        callFunctionWhenTextFormatted = functionAfterFormatted
    }
}

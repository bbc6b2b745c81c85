/*
 * Compound view that inflates layout u and exposes the amount field plus three text views.
 * Styleable m2 attributes are read once in init for the currency text and color, enabled and
 * focusable state and the hint. The detail view under the field is shared by informational text
 * and error messages; amountDetailText keeps the last detail so that clearing the error can bring
 * it back.
 */
package fr.lantabex.pulsar.transfer.ui.widget.edittext

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.ui.utils.getThemeColor

class AmountTransferEditTextLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Last value given to setAmountDetailText; empty means there is nothing to restore.
     */
    private var amountDetailText: String = ""

    val transferAmountEditText: AmountTransferEditText
    val transferAmountCurrency: TextView
    val transferAmountLabelFor: TextView
    val transferAmountDetail: TextView

    init {
        inflate(context, R.layout.u, this)

        transferAmountEditText = requireViewById<AmountTransferEditText>(R.id.V3)
        transferAmountCurrency = requireViewById<TextView>(R.id.a4)
        transferAmountLabelFor = requireViewById<TextView>(R.id.g4)
        transferAmountDetail = requireViewById<TextView>(R.id.e4)

        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.m2, 0, 0)

        transferAmountCurrency.text = typedArray.getString(R.styleable.o2)
        transferAmountCurrency.setTextColor(
            typedArray.getColor(R.styleable.n2, context.getThemeColor(android.R.attr.textColorPrimary))
        )

        transferAmountEditText.isEnabled = typedArray.getBoolean(R.styleable.p2, true)
        transferAmountEditText.isFocusable = typedArray.getBoolean(R.styleable.q2, true)
        // Falls back to "0,00" when the r2 attribute is absent.
        transferAmountEditText.hint = typedArray.getString(R.styleable.r2) ?: "0,00"
        // transferAmountLabel is a getter without a backing field, so reading it here, before its
        // declaration, still works.
        transferAmountLabelFor.text = transferAmountLabel

        typedArray.recycle()
    }

    private val transferAmountLabel: String
        get() = context.getString(
            R.string.N, context.getString(R.string.v0)
        )

    fun setRangeAmountValue(min: Double, max: Double) {
        transferAmountEditText.setRangeAmountValue(min, max)
    }

    fun setAmountDetailText(amountDetail: String) {
        amountDetailText = amountDetail

        transferAmountDetail.text = amountDetail
        transferAmountDetail.setTextColor(context.getThemeColor(android.R.attr.textColorSecondary))
        // The label combines the base label and the detail through the O format string.
        transferAmountLabelFor.text = context.getString(R.string.O, transferAmountLabel, amountDetail)
    }

    /**
     * The error text and color always overwrite the detail view. When the error is null or empty
     * and a detail was saved, the detail is reapplied, restoring the secondary color; with no
     * saved detail the view keeps the error color with empty text.
     */
    fun setTransferAmountError(error: String?) {
        transferAmountDetail.text = error
        transferAmountDetail.setTextColor(context.getThemeColor(R.attr.a))
        transferAmountEditText.setErrorField(error)

        if (error.isNullOrEmpty() && amountDetailText.isNotEmpty()) {
            setAmountDetailText(amountDetailText)
        }
    }
}

/*
 * Shows the dial code of one country in a text view and, when enabled, opens CountryCodeDialog to
 * pick another. The starting country comes from a styled XML attribute read at inflation.
 * updateDisplay sets clickability, the trailing icon and the label format. A pick in the dialog
 * comes back through setSelectedCountry, which rewrites the label, stores the code and notifies
 * the optional listener.
 */
package fr.lantabex.pulsar.ui.widget.country

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import fr.lantabex.pulsar.ui.R
import fr.lantabex.pulsar.ui.utils.loadDrawable

class CountryCodePicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Read back from the label, so with flags enabled it holds the flag, a space and then the
     * formatted dial code.
     */
    val selectedCountryPhoneCode: String get() = countryText.text.toString()
    /**
     * Changed only at init and by setSelectedCountry; updateDisplay rebuilds the label from it.
     */
    var selectedCountryCode: String = ""
        private set

    private var initialCountryCode: String = ""
    private var changeListener: ChangedCountryListener? = null

    private val countryText: TextView

    init {
        View.inflate(context, R.layout.e, this)
        this.countryText = findViewById<TextView>(R.id.T)!!

        // A missing attribute gives null, turned into an empty string; the typed array is recycled
        // once read.
        with(context.theme.obtainStyledAttributes(attrs, R.styleable.W, defStyleAttr, 0)) {
            initialCountryCode = getString(R.styleable.X).orEmpty()
            recycle()
        }

        // The first label never shows a flag, whatever updateDisplay later sets.
        countryText.text = CountryEnum.formatDialCode(CountryEnum.fromCode(initialCountryCode).dialCode)
        selectedCountryCode = initialCountryCode
    }

    fun updateDisplay(countryChoiceEnabled: Boolean, flagEnabled: Boolean = false) {
        countryText.isClickable = countryChoiceEnabled

        // The icon goes in the end slot and only when choosing is enabled, hinting that the label
        // can be tapped.
        countryText.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            if (!countryChoiceEnabled) {
                null
            } else {
                this.context.loadDrawable(R.drawable.m)
            },
            null
        )

        val country = CountryEnum.fromCode(selectedCountryCode)

        // Same format as setSelectedCountry, so the label looks the same before and after a pick.
        countryText.text = if (flagEnabled) {
            "${country.flag} ${CountryEnum.formatDialCode(country.dialCode)}"
        } else {
            CountryEnum.formatDialCode(country.dialCode)
        }

        // The click listener is attached only in this case; no branch removes it when called with
        // false.
        if (countryChoiceEnabled) {
            countryText.setOnClickListener {
                openCountryDialog(flagEnabled)
            }
        }
    }

    private fun openCountryDialog(flagEnabled: Boolean) {
        val dialog = CountryCodeDialog(context, this, flagEnabled)
        dialog.show()
        // Applied after show() so the full-screen size takes hold on the window that is now shown.
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * The listener fires only here, after a dialog pick, never from init or updateDisplay.
     */
    internal fun setSelectedCountry(selectedCountry: CountryEnum, flagEnabled: Boolean) {
        val phoneCode = if (flagEnabled) {
            "${selectedCountry.flag} ${CountryEnum.formatDialCode(selectedCountry.dialCode)}"
        } else {
            CountryEnum.formatDialCode(selectedCountry.dialCode)
        }
        countryText.text = phoneCode
        selectedCountryCode = selectedCountry.code

        changeListener?.onCountryChanged()
    }

    /**
     * Holds one listener; a new call replaces the previous one.
     */
    fun setOnChangedCountry(listener: ChangedCountryListener) {
        this.changeListener = listener
    }

    interface ChangedCountryListener {
        fun onCountryChanged()
    }
}

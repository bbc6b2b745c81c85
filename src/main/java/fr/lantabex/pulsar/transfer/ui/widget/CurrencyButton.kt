package fr.lantabex.pulsar.transfer.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import fr.lantabex.pulsar.transfer.R

/**
 * Holds a currency label, its icon and an indicator. No XML attributes are read, so content comes
 * only from the setters.
 */
class CurrencyButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val currencyText: TextView
    private val currencyImage: ImageView
    private val indicator: ImageView

    init {
        inflate(context, R.layout.b, this)

        currencyText = this.requireViewById<TextView>(R.id.B0)
        currencyImage = this.requireViewById<ImageView>(R.id.C0)
        indicator = this.requireViewById<ImageView>(R.id.t1)
    }

    /**
     * Hide the indicator
     */
    fun hideIndicator() {
        // GONE rather than INVISIBLE, so the indicator's space is freed in the layout.
        indicator.visibility = GONE
    }

    /**
     * Show the indicator
     */
    fun showIndicator() {
        indicator.visibility = VISIBLE
    }

    /**
     * Set the currency text
     * @param text The currency text to set
     */
    fun setCurrency(text: String) {
        currencyText.text = text
    }

    /**
     * Set the currency image
     * @param drawable The currency icon resource to set
     */
    fun setCurrencyImage(@DrawableRes drawable: Int) {
        currencyImage.setImageResource(drawable)
    }
}

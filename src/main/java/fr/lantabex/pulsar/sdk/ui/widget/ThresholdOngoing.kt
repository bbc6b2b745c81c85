/*
 * Renders a boxed balance with an optional threshold text and a caption, all drawn in one color on
 * a chosen background. Each setter writes straight to one or more child views. setThresholds also
 * switches the caption between its inflated text and other strings, so the last call to it decides
 * the caption.
 */
package fr.lantabex.pulsar.sdk.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import fr.lantabex.pulsar.sdk.R
import fr.lantabex.pulsar.sdk.databinding.ThresholdsBalanceOngoingBinding

class ThresholdOngoing @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ThresholdsBalanceOngoingBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Captured once at construction, before any setter runs, so setThresholds can restore the
     * caption later.
     */
    private val captionInitialText: CharSequence? = binding.captionText.text

    /**
     * Null or empty thresholds hide the threshold text and switch the caption to the
     * balance-required string. A later non-empty value shows the text again.
     */
    fun setThresholds(thresholds: String?, isCurrency: Boolean = true) {
        if (thresholds.isNullOrEmpty()) {
            binding.captionText.text = context.getString(R.string.spsdk_progress_balance_required)
            binding.thresholds.visibility = GONE
        } else {
            // For currency values the caption gets back its initial text.
            binding.captionText.text =
                if (isCurrency) captionInitialText else context.getString(R.string.spsdk_progress_ongoing_caption)
            binding.thresholds.text = thresholds
            binding.thresholds.visibility = VISIBLE
        }
    }

    fun setBorder(@DrawableRes backgroundResId: Int) {
        // Sets the background of the whole box, not of a child view.
        setBackgroundResource(backgroundResId)
    }

    fun setOngoing(ongoing: String?) {
        // A null value clears the balance text.
        binding.balanceText.text = ongoing
    }

    fun setTextColor(@ColorInt color: Int) {
        // The same color goes to all three texts, including the threshold text while it is hidden.
        binding.balanceText.setTextColor(color)
        binding.captionText.setTextColor(color)
        binding.thresholds.setTextColor(color)
    }
}

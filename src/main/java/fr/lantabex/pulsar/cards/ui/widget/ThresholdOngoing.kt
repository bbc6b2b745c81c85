/*
 * Compound view that shows an ongoing amount and optional thresholds, with a border set from a
 * drawable resource. Callers pass strings, and the view swaps the thresholds label when there are
 * none.
 */
package fr.lantabex.pulsar.cards.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import fr.lantabex.pulsar.cards.ui.utils.StringResources
import fr.lantabex.pulsar.cards.databinding.ThresholdOngoingBinding

class ThresholdOngoing @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: ThresholdOngoingBinding = ThresholdOngoingBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Captures the label text from the inflated layout, so it must be declared after binding. It
     * is used to restore the label after the no-thresholds text has replaced it.
     */
    private val thresholdsLabelText: CharSequence? = binding.thresholdsLabel.text

    fun setBorder(@DrawableRes res: Int) {
        setBackgroundResource(res)
    }

    fun setOngoing(ongoing: String?) {
        binding.ongoing.text = ongoing
    }

    fun setThresholds(thresholds: String?) {
        // A null or empty value hides the thresholds and swaps the label. For example,
        // setThresholds("") followed by setThresholds("500") brings the original label back.
        if (!thresholds.isNullOrEmpty()) {
            binding.thresholds.text = thresholds
            binding.thresholdsLabel.text = thresholdsLabelText
            binding.thresholds.visibility = View.VISIBLE
        } else {
            binding.thresholdsLabel.text = context.getString(StringResources.noThresholds)
            binding.thresholds.visibility = View.GONE
        }
    }
}

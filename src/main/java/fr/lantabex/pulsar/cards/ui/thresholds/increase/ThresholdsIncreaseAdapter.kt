/*
 * Binds one threshold row, styled by the entry's type: TITLE rows get the secondary color and a
 * title style, CURRENT_THRESHOLDS rows a themed background, and other types accept a tap on the
 * cell. Only NEW_THRESHOLDS rows show the checkbox. A tap on the cell or on the checkbox does not
 * change the row's model; instead a copy of the entry with isSelected flipped goes to the callback
 * the activity supplies.
 */
package fr.lantabex.pulsar.cards.ui.thresholds.increase

import android.view.View
import androidx.core.widget.TextViewCompat
import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.databinding.ThresholdsIncreaseNewThresholdsCellBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.getThemeColor

internal class ThresholdsIncreaseAdapter(
  model: ThresholdsIncreaseEntry,
  private val callback: (ThresholdsIncreaseEntry) -> Unit
) : ItemAdapter<ThresholdsIncreaseEntry>(model, R.layout.P0) {

  override fun BaseViewHolder.bind() {
    val binding = ThresholdsIncreaseNewThresholdsCellBinding.bind(itemView)

    // Companion cards show only the payment value, in the second column, and the first column is
    // emptied so a recycled row keeps no old text.
    if (model.isCompanionCard) {
      binding.firstTextView.text = ""
      binding.secondTextView.text = model.paymentValue
    } else {
      binding.firstTextView.text = model.paymentValue
      binding.secondTextView.text = model.withdrawalValue
    }

    binding.currentThresholds.visibility =
      if (model.entryType == ThresholdsIncreaseEntryType.CURRENT_THRESHOLDS)
        View.VISIBLE
      else
        View.GONE

    // INVISIBLE keeps the checkbox's space on rows without one. An invisible view receives no
    // taps, so the checkbox listener set below only acts on NEW_THRESHOLDS rows.
    binding.thresholdsActivate.visibility =
      if (model.entryType != ThresholdsIncreaseEntryType.NEW_THRESHOLDS)
        View.INVISIBLE
      else
        View.VISIBLE

    binding.thresholdsActivate.isChecked = model.isSelected

    // A recycled view may have been bound as another entry type, so the cell tap, the background
    // and the title look are cleared first and only this entry's own are set below. Rows other
    // than the title get back the text appearance that the theme gives the layout's text views.
    binding.contentLayout.setOnClickListener(null)
    binding.contentLayout.isClickable = false
    binding.contentLayout.background = null
    if (model.entryType != ThresholdsIncreaseEntryType.TITLE) {
      val defaults = itemView.context.obtainStyledAttributes(
        null, intArrayOf(android.R.attr.textAppearance), android.R.attr.textViewStyle, 0
      )
      TextViewCompat.setTextAppearance(binding.firstTextView, defaults.getResourceId(0, 0))
      TextViewCompat.setTextAppearance(binding.secondTextView, defaults.getResourceId(0, 0))
      defaults.recycle()
    }

    when (model.entryType) {
      ThresholdsIncreaseEntryType.TITLE -> {
        // The color is set before the style, so if R.style.a defines a text color, that color
        // replaces this one.
        binding.firstTextView.setTextColor(
          itemView.context.getThemeColor(android.R.attr.textColorSecondary)
        )
        binding.secondTextView.setTextColor(
          itemView.context.getThemeColor(android.R.attr.textColorSecondary)
        )

        TextViewCompat.setTextAppearance(binding.firstTextView, R.style.a)
        TextViewCompat.setTextAppearance(binding.secondTextView, R.style.a)
      }
      ThresholdsIncreaseEntryType.CURRENT_THRESHOLDS -> {
        binding.contentLayout.setBackgroundColor(
          itemView.context.getThemeColor(
            R.attr.d
          )
        )
      }
      else -> {
        // Only rows whose type is neither TITLE nor CURRENT_THRESHOLDS become tappable, because
        // the reset above left every cell without a listener.
        binding.contentLayout.setOnClickListener(::onCellClicked)
      }
    }

    binding.thresholdsActivate.setOnClickListener(::onActivateClicked)
  }

  private fun onCellClicked(
    @Suppress("UNUSED_PARAMETER") view: View
  ) {
    // Example: an entry with isSelected false sends a copy with isSelected true, and the model
    // held here is not changed.
    callback.invoke(model.copy(isSelected = !model.isSelected))
  }

  private fun onActivateClicked(
    @Suppress("UNUSED_PARAMETER") view: View
  ) {
    // Sends the same toggle as a cell tap, so both controls report the same change.
    callback.invoke(model.copy(isSelected = !model.isSelected))
  }
} // ThresholdsIncreaseAdapter

/*
 * Binds one thresholds row as either a section header or a limit row, depending on whether the
 * model has a period text. Limit rows show the amount, period and usage. Usage that reached the
 * limit is drawn in a theme warning color with an info icon.
 */
package fr.lantabex.pulsar.cards.ui.thresholds.details

import android.content.res.ColorStateList
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.databinding.ThresholdsDetailsContentCellBinding
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.getThemeColor

class ThresholdsDetailsAdapter(model: ThresholdsDetailsModel) :
        ItemAdapter<ThresholdsDetailsModel>(model, R.layout.thresholds_details_content_cell) {

    override fun BaseViewHolder.bind() {
        val cell = ThresholdsDetailsContentCellBinding.bind(itemView)

        // Section header rows carry no global text
        val hasNoLimitUsage = model.globalText == null

        cell.thirdTextView.text = model.thresholdsTitle.resolveString(context)
        cell.thresholdsDetailsOngoingValue.text = model.globalTextValue
        cell.thresholdsDetailsOngoing.text = model.globalText?.resolveString(context)
        cell.thresholdsDetailsInUse.text = model.usageText?.resolveString(context)

        cell.thresholdsDetailsOngoingValue.isVisible = hasNoLimitUsage.not()
        cell.thresholdsDetailsOngoing.isVisible = hasNoLimitUsage.not()
        cell.thresholdsDetailsInUse.isVisible = model.usageText != null && hasNoLimitUsage.not()
        // The local flag means "header row", unlike model.hasNoLimitUsage. The usage column title
        // appears only on headers, and only when at least one limit reports usage.
        cell.thresholdsDetailsInUseTitle.isVisible = model.hasNoLimitUsage.not() && hasNoLimitUsage
        cell.separatorBottom.isVisible = model.mustShowDivider

        if (hasNoLimitUsage) {
            TextViewCompat.setTextAppearance(cell.thirdTextView, R.style.ThresholdsDetailsSectionTitle)
        }

        // The view's original text colors are cached in its tag on first bind, so a recycled view
        // painted with the exceeded color can be restored later.
        val defaultInUseColors = cell.thresholdsDetailsInUse.tag as? ColorStateList
            ?: cell.thresholdsDetailsInUse.textColors.also { cell.thresholdsDetailsInUse.tag = it }

        // setColor is true when usage reached the limit amount, for example 500 used of a 500
        // limit.
        if (model.setColor) {
            cell.thresholdsDetailsInUse.setTextColor(context.getThemeColor(R.attr.thresholdsExceededTextColor))
            cell.infoThresholdsDetailsInUse.isVisible = true
        } else {
            cell.thresholdsDetailsInUse.setTextColor(defaultInUseColors)
            cell.infoThresholdsDetailsInUse.isVisible = false
        }
    }
}

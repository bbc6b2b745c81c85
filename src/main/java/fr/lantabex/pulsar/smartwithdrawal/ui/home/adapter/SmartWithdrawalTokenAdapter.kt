/*
 * Renders one smart-withdrawal token as a list row. bind() fills the item binding with the
 * withdrawal id, a title built from the amount and currency, and a subtitle that depends on the
 * token's status. A tap on the row is routed to the callback given at construction. Three private
 * lookups each map the status code through SmartWithdrawalTokenStatusEnum.findByCode, so the
 * subtitle's colour, text style and wording all come from the same status.
 */
package fr.lantabex.pulsar.smartwithdrawal.ui.home.adapter

import android.content.Context

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.core.widget.TextViewCompat

import fr.lantabex.pulsar.sdk.utils.date.formatEnglishTime
import fr.lantabex.pulsar.sdk.utils.date.formatHourH
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toUpperFrench
import fr.lantabex.pulsar.smartwithdrawal.R
import fr.lantabex.pulsar.smartwithdrawal.databinding.SmartwithdrawalTokenItemBinding
import fr.lantabex.pulsar.smartwithdrawal.ui.details.SmartWithdrawalTokenStatusEnum
import fr.lantabex.pulsar.smartwithdrawal.ui.details.SmartWithdrawalTokenStatusEnum.ACTIVE
import fr.lantabex.pulsar.smartwithdrawal.ui.details.SmartWithdrawalTokenStatusEnum.DELETED
import fr.lantabex.pulsar.smartwithdrawal.ui.details.SmartWithdrawalTokenStatusEnum.EXPIRED
import fr.lantabex.pulsar.smartwithdrawal.ui.details.SmartWithdrawalTokenStatusEnum.USED
import fr.lantabex.pulsar.smartwithdrawal.ui.home.SmartWithdrawalTokenHelper
import fr.lantabex.pulsar.smartwithdrawal.ui.home.model.SmartWithdrawalTokenModel
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.loadDrawable

class SmartWithdrawalTokenAdapter(
    model: SmartWithdrawalTokenModel,
    private val callback: (SmartWithdrawalTokenModel) -> Unit
) : ItemAdapter<SmartWithdrawalTokenModel>(model, R.layout.smartwithdrawal_token_item) {

    /**
     * Sets the background square behind the subtitle. USED is red, ACTIVE is green, and DELETED
     * and EXPIRED are grey. Any other result of findByCode falls back to the green active look.
     * Keep this mapping in step with statusStyle and statusText.
     */
    @DrawableRes
    private fun statusDrawable(model: SmartWithdrawalTokenModel) =
        when (SmartWithdrawalTokenStatusEnum.findByCode(model.statutJetonCode)) {
            USED -> R.drawable.item_status_square_red
            ACTIVE -> R.drawable.item_status_square_green
            DELETED, EXPIRED -> R.drawable.item_status_square_grey
            else -> R.drawable.item_status_square_green
        }

    @StyleRes
    private fun statusStyle(model: SmartWithdrawalTokenModel) =
        when (SmartWithdrawalTokenStatusEnum.findByCode(model.statutJetonCode)) {
            USED -> R.style.SmartWithdrawalTokenStatusDescriptionUsed
            ACTIVE -> R.style.SmartWithdrawalTokenStatusDescriptionActive
            DELETED, EXPIRED -> R.style.SmartWithdrawalTokenStatusDescriptionExpired
            else -> R.style.SmartWithdrawalTokenStatusDescriptionActive
        }

    /**
     * Unlike the other two lookups, this one gives DELETED and EXPIRED separate wording. A DELETED
     * token shows the canceled text on the same grey square that an EXPIRED token uses. The chosen
     * string is a format that buildDateText fills with a date and an hour.
     */
    @StringRes
    private fun statusText(model: SmartWithdrawalTokenModel) =
        when (SmartWithdrawalTokenStatusEnum.findByCode(model.statutJetonCode)) {
            USED -> R.string.smartwithdrawal_status_used
            ACTIVE -> R.string.smartwithdrawal_status_active
            DELETED -> R.string.smartwithdrawal_status_canceled
            EXPIRED -> R.string.smartwithdrawal_status_expired
            else -> R.string.smartwithdrawal_status_active
        }

    /**
     * Fills the spend-on format with the raw amount value and the currency symbol that
     * SmartWithdrawalTokenHelper picks for the model.
     */
    private fun buildTokenTitle(model: SmartWithdrawalTokenModel, context: Context) = context.getString(
        R.string.smartwithdrawal_spend_on,
        model.montantRetraitValue,
        SmartWithdrawalTokenHelper.getCurrencySymbol(model)
    )

    private fun buildDateText(model: SmartWithdrawalTokenModel, context: Context): String {
        // A null expiry means no date can be shown, so the row falls back to the fixed unavailable
        // text instead of a status sentence.
        val lastDateTime = SmartWithdrawalTokenHelper.computeExpiryDateTime(model)
        return if (lastDateTime != null) {
            // The status string takes the expiry date and the hour as its two format arguments.
            // The whole sentence is then upper-cased with toUpperFrench.
            context.getString(
                statusText(this.model),
                lastDateTime.formatEnglishTime(),
                lastDateTime.formatHourH()
            ).toUpperFrench()
        } else {
            context.getString(R.string.smartwithdrawal_unavailable_tokens_date)
        }
    }

    override fun BaseViewHolder.bind() {
        with(SmartwithdrawalTokenItemBinding.bind(itemView)) {
            tokenDetail.text =
                root.context.getString(R.string.smartwithdrawal_info_method, model.idRetraitSansCarteId)
            tokenTitle.text = buildTokenTitle(model, root.context)
            tokenSubtitle.text = buildDateText(model, root.context)
            // The text appearance and the background both come from the status. For example, a
            // USED token gets the Used appearance on the red square.
            TextViewCompat.setTextAppearance(tokenSubtitle, statusStyle(model))
            tokenSubtitle.background = root.context.loadDrawable(statusDrawable(model))

            tokenItemLayout.setOnClickListener {
                callback.invoke(model)
            }
        }
    }
}

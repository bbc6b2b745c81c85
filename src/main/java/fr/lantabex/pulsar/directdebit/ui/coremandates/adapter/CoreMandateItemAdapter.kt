/*
 * Binds one core mandate row of a list. It shows the creditor label and the mandate reference,
 * passes row clicks to the supplied callback, and shows status badges chosen from the mandate
 * status. For mandates with activities it also shows a date line and a withdrawal line. bind()
 * reads everything from model.item and sets the visibility of each optional view on every call.
 * The private String extension at the end turns the activity date into a LocalDate, falling back
 * to today.
 */
package fr.lantabex.pulsar.directdebit.ui.coremandates.adapter

import androidx.core.view.isVisible
import fr.lantabex.pulsar.accountssdk.domain.model.IncomeDebitingStatusType
import fr.lantabex.pulsar.directdebit.R
import fr.lantabex.pulsar.directdebit.databinding.CoreMandateItemBinding
import fr.lantabex.pulsar.directdebit.domain.model.CoreMandateStatusType
import fr.lantabex.pulsar.directdebit.ui.coremandates.CoreMandatesEntry
import fr.lantabex.pulsar.directdebit.ui.coremandates.CoreMandatesEnum
import fr.lantabex.pulsar.sdk.domain.model.amount.isNullOrZero
import fr.lantabex.pulsar.sdk.utils.date.DateFormatter
import fr.lantabex.pulsar.sdk.utils.date.parseDate
import java.time.LocalDate
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

/**
 * Core mandate item adapter
 *
 * Display an core mandate.
 */
internal class CoreMandateItemAdapter(
    model: CoreMandatesEntry.CoreMandateOperation,
    private val onClick: () -> Unit
) :
    ItemAdapter<CoreMandatesEntry.CoreMandateOperation>(
        model,
        R.layout.core_mandate_item
    ) {

    override fun BaseViewHolder.bind() {
        val binding = CoreMandateItemBinding.bind(itemView)

        binding.apply {
            primaryText.setText(model.item.creditorLabel)
            // The mandate reference is inserted into the core_mandate_item_label template.
            statusText.setText(context.getString(R.string.core_mandate_item_label, model.item.uniqueMandateReference))
            root.setOnClickListener { onClick() }

            // The status block is shown for every status except AUTHORIZED, so an authorized
            // mandate shows no badge at all.
            statusContainer.isVisible = model.item.status != CoreMandateStatusType.AUTHORIZED
            statusBlockedOrNotAuthorized.isVisible = model.item.status
                .isBlockedOrNotAuthorized

            // The badge text is set only when the badge is visible, using the status's own title
            // resource.
            if (model.item.status.isBlockedOrNotAuthorized) {
                statusBlockedOrNotAuthorized.setText(context.getString(model.item.status.title))
            }
            statusLimited.isVisible = model.item.status == CoreMandateStatusType.LIMITED
            // Any type other than CoreMandatesWithoutActivities counts as having activities, and
            // the date and withdrawal lines follow this flag.
            val isWithActivities =
                model.item.type != CoreMandatesEnum.CoreMandatesWithoutActivities
            date.isVisible = isWithActivities
            nextWithdrawal.isVisible = isWithActivities

            if (isWithActivities) {
                // A missing or unparseable activity date shows today's date, formatted with
                // slashDate, rather than failing the bind.
                date.setText(
                    context.getString(
                        R.string.core_mandate_item_date,
                        model.item.activity.date.toDateOrToday()
                            .format(DateFormatter.slashDate)
                    )
                )
                // A null or zero income shows the no-withdrawal text instead of an amount.
                nextWithdrawal.text = if (model.item.activity.income
                        .isNullOrZero()
                ) {
                    context.getString(R.string.core_mandate_item_no_withdrawal)
                } else {
                    // UPCOMING and IMPUTED each get their own template, and every other status
                    // uses the generic one. The amount is formatted with a plus sign for positive
                    // values.
                    context.getString(
                        when (model.item.incomeDebitingStatusType) {
                            IncomeDebitingStatusType.UPCOMING -> R.string.core_mandate_item_upcoming_withdrawal
                            IncomeDebitingStatusType.IMPUTED -> R.string.core_mandate_item_imputed_withdrawal
                            else -> R.string.core_mandate_item_withdrawal
                        },
                        model.item.activity.income.formatted(addPositiveSign = true)
                    )
                }
            }
        }
    }
}

/**
 * The ISO date, or today when it is missing or unreadable.
 */
private fun String.toDateOrToday(): LocalDate = runCatching { parseDate() }.getOrNull() ?: LocalDate.now()

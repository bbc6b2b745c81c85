/*
 * Turns a domain Transfer into display-ready values for one history row. fromTransfer runs once
 * per transfer and picks the status text source, text style, background, periodicity text and an
 * optional status icon. accountLabelOrDefault and dateRangeLabel are called later, at bind time,
 * because they need a Context or date formatting to produce text. The adapter reads these fields
 * in a fixed order to decide what the row shows.
 */
package fr.lantabex.pulsar.transfer.ui.history

import android.content.Context
import fr.lantabex.pulsar.sdk.utils.date.formatSmartDate
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.empty
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromQuantityResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.domain.model.Transfer
import fr.lantabex.pulsar.transfer.domain.model.enums.TransferStatusEnum
import java.time.LocalDateTime

/**
 * statusInt and statusLabel are two alternative status sources: statusInt holds a string resource
 * id or -1 for none, and statusLabel holds literal text or empty for none; the adapter checks
 * statusInt first. statusImageCharacteristics pairs a drawable with a color resource used as a
 * tint.
 */
data class TransferListUIModel(
    val id: String,
    val statusInt: Int,
    val statusLabel: String,
    val statusStyle: Int,
    val statusBackground: Int,
    val amount: String,
    val accountLabel: String?,
    val periodicity: StringFactory,
    val dateStart: LocalDateTime?,
    val dateEnd: LocalDateTime?,
    val statusImageCharacteristics: Pair<Int, Int>?,
    val isStanding: Boolean
) {

    companion object {

        fun fromTransfer(transfer: Transfer): TransferListUIModel {
            // The defaults -1 and "" mean there is no status text, so the row hides its label
            // unless a branch below sets one.
            var statusInt = -1
            var statusLabel = ""
            var styleRes = R.style.d
            var bgRes = R.drawable.b

            // Branch order matters: an executed instant transfer always gets the first resource,
            // whether or not it has ended; only transfers that have not ended use the status
            // label; every other transfer gets the second resource.
            when {
                transfer.isExecutedInstant -> {
                    statusInt = R.string.F3
                }

                !transfer.isEnded -> {
                    // An EXECUTED status with isPaylib false yields "", so the label is hidden;
                    // the same status with isPaylib true shows the status label.
                    statusLabel = if (transfer.status.code == TransferStatusEnum.EXECUTED.code && !transfer.isPaylib) "" else transfer.status.label
                }

                else -> {
                    statusInt = R.string.D3
                }
            }

            // A refused status replaces the default style and background; the standing-window
            // branch below runs afterwards and overrides them again when it matches.
            if (transfer.status.code == TransferStatusEnum.REFUSED.code) {
                styleRes = R.style.e
                bgRes = R.drawable.a
            }

            val periodicity = when {
                // A closed standing transfer shows its status label where the periodicity would
                // normally appear.
                transfer.isStandingClosed -> fromText(transfer.status.label)

                transfer.isStanding && transfer.isWithinStandingWindow -> {
                    styleRes = R.style.f
                    bgRes = R.drawable.c
                    // Zero days uses a dedicated string. Otherwise days is passed both as the
                    // plural quantity and as the format argument, so 3 selects the quantity-3 form
                    // with "3" inserted.
                    val days = transfer.daysUntilEnd
                    if (days == 0) {
                        fromResources(R.string.Z0)
                    } else {
                        fromQuantityResources(R.plurals.a, days, days.toString())
                    }
                }

                else -> fromText(transfer.periodicity.label)
            }

            return TransferListUIModel(
                id = transfer.transferId.id,
                statusInt = statusInt,
                statusLabel = statusLabel,
                statusStyle = styleRes,
                statusBackground = bgRes,
                amount = transfer.amount.formatted(),
                accountLabel = transfer.accountDebitLabel,
                periodicity = periodicity,
                dateStart = transfer.dateStart,
                dateEnd = transfer.dateEnd,
                statusImageCharacteristics = if (transfer.isPaylib) Pair(R.drawable.i, R.color.c) else null,
                isStanding = transfer.isStanding,
            )
        }

        /**
         * A null or blank label falls back to a resource string, so a label of "  " shows the
         * fallback.
         */
        fun accountLabelOrDefault(
            transferAccountLabel: String?,
            context: Context,
        ): String =
            transferAccountLabel?.takeIf { it.isNotBlank() } ?: context.getString(R.string.B0)

        /**
         * Rows that are not standing show only the start date, or empty text when there is none.
         * Standing rows pick a format from whichever bounds are present; for example, start and
         * end both set use the two-argument resource.
         */
        fun dateRangeLabel(transfer: TransferListUIModel): StringFactory {
            val formattedStart = transfer.dateStart?.formatSmartDate()
            val formattedEnd = transfer.dateEnd?.formatSmartDate()

            return when {
                !transfer.isStanding -> {
                    fromText(formattedStart.orEmpty())
                }

                formattedStart != null && formattedEnd != null -> {
                    fromResources(R.string.w3, formattedStart, formattedEnd)
                }

                formattedStart != null -> {
                    fromResources(R.string.x3, formattedStart)
                }

                formattedEnd != null -> {
                    fromResources(R.string.y3, formattedEnd)
                }

                else -> {
                    empty()
                }
            }
        }
    }
}

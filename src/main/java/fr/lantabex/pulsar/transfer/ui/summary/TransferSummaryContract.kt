/*
 * Defines the summary screen's View and Presenter, each extending TransferSummaryBaseContract. The
 * View adds the rows and sections that the presenter can fill or reveal: credit and debit labels,
 * dates, fees, frequency and delay text, the revolving-credit block and the Wero layout. The
 * Presenter adds only onSubmitClicked, which the activity calls from the revolving-credit button.
 */
package fr.lantabex.pulsar.transfer.ui.summary

import androidx.annotation.StringRes
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.ui.common.summary.TransferSummaryBaseContract

interface TransferSummaryContract {

    interface View : TransferSummaryBaseContract.View<Presenter> {

        /**
         * frequency is a string resource id. periodicity is a nullable resource id, and when it is
         * null the schedule suffix is left out.
         */
        fun showFrequencyDelay(frequency: Int, periodicity: Int?)

        fun showCreditorAccountLabel(@StringRes title: Int)

        fun showDebtorAccountSection()

        fun setDebitAccountLabel(accountDebitLabel: String, isVisible: Boolean)

        fun showConfirmationDialog()

        fun showDateRange(dateStart: String, dateEnd: String?)

        /**
         * Callers through this interface may omit summaryTitle and get the revolving-credit title.
         * A Kotlin override takes this default and cannot declare its own.
         */
        fun displayRevolvingCreditMainInformation(@StringRes summaryTitle: Int = R.string.transfer_summary_revolving_credit_title,
                                                  @StringRes amountTitleId: Int,
                                                  monthlyAmount: String,
                                                  @StringRes displayInsuranceInformation: Int,
                                                  duration: StringFactory,
                                                  requestCreditCost: String,
                                                  taeg: StringFactory)

        fun resetFrequencyValue()

        fun setFrequencyValue(frequency: Int)

        fun setDelayExplanation(delayId: Int)

        fun setInstantDelayExplanation(delayId: Int, instantDelayValue: String)

        fun showWeroFrequencyLayout(frequency: Int)

        fun showSummaryContent()

        fun showCreditAccountLabels(accountCreditLabel: String, accountCreditRefLabel: String)

        fun showDateStart(date: String)

        fun showFee(feeAmount: StringFactory)
    }

    /**
     * onSubmitClicked is triggered by the revolving-credit detail button on the activity.
     */
    interface Presenter : TransferSummaryBaseContract.Presenter<View> {

        fun onSubmitClicked()
    }

}

/*
 * Pairs the bug-report sending screen's view and presenter for MVP. The presenter sets error
 * labels, field text, answer lists, pickers, the loading bar and navigation through the View. The
 * Presenter receives only button, field and switch events. Choice selections come back through
 * lambdas passed into the View, not through Presenter methods.
 */
package fr.lantabex.pulsar.contact.ui.reportbug.send

import fr.lantabex.pulsar.contact.domain.model.reportbug.MailParameters
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

internal interface ReportBugSendContract {
	interface View : BaseView<Presenter> {
		fun setErrorConnectionVisible(shouldDisplay: Boolean)
		/**
		 * The callback receives the choice's label and its new checked state.
		 */
		fun bindConnectionTypeChoices(onConnectionTypeChoiceClicked: (String, Boolean) -> Unit)
		fun resetSwitch()
		fun setErrorProblemVisible(shouldDisplay: Boolean)
		fun setErrorInternetVisible(shouldDisplay: Boolean)
		fun setIssueFrequencyAnswers(
			answers: List<StringFactory>,
			onIssueFrequencyClicked: (String) -> Unit
		)
		/**
		 * The picker's initial value and its result are both in milliseconds.
		 */
		fun showDatePicker(date: Long, onDateSelected: (Long) -> Unit)
		fun showToasterLoading()
		fun setTime(time: String)
		fun setErrorDateVisible(shouldDisplay: Boolean)
		fun hideToasterLoading()
		fun navigateToContactMain()
		fun setErrorTimeVisible(shouldDisplay: Boolean)
		fun showTimePicker(hour: Int, minute: Int, onTimeSelected: (Int, Int) -> Unit)
		fun openMailApp(mailParameters: MailParameters)
		fun navigateToLoginAssistance()
		fun setDate(date: String)
		fun setWebsiteAnswers(
			answers: List<StringFactory>,
			onWebsiteChoiceClicked: (String) -> Unit
		)
	}

	interface Presenter : BasePresenter<View> {
        fun onSwitchChanged(isChecked: Boolean)
        fun onDateClicked()
        fun onTimeClicked()
        /**
         * Called from the exit dialog and whenever the mail app returns.
         */
        fun onExitConfirmed()
        fun onSubmitRequested()
    }
}

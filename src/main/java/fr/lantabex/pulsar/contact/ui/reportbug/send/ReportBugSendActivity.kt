/*
 * Builds the last step of a bug report form and forwards every user action to an injected
 * presenter, which drives the screen back through the View methods. The presenter hands the view
 * lambdas when it supplies choices, so checkbox and radio selections return to it as displayed
 * text, not indexes. Date and time fields cannot be typed into; tapping them asks the presenter to
 * open a picker, and the picked value comes back through a callback. Submitting can end in the
 * mail app, and any return from it counts as a confirmed exit, as does the exit dialog.
 */
package fr.lantabex.pulsar.contact.ui.reportbug.send

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.timepicker.MaterialTimePicker
import fr.lantabex.pulsar.compose.ui.ThemedContainer
import fr.lantabex.pulsar.compose.ui.Stepper
import fr.lantabex.pulsar.contact.R
import fr.lantabex.pulsar.contact.databinding.ReportBugSendActivityBinding
import fr.lantabex.pulsar.contact.domain.model.reportbug.MailParameters
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.ui.controller.navigation.sendEmailForResult
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationParameters
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.utils.DialogButtons
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import fr.lantabex.pulsar.ui.utils.populateRadioGroup
import fr.lantabex.pulsar.ui.utils.showAntagonistResDialog
import org.koin.android.ext.android.inject

internal class ReportBugSendActivity :
	MvpActivity<ReportBugSendContract.View, ReportBugSendContract.Presenter>(),
	ReportBugSendContract.View {

    override val presenter: ReportBugSendContract.Presenter by inject()
	/**
	 * NONE skips locking, so the binding must only be touched from the main thread; the first
	 * access inflates it.
	 */
	private val binding: ReportBugSendActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
		ReportBugSendActivityBinding.inflate(layoutInflater)
	}

	/**
	 * Registered while the activity is built, as the result API requires; the result is ignored,
	 * so cancelling the mail app also confirms the exit.
	 */
	private val emailLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
		presenter.onExitConfirmed()
	}

	override val menuResId: Int = R.menu.a

	override fun initContent2(savedInstanceState: Bundle?) {
		setContentView(binding.root)

		initNavigationBar(true)
		binding.apply {
			card.animateCardElevation(scrollView)

			submitButton.setOnClickListener { presenter.onSubmitRequested() }

			composeView.setContent {
				ThemedContainer {
					// Fixed: this screen is always shown as the third of three steps.
					Stepper(stepInProgress = 3, stepCount = 3)
				}
			}
            // resetSwitch unchecks this box, which fires this listener again with false when it
            // was checked.
            thirdCheckBox.setOnCheckedChangeListener { _, isChecked ->
                presenter.onSwitchChanged(isChecked)
            }
			firstInput.apply {
				// With no key listener, the keyboard cannot edit the field, so its text changes
				// only through setDate or setTime.
				keyListener = null
				setOnClickListener { presenter.onDateClicked() }
			}
			secondInput.apply {
				keyListener = null
				setOnClickListener { presenter.onTimeClicked() }
			}
		}
	}

	override val isKeepAliveEnabled = false

	/**
	 * Closing always goes through the exit dialog; true is returned in every case.
	 */
	override fun handleCloseAction(): Boolean {
		showExitDialog()
		return true
	}

	/**
	 * Sends the box's visible label, not an id, so the presenter sees whatever text the layout
	 * shows.
	 */
	override fun bindConnectionTypeChoices(onConnectionTypeChoiceClicked: (String, Boolean) -> Unit) {
		binding.apply {
			secondCheckBox.setOnCheckedChangeListener { _, isChecked ->
				onConnectionTypeChoiceClicked(secondCheckBox.text.toString(), isChecked)
			}
			firstCheckBox.setOnCheckedChangeListener { _, isChecked ->
				onConnectionTypeChoiceClicked(firstCheckBox.text.toString(), isChecked)
			}
		}
	}

	override fun setErrorConnectionVisible(shouldDisplay: Boolean) {
		binding.firstLabel.isVisible = shouldDisplay
	}

	override fun resetSwitch() {
		binding.thirdCheckBox.isChecked = false
	}

	override fun setErrorProblemVisible(shouldDisplay: Boolean) {
		binding.secondLabel.isVisible = shouldDisplay
	}

	override fun setErrorInternetVisible(shouldDisplay: Boolean) {
		binding.thirdLabel.isVisible = shouldDisplay
	}

	override fun setIssueFrequencyAnswers(
		answers: List<StringFactory>,
		onIssueFrequencyClicked: (String) -> Unit
	) {
		// Resolved once so the label shown and the value reported are the same string, e.g.
		// answers resolving to ["Daily", "Weekly"] report "Weekly" for index 1.
		val answerStrings = answers.map { it.resolveString(this) }
		binding.firstRadioGroup.populateRadioGroup(answerStrings) { index ->
			onIssueFrequencyClicked(answerStrings[index])
		}
	}

	/**
	 * date is the picker's initial selection in milliseconds, and the same unit comes back through
	 * onDateSelected.
	 */
	override fun showDatePicker(date: Long, onDateSelected: (Long) -> Unit) {
		MaterialDatePicker.Builder.datePicker()
			.setSelection(date)
			.build()
			.apply {
				addOnPositiveButtonClickListener { onDateSelected(it) }
			}
			.show(supportFragmentManager, null)
	}

	override fun showToasterLoading() {
		binding.loadingBar.showMessageResource()
	}

	override fun setTime(time: String) {
		binding.secondInput.setText(time)
	}

	override fun setErrorDateVisible(shouldDisplay: Boolean) {
		binding.fourthLabel.isVisible = shouldDisplay
	}

	override fun hideToasterLoading() {
		binding.loadingBar.dismiss()
	}

	override fun navigateToContactMain() {
		pulsarConfiguration.navigateTo(
			activity = this,
			key = NavigationKey.CONTACT_MAIN,
			navigationParameters = NavigationParameters(
				flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
						or Intent.FLAG_ACTIVITY_CLEAR_TASK
			)
		)
	}

	override fun setErrorTimeVisible(shouldDisplay: Boolean) {
		binding.fifthLabel.isVisible = shouldDisplay
	}

	override fun showTimePicker(
		hour: Int,
		minute: Int,
		onTimeSelected: (Int, Int) -> Unit
	) {
		MaterialTimePicker.Builder()
			.setTimeFormat(1)
			.setHour(hour)
			.setMinute(minute)
			.build()
			.apply {
				// Inside apply, hour and minute are the picker's values at confirmation, not the
				// parameters of the same name.
				addOnPositiveButtonClickListener { onTimeSelected(this.hour, this.minute) }
			}
			.show(supportFragmentManager, null)
	}

	/**
	 * Body text is resolved against this activity and each file string is parsed into a Uri; the
	 * mail app starts through emailLauncher.
	 */
	override fun openMailApp(mailParameters: MailParameters) {
		sendEmailForResult(
			recipient = mailParameters.recipient,
			body = mailParameters.body.resolveString(this),
			subject = mailParameters.subject,
			files = mailParameters.files.map(Uri::parse),
			launcher = emailLauncher,
		)
	}

	override fun navigateToLoginAssistance() {
		// NEW_TASK together with CLEAR_TASK clears the current task before the login assistance
		// screen starts.
		pulsarConfiguration.navigateTo(
			activity = this,
			key = NavigationKey.LOGIN_ASSISTANCE,
			navigationParameters = NavigationParameters(
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        or Intent.FLAG_ACTIVITY_CLEAR_TOP
                        or Intent.FLAG_ACTIVITY_CLEAR_TASK
			)
		)
	}

	private fun showExitDialog() {
		showAntagonistResDialog(
			context = this,
			title = R.string.z0,
			buttons = DialogButtons.Antagonist(
				getString(R.string.Z),
				{
					// Same presenter path as returning from the mail app.
					presenter.onExitConfirmed()
					dismiss()
				},
				getString(R.string.X)
			)
		).show()
	}

	override fun setDate(date: String) {
		binding.firstInput.setText(date)
	}

	override fun setWebsiteAnswers(
		answers: List<StringFactory>,
		onWebsiteChoiceClicked: (String) -> Unit
	) {
		val answerStrings = answers.map { it.resolveString(this) }
		binding.secondRadioGroup.populateRadioGroup(answerStrings) { index ->
			onWebsiteChoiceClicked(answerStrings[index])
		}
	}
}

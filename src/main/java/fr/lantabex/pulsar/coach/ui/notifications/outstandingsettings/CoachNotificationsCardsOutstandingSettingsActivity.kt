/*
 * Shows a settings screen with an amount field and a frequency radio group, and passes each user
 * edit to an injected presenter. The presenter drives the screen back through the View callbacks.
 * `showFrequencies` builds the radio buttons and `showAmount` fills the field, and both attach
 * their change listeners only after setting the initial values. `enableSaveButton` controls the
 * save button, and a save click runs the update loader. When the update succeeds, the screen
 * closes once that loader has been dismissed.
 */
package fr.lantabex.pulsar.coach.ui.notifications.outstandingsettings

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isVisible
import com.google.android.material.radiobutton.MaterialRadioButton
import fr.lantabex.pulsar.coach.R
import fr.lantabex.pulsar.coach.databinding.CoachNotificationsCardsOutstandingSettingsActivityBinding
import fr.lantabex.pulsar.coach.domain.model.enums.CoachNotificationOutstandingFrequencyEnum
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.ui.utils.addCurrencySymbolWatcher
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import fr.lantabex.pulsar.ui.utils.getCheckedIndex
import fr.lantabex.pulsar.ui.utils.getValueWithoutSymbol
import fr.lantabex.pulsar.ui.utils.removeError
import fr.lantabex.pulsar.ui.utils.resetRadioGroup
import org.koin.android.ext.android.inject

internal class CoachNotificationsCardsOutstandingSettingsActivity :
    MvpActivity<CoachNotificationsCardsOutstandingSettingsContract.View, CoachNotificationsCardsOutstandingSettingsContract.Presenter>(),
    CoachNotificationsCardsOutstandingSettingsContract.View {

    /**
     * Resolved through Koin on first access rather than at construction.
     */
    override val presenter: CoachNotificationsCardsOutstandingSettingsContract.Presenter by inject()

    /**
     * Built on first access without locking, so it should only be touched from the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        CoachNotificationsCardsOutstandingSettingsActivityBinding.inflate(layoutInflater)
    }

    override fun initContent2(
        savedInstanceState: Bundle?,
    ) {
        setContentView(binding.root)
        initNavigationBar(true, true)
        tagManager.tag("comptes_application_Pageload_alerteencourscarte_configuration")

        binding.saveChoiceButton.setOnClickListener {
            presenter.onSaveClicked()
        }
        binding.saveChoiceDock.animateCardElevation(binding.cardsOutstandingScrollContent)
    }

    override fun showFrequencies(
        frequencyList: List<CoachNotificationOutstandingFrequencyEnum>,
        currentFrequency: CoachNotificationOutstandingFrequencyEnum
    ) {
        binding.frequencyRadioGroup.resetRadioGroup()
        frequencyList.forEachIndexed { index, staticData ->
            val radioButtonView = MaterialRadioButton(this)
            radioButtonView.text = getString(staticData.label)
            // Ids start at 1, so the third frequency gets id 3.
            radioButtonView.id = index.inc()
            binding.frequencyRadioGroup.addView(radioButtonView)

            // Matched on `code`, not on enum identity.
            if (staticData.code == currentFrequency.code) {
                // This check runs before the change listener below is installed, so on a first
                // call the preselection is not sent to the presenter as a user choice.
                binding.frequencyRadioGroup.check(radioButtonView.id)
            }
        }

        // Both callback arguments are ignored. The position comes from `getCheckedIndex` and is
        // used directly as a `frequencyList` index, so it must be zero-based and within bounds.
        binding.frequencyRadioGroup.setOnCheckedChangeListener { _, _ ->
            val index = getCheckedIndex(binding.frequencyRadioGroup)
            val frequency = frequencyList[index]
            presenter.onFrequencySelected(frequency)
        }
    }

    override fun showUpdateLoader() {
        binding.settingsUpdateLoader.showMessageResource(R.string.coach_notifications_settings_update_loader)
    }

    override fun hideCardsLoader() {
        binding.cardsLoader.hide()
    }

    override fun showAmount(amount: String) {
        binding.amountInput.addCurrencySymbolWatcher()
        // Asks for a numeric keyboard.
        binding.amountInput.inputType = InputType.TYPE_CLASS_NUMBER
        // The text is set before the listener below is attached, so the prefilled value is not
        // reported back through `onAmountChanged`.
        setAmount(amount)
        binding.amountInput.requestFocus()
        // Puts the cursor after `amount.length` characters; for "250" that is position 3.
        binding.amountInput.setSelection(amount.length)
        binding.amountInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Sends the text with the currency symbol stripped, which is the form
                // `onAmountChanged` receives.
                presenter.onAmountChanged(binding.amountInput.getValueWithoutSymbol())
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        binding.amountInputLayout.removeError()
    }

    override fun showUpdateError() {
        binding.settingsUpdateLoader.showError(R.string.coach_notifications_settings_update_error)
    }

    override fun showCardsLoader() {
        binding.cardsLoader.showLoadRes()
    }

    override fun hideLoaderUpdateSuccess() {
        // `finish` runs in the dismiss callback, so the screen closes only after the loader has
        // been dismissed.
        binding.settingsUpdateLoader.dismiss {
            finish()
        }
    }

    override fun hideLoaderWithError() {
        // The error layout is revealed from the loader's error callback, not straight away.
        binding.cardsLoader.showError {
            binding.cardsErrorLayout.root.visibility = View.VISIBLE
        }
    }

    /**
     * Calling `setText` fires any text watchers that are already attached to the field.
     */
    fun setAmount(amount: String) {
        binding.amountInput.setText(amount)
    }

    override fun enableSaveButton(isEnabled: Boolean, displayAlertInformation: Boolean) {
        binding.saveChoiceButton.isEnabled = isEnabled
        // Clickability follows the enabled state, and the empty-amount notice is shown only when
        // `displayAlertInformation` is true.
        binding.saveChoiceButton.isClickable = isEnabled
        binding.saveChoiceButtonInformationEmptyAmount.isVisible = displayAlertInformation
    }
}

/*
 * Runs the settings screen for one transactions notification, driven entirely by an injected
 * presenter. The index read from the launching intent is handed to the presenter, which then calls
 * the View methods here to fill in the name, amount, income radio buttons and type checkboxes, and
 * to switch buttons, loaders and messages. Each user edit or click goes back through a listener to
 * the matching presenter callback. The binding and the index are both lazy; the index is read when
 * the presenter is first resolved.
 */
package fr.lantabex.pulsar.coach.ui.notifications.transactionssettings

import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isVisible
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.radiobutton.MaterialRadioButton
import fr.lantabex.pulsar.coach.databinding.CoachNotificationsTransactionsSettingsActivityBinding
import fr.lantabex.pulsar.coach.domain.model.enums.CoachNotificationTransactionsIncomeEnum
import fr.lantabex.pulsar.coach.domain.model.enums.CoachNotificationTransactionsTypeEnum
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import fr.lantabex.pulsar.ui.utils.getCheckedIndex
import fr.lantabex.pulsar.ui.utils.getAmountValue
import fr.lantabex.pulsar.ui.utils.removeError
import fr.lantabex.pulsar.ui.utils.resetRadioGroup
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

internal class CoachNotificationsTransactionsSettingsActivity :
    MvpActivity<CoachNotificationsTransactionsSettingsContract.View, CoachNotificationsTransactionsSettingsContract.Presenter>(),
    CoachNotificationsTransactionsSettingsContract.View {

    /**
     * The lazy here is unsynchronized, so the binding must first be touched on the main thread;
     * initContent2 does this through setContentView.
     */
    private val binding: CoachNotificationsTransactionsSettingsActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        CoachNotificationsTransactionsSettingsActivityBinding.inflate(layoutInflater)
    }

    // Index passed through the intent extras, -1 when absent
    private val index: Int by lazy {
        // Both SDK branches share one fallback: a missing intent, missing extras or a value that
        // is not an Int all end at -1.
        intent?.extras?.let { extras ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                extras.getParcelable(
                    "COACH_NOTIFICATIONS_TRANSACTIONS_SETTINGS_INDEX",
                    Int::class.javaObjectType
                )
            } else {
                extras.get("COACH_NOTIFICATIONS_TRANSACTIONS_SETTINGS_INDEX") as? Int
            }
        } ?: -1
    }

    /**
     * Koin builds the presenter on first access and passes index as its parameter, which is what
     * forces index to be read.
     */
    override val presenter: CoachNotificationsTransactionsSettingsContract.Presenter by inject {
        parametersOf(index)
    }

    /**
     * A null amount leaves the field's text as it is, but the number-only input type and the
     * watcher are still applied.
     */
    override fun showAmount(amount: Int?) {
        binding.inputText.run {
            // The text is set before the watcher below is added, so this value is not reported by
            // that watcher.
            amount?.let { setText(it.toString()) }
            this.inputType = InputType.TYPE_CLASS_NUMBER
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    text: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                    // We leave this field empty because we only need the final text
                }

                override fun onTextChanged(
                    text: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // We leave this field empty because we only need the final text
                }

                override fun afterTextChanged(text: Editable?) {
                    // What reaches the presenter is the String from getAmountValue on the field,
                    // not the raw Editable.
                    val actualNumber = this@run.getAmountValue()
                    presenter.onAmountChanged(actualNumber)
                }
            })
        }
        // Any earlier error on the amount layout is cleared once the amount is shown.
        binding.inputLayout.removeError()
    }

    override fun showTitle(title: StringFactory) {
        supportActionBar?.title = title.resolveString(this)
    }

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)

        initNavigationBar(showHome = true, showTitle = true)

        tagManager.tag("comptes_application_Pageload_alertepersonnalisee_configuration")

        // The secondary button saves, and the submit button deletes; setDeleteButtonVisible
        // controls whether the delete button is shown.
        binding.secondaryButton.setOnClickListener {
            presenter.onSave()
        }
        binding.submitButton.setOnClickListener {
            presenter.onDelete()
        }
        // The card's elevation is animated as scrollView scrolls.
        binding.cardView.animateCardElevation(binding.scrollView)
    }

    override fun showUpdateMessage(message: Int) {
        binding.toasterProgressBar.showMessageResource(message)
    }

    override fun enableSaveButton(isEnabled: Boolean, displayAlertInformation: Boolean) {
        binding.secondaryButton.apply {
            // Turning off clickability as well as enabled state blocks taps on a disabled save
            // button.
            this.isEnabled = isEnabled
            isClickable = isEnabled
        }
        // The footer appears only when asked; the contract's default for this flag is false.
        binding.footerText.isVisible = displayAlertInformation
    }

    override fun showIncomes(
        currentIncome: CoachNotificationTransactionsIncomeEnum?,
        incomeList: List<CoachNotificationTransactionsIncomeEnum>
    ) {
        // Buttons from a previous call are cleared first, so calling this again rebuilds the group
        // instead of adding more buttons to it.
        binding.radioGroup.resetRadioGroup()
        incomeList.forEachIndexed { index, incomeEnum ->
            MaterialRadioButton(this).apply {
                this.text = getString(incomeEnum.label)
                // IDs are list position plus one, so the third income gets id 3.
                id = index + 1
                binding.radioGroup.addView(this)
                // Entries are matched on isIncome, not by equality. If several share that value,
                // each is checked in turn and the last one stays selected, since a RadioGroup
                // keeps one.
                if (currentIncome != null && incomeEnum.isIncome == currentIncome.isIncome) {
                    binding.radioGroup.check(id)
                }
            }
        }
        // The listener is attached after the initial check, so the preselection is not reported. A
        // change is mapped back to incomeList through the checked button's position.
        binding.radioGroup.setOnCheckedChangeListener { _, _ ->
            presenter.onIncomeSelected(incomeList[getCheckedIndex(binding.radioGroup)])
        }
    }

    override fun showTransactionsLoader() {
        binding.contentProgressBar.show()
    }

    override fun hideTransactionsLoader() {
        binding.contentProgressBar.hide()
    }

    override fun showLoaderMessage(message: Int) {
        binding.toasterProgressBar.showMessageResource(message)
    }

    override fun hideLoaderWithError() {
        // The error layout is made visible only in the hide callback, after the loader is gone.
        binding.contentProgressBar.hide {
            binding.errorLayout.root.visibility = View.VISIBLE
        }
    }

    override fun setDeleteButtonVisible(isVisible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden delete button takes no space.
        binding.submitButton.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun onUpdateSuccess() {
        // The activity finishes only once the toaster has been dismissed.
        binding.toasterProgressBar.dismiss {
            finish()
        }
    }

    override fun showTypes(
        currentTypeList: List<CoachNotificationTransactionsTypeEnum>,
        typeList: List<CoachNotificationTransactionsTypeEnum>
    ) {
        // Old checkboxes are removed before rebuilding.
        binding.linearLayout.removeAllViews()
        typeList.forEach { type ->
            MaterialCheckBox(this).apply {
                this.text = getString(type.label)
                // The checked state is set before the listener is attached, so the initial state
                // is not reported. After that, every toggle sends the same type whether it was
                // checked or unchecked.
                this.isChecked = currentTypeList.contains(type)
                binding.linearLayout.addView(this)
                setOnCheckedChangeListener { _, _ ->
                    presenter.onTypeSelected(type)
                }
            }
        }
    }

    override fun showName(title: String, shouldFocus: Boolean) {
        binding.secondaryInputText.run {
            setText(title)
            // Puts the cursor at the end of the prefilled name.
            setSelection(title.length)
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    text: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                    // We leave this field empty because we only need the final text
                }

                override fun onTextChanged(
                    text: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // We leave this field empty because we only need the final text
                }

                override fun afterTextChanged(text: Editable?) {
                    val actualTitle = this@run.text.toString()
                    // The full current text is sent on every edit.
                    presenter.onNameChanged(actualTitle)
                }
            })
            if (shouldFocus) {
                requestFocus()
            }
        }
        // Any earlier error on the name layout is cleared once the name is shown.
        binding.secondaryInputLayout.removeError()
    }
}

/*
 * Screen for editing one account-amount notification setting, following the MVP split: the user
 * picks a type from generated radio buttons, types a signed amount, picks an account, then saves
 * or deletes. Clicks and text changes go to the presenter. The presenter decides what is shown
 * through the View methods below. Koin builds the presenter with the index read from the launching
 * intent. Account picking leaves through an activity-result launcher and comes back to the
 * presenter only when the picker returns RESULT_OK.
 */
package fr.lantabex.pulsar.coach.ui.notifications.accountamount

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.addTextChangedListener
import com.google.android.material.radiobutton.MaterialRadioButton
import fr.lantabex.pulsar.coach.R
import fr.lantabex.pulsar.coach.databinding.CoachNotificationsAccountAmountSettingsActivityBinding
import fr.lantabex.pulsar.coach.domain.model.enums.CoachNotificationAccountAmountTypeEnum
import fr.lantabex.pulsar.coach.ui.controller.launchAccountsChoiceValidation
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import fr.lantabex.pulsar.ui.utils.getAmountValue
import fr.lantabex.pulsar.ui.utils.getCheckedIndex
import fr.lantabex.pulsar.ui.utils.resetRadioGroup
import fr.lantabex.pulsar.ui.utils.removeError
import fr.lantabex.pulsar.ui.utils.setSignedDigitsInputMode
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

internal class CoachNotificationsAccountAmountSettingsActivity : MvpActivity<
    CoachNotificationsAccountAmountSettingsContract.View,
    CoachNotificationsAccountAmountSettingsContract.Presenter>(),
    CoachNotificationsAccountAmountSettingsContract.View {

    /**
     * Created on first access, which is setContentView in initContent2; NONE mode means no
     * locking.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        CoachNotificationsAccountAmountSettingsActivityBinding.inflate(layoutInflater)
    }

    /**
     * A missing extras bundle, or a value that is not an Int on older APIs, gives -1. On API 33
     * and up, getInt also falls back to -1 when the key is absent.
     */
    private val index by lazy {
        val key = "COACH_NOTIFICATIONS_ACCOUNT_AMOUNT_SETTINGS_INDEX"
        val extras = intent?.extras
        val value: Int? = when {
            extras == null -> null
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
                extras.getInt(key, -1)
            else -> extras.get(key) as? Int
        }
        value ?: -1
    }

    /**
     * The injection is lazy, so index is read from the intent only when the presenter is first
     * used.
     */
    override val presenter by inject<CoachNotificationsAccountAmountSettingsContract.Presenter>(
        parameters = { parametersOf(index) }
    )

    /**
     * Registered while the activity is being constructed, because a launcher must be registered
     * before the activity is started. The result code goes to handleResult.
     */
    private val settingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { handleResult(it.resultCode) }

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar(showHome = true)
        tagManager.tag(
            tagKey = "comptes_application_Pageload_alertesursolde_configuration"
        )
        binding.apply {
            nextButton.setOnClickListener { presenter.onSaveRequested() }
            actionButton.setOnClickListener { presenter.onDeleteRequested() }
            accountDetail.root.setOnClickListener { presenter.openAccountDetail() }
            secretView.animateCardElevation(coreLayout)

        }
    }

    override fun showTypes(
        currentType: CoachNotificationAccountAmountTypeEnum?,
        typeList: List<CoachNotificationAccountAmountTypeEnum>
    ) {
        // Old buttons are cleared first so that a repeated call does not stack a second set.
        binding.typeRadioGroup.resetRadioGroup()
        typeList.forEachIndexed { index, alertType ->
            MaterialRadioButton(this).apply {
                text = getString(alertType.label)
                // Ids start at 1. For example, with three types where the current one is the
                // second, the buttons get ids 1, 2 and 3, and id 2 is checked.
                id = index + 1
            }.also { binding.typeRadioGroup.addView(it) }
            if (alertType.code == currentType?.code) {
                binding.typeRadioGroup.check(index + 1)
            }
        }
        // The listener is attached after the initial check, so showing the current type does not
        // call selectType. The checked index is mapped back into the same typeList.
        binding.typeRadioGroup.setOnCheckedChangeListener { _, _ ->
            presenter.selectType(typeList[getCheckedIndex(binding.typeRadioGroup)])
        }
    }

    override fun showAmount(amount: Int?) {
        with(binding.amountDropEt) {
            setSignedDigitsInputMode()
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED
            // A null amount leaves the field as it is. The text is set before the watcher is
            // added, so the initial value is not sent to setAmount.
            amount?.let { setText(it.toString()) }
            addTextChangedListener(
                afterTextChanged = {
                    presenter.setAmount(getAmountValue())
                }
            )
        }

        binding.amountDropIt.removeError()
    }

    override fun enableSaveButton(isEnabled: Boolean, displayAlertInformation: Boolean) {
        // isClickable is set along with isEnabled, so a disabled button takes no clicks.
        binding.nextButton.apply {
            this.isEnabled = isEnabled
            isClickable = isEnabled
        }
        binding.warning.visibility =
            if (displayAlertInformation) View.VISIBLE else View.GONE
    }

    override fun setDeleteVisible(isVisible: Boolean) {
        binding.actionButton.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun showLoader() {
        binding.progressBar.showLoadRes()
    }

    override fun hideLoader() {
        binding.progressBar.hide()
    }

    override fun hideLoaderWithError() {
        // The error layout appears only once the progress bar's hide finishes and runs this
        // callback.
        binding.progressBar.hide {
            binding.errorLayout.root.visibility = View.VISIBLE
        }
    }

    override fun hideLoaderUpdateSettingsSuccess() {
        // The activity closes only after the toaster has been dismissed.
        binding.toasterProgressbar.dismiss {
            finish()
        }
    }

    override fun showChoiceAccountDetail(choiceAccountDetail: StringFactory) {
        binding.accountDetail.apply {
            label.setText(R.string.t0)
            detail.text = choiceAccountDetail.resolveString(this@CoachNotificationsAccountAmountSettingsActivity)
        }
    }

    override fun showUpdateMessage(message: Int) {
        binding.toasterProgressbar.showMessageResource(message)
    }

    override fun showUpdateError(message: Int) {
        binding.toasterProgressbar.showError(message)
    }

    override fun openAccountPicker() {
        launchAccountsChoiceValidation(settingsLauncher)
    }

    /**
     * Any result code other than RESULT_OK, such as a cancelled picker, is ignored.
     */
    private fun handleResult(resultCode: Int) {
        when (resultCode) {
            Activity.RESULT_OK -> presenter.onChoiceConfirmed()
        }
    }
}

/*
 * Provides a screen for changing mock SecurPass state by hand. Every edit, whether an enrolment
 * radio button, one of five switches, the reset button or the transaction-type picker, goes
 * straight to the injected presenter, which holds the state. The presenter answers through the
 * View methods, either redrawing every control in renderStatus or setting single switches.
 * Listeners are attached before presenter.load(), so the first render already runs with them in
 * place.
 */
package fr.lantabex.pulsar.securpass.ui.mocksettings

import android.os.Bundle
import androidx.core.view.WindowCompat
import android.view.View
import android.widget.CompoundButton
import android.widget.RadioGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import fr.lantabex.pulsar.comm.extension.android.makeToast
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.securpass.R
import fr.lantabex.pulsar.securpass.data.sdk.mock.MockSecurPassSDK
import fr.lantabex.pulsar.securpass.data.sdk.mock.MockSecurPassTransactionType
import fr.lantabex.pulsar.securpass.databinding.MockSecurPassSettingsActivityBinding
import fr.lantabex.pulsar.securpass.domain.usecase.model.SecurPassEligibilityStatus
import fr.lantabex.pulsar.securpass.domain.usecase.model.SecurPassEnrolmentStatusForMock
import fr.lantabex.pulsar.securpass.domain.usecase.model.SecurPassStatus
import fr.lantabex.pulsar.ui.utils.showMultiChoiceDialog
import org.koin.android.ext.android.inject

internal class MockSettingsActivity : MvpActivity<MockSettingsContract.View, MockSettingsContract.Presenter>(), MockSettingsContract.View {
    override val presenter by inject<MockSettingsContract.Presenter>()
    /**
     * Inflated on first access without synchronisation, so it should only be read from the UI
     * thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        MockSecurPassSettingsActivityBinding.inflate(layoutInflater)
    }

    override fun showToast(statusToDisplay: String) {
        makeToast(statusToDisplay)
    }

    /**
     * Listeners are attached before load is requested, so radio changes made while the first state
     * is rendered also fire onStatusChecked.
     */
    private fun onCreateComplete() {
        binding.apply {
            radioGroup.setOnCheckedChangeListener(this@MockSettingsActivity::onStatusChecked)
            switchUndefined.setOnCheckedChangeListener(this@MockSettingsActivity::onUndefinedToggled)
            switchEligible.setOnCheckedChangeListener(this@MockSettingsActivity::onEligibleToggled)
            switchPhoneNumber.setOnCheckedChangeListener(this@MockSettingsActivity::onPhoneNumberToggled)
            switchCard.setOnCheckedChangeListener(this@MockSettingsActivity::onCardToggled)
            switchActivate.setOnCheckedChangeListener(this@MockSettingsActivity::onEnabledToggled)
            firstButton.setOnClickListener(this@MockSettingsActivity::onResetClicked)
            secondButton.setOnClickListener(this@MockSettingsActivity::onTransactionTypesClicked)
        }
        presenter.load()
    }

    /**
     * Attaches the layout, which inflates the binding here, keeps content inside the system bars,
     * and only then wires the controls.
     */
    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        WindowCompat.setDecorFitsSystemWindows(window, true)
        onCreateComplete()
    }

    /**
     * Selects the radio whose enum status value equals the enrolment status, and leaves the
     * current selection alone for any other value. Checking a different radio fires
     * onStatusChecked, which sends that same status back to the presenter.
     */
    override fun renderStatus(securPassStatus: SecurPassStatus) {
        when (securPassStatus.securPassEnrolmentStatus) {
            SecurPassEnrolmentStatusForMock.UNKNOWN.status -> binding.radioUnknown.isChecked = true
            SecurPassEnrolmentStatusForMock.NOT_ENROLLED.status -> binding.radioNotEnrolled.isChecked = true
            SecurPassEnrolmentStatusForMock.ENROLLED_LOCALLY.status -> binding.radioEnrolledLocally.isChecked = true
            SecurPassEnrolmentStatusForMock.ENROLLED_ON_OTHER_DEVICE.status -> binding.radioEnrolledOnOtherDevice.isChecked = true
            SecurPassEnrolmentStatusForMock.ON_VALIDATION.status -> binding.radioOnValidation.isChecked = true
            SecurPassEnrolmentStatusForMock.BLOCKED_STATUS.status -> binding.radioBlocked.isChecked = true
            SecurPassEnrolmentStatusForMock.TEMPORARY_LOCKED_STATUS.status -> binding.radioTemporaryLocked.isChecked = true
            else -> Unit
        }
        // The undefined switch is on only for the UNDEFINED eligibility status. The activate
        // switch reads the presenter's option flag, not the status.
        binding.switchUndefined.setSafeChecked(securPassStatus.securPassEligibilityStatus == SecurPassEligibilityStatus.UNDEFINED)
        binding.switchEligible.setSafeChecked(securPassStatus.isEligible())
        binding.switchPhoneNumber.setSafeChecked(securPassStatus.hasPhoneNumber())
        binding.switchCard.setSafeChecked(securPassStatus.hasCard())
        binding.switchActivate.setSafeChecked(presenter.isOptionChecked())
    }

    override fun setEligibleChecked(eligible: Boolean) {
        binding.switchEligible.setSafeChecked(eligible)
    }

    /**
     * Maps the checked radio id back to its enum value, the reverse of renderStatus. Any other id,
     * such as -1 when the group is cleared, is ignored.
     */
    private fun onStatusChecked(group: RadioGroup, checkedId: Int) {
        when (checkedId) {
            R.id.radioUnknown -> presenter.setEnrolmentStatus(SecurPassEnrolmentStatusForMock.UNKNOWN)
            R.id.radioNotEnrolled -> presenter.setEnrolmentStatus(SecurPassEnrolmentStatusForMock.NOT_ENROLLED)
            R.id.radioEnrolledLocally -> presenter.setEnrolmentStatus(SecurPassEnrolmentStatusForMock.ENROLLED_LOCALLY)
            R.id.radioEnrolledOnOtherDevice -> presenter.setEnrolmentStatus(SecurPassEnrolmentStatusForMock.ENROLLED_ON_OTHER_DEVICE)
            R.id.radioOnValidation -> presenter.setEnrolmentStatus(SecurPassEnrolmentStatusForMock.ON_VALIDATION)
            R.id.radioBlocked -> presenter.setEnrolmentStatus(SecurPassEnrolmentStatusForMock.BLOCKED_STATUS)
            R.id.radioTemporaryLocked -> presenter.setEnrolmentStatus(SecurPassEnrolmentStatusForMock.TEMPORARY_LOCKED_STATUS)
        }
    }

    /**
     * Turns on the card and phone switches together when the presenter asks for it.
     */
    override fun checkCardAndPhone() {
        binding.switchCard.setSafeChecked(true)
        binding.switchPhoneNumber.setSafeChecked(true)
    }

    /**
     * Each switch handler passes the new checked state straight to its presenter setter and keeps
     * no state of its own.
     */
    private fun onUndefinedToggled(button: CompoundButton, isUndefined: Boolean) {
        presenter.setUndefined(isUndefined)
    }

    private fun onEligibleToggled(button: CompoundButton, isEligible: Boolean) {
        presenter.setEligible(isEligible)
    }

    private fun onPhoneNumberToggled(button: CompoundButton, withPhoneNumber: Boolean) {
        presenter.setWithPhoneNumber(withPhoneNumber)
    }

    private fun onCardToggled(button: CompoundButton, isEligible: Boolean) {
        presenter.setWithCard(isEligible)
    }

    private fun onEnabledToggled(button: CompoundButton, isEnabled: Boolean) {
        presenter.setEnabled(isEnabled)
    }

    private fun onResetClicked(view: View) {
        presenter.reset()
    }

    /**
     * Opens a multi-choice dialog over every mock transaction type, sorted by id, with the ids as
     * labels, and pre-checks the types the presenter already holds. Example: sorted types [A, B,
     * C] with [C] selected give checked index 2; if the user then keeps 0 and 2, the callback maps
     * them back to [A, C].
     */
    private fun onTransactionTypesClicked(view: View) {
        val transactionTypes = MockSecurPassSDK
            .getTransactionTypes()
            .sortedBy(MockSecurPassTransactionType::id)
        val checkedTypes = presenter.getSelectedTransactionTypes()
        val optionList = transactionTypes.map(MockSecurPassTransactionType::id)
        val checkedIndexes = arrayListOf<Int>()
        // Membership is tested by equality, so a selected type is pre-checked only if it equals
        // one of the entries returned by getTransactionTypes().
        transactionTypes.forEachIndexed { index, mockSecurPassTransactionType ->
            if (checkedTypes.contains(mockSecurPassTransactionType)) {
                checkedIndexes.add(index)
            }
        }
        val dialog = showMultiChoiceDialog(
            this,
            null,
            labels = optionList,
            selectedIndex = checkedIndexes
        ) {
            // The chosen indexes point into the sorted list captured above, the same order that
            // produced the labels.
            val checkedTransactionTypes = transactionTypes.filterIndexed { index, _ ->
                it.contains(index)
            }
            presenter.setTransactionTypes(checkedTransactionTypes)
        }
        // Open the bottom sheet fully expanded
        dialog.setOnShowListener {
            (it as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
        // The show listener was set before show(), so it already applies to this opening.
        dialog.show()
    }
}

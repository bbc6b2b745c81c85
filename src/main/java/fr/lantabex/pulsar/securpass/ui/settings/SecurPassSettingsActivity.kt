package fr.lantabex.pulsar.securpass.ui.settings

import android.os.Bundle
import androidx.core.view.isVisible
import fr.lantabex.pulsar.comm.extension.android.makeToastFromRes
import fr.lantabex.pulsar.sdk.domain.model.securpass.EnrolmentOriginType
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.securpass.R
import fr.lantabex.pulsar.securpass.databinding.SecurPassSettingsActivityBinding
import fr.lantabex.pulsar.securpass.ui.controller.navigateToActivateBiometric
import fr.lantabex.pulsar.securpass.ui.controller.navigateToChangePin
import fr.lantabex.pulsar.securpass.ui.controller.navigateToForgotPin
import fr.lantabex.pulsar.securpass.ui.controller.navigateToFriendlyName
import fr.lantabex.pulsar.securpass.ui.controller.navigateToSecurPassFaq
import fr.lantabex.pulsar.securpass.ui.controller.startEnrolment
import fr.lantabex.pulsar.securpass.ui.settings.adapters.ChangeSecurPassPinEntry
import fr.lantabex.pulsar.securpass.ui.settings.adapters.CloseSecurPassEntry
import fr.lantabex.pulsar.securpass.ui.settings.adapters.ForgottenSecurPassPinEntry
import fr.lantabex.pulsar.securpass.ui.settings.adapters.FriendlyNameEntry
import fr.lantabex.pulsar.securpass.ui.settings.adapters.SecurPassBiometryAdapter
import fr.lantabex.pulsar.securpass.ui.settings.adapters.SecurPassBiometryEntry
import fr.lantabex.pulsar.securpass.ui.settings.adapters.SecurPassDetailAdapter
import fr.lantabex.pulsar.securpass.ui.settings.adapters.SecurPassDetailEntry
import fr.lantabex.pulsar.securpass.ui.settings.adapters.SecurPassFaqEntry
import fr.lantabex.pulsar.securpass.ui.settings.adapters.SecurPassFriendlyNameAdapter
import fr.lantabex.pulsar.securpass.ui.settings.adapters.SecurPassSettingsEntry
import fr.lantabex.pulsar.securpass.ui.settings.adapters.SecurPassSimpleAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.DialogButtons
import fr.lantabex.pulsar.ui.utils.showMajorMinorResDialog
import org.koin.android.ext.android.inject

/**
 * Settings screen of the authenticator: the rows come from the presenter, each row's click goes
 * back to the presenter or opens the matching screen.
 */
internal class SecurPassSettingsActivity :
    MvpActivity<SecurPassSettingsContract.View, SecurPassSettingsContract.Presenter>(),
    SecurPassSettingsContract.View {

    override val presenter: SecurPassSettingsContract.Presenter by inject()

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        SecurPassSettingsActivityBinding.inflate(layoutInflater)
    }

    private val adapter = GenericRecyclerViewAdapter<ItemAdapter<*>>()

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar(showHome = true)
        binding.recyclerView.adapter = adapter
        binding.unlockButton.setOnClickListener { presenter.onLockedEnrolmentClicked() }
    }

    /**
     * The status is fetched again on each resume, so the rows reflect what the screens opened from
     * here changed.
     */
    override fun onResume() {
        super.onResume()
        presenter.retrieveStatus()
    }

    private fun createAdapter(entry: SecurPassSettingsEntry): ItemAdapter<*> = when (entry) {
        is FriendlyNameEntry -> SecurPassFriendlyNameAdapter(entry) { presenter.onFriendlyNameClicked() }
        is SecurPassBiometryEntry -> SecurPassBiometryAdapter(entry) { presenter.onBiometryToggled() }
        is SecurPassDetailEntry -> SecurPassDetailAdapter(entry)
        ChangeSecurPassPinEntry -> SecurPassSimpleAdapter(entry) { presenter.onChangePinClicked() }
        ForgottenSecurPassPinEntry -> SecurPassSimpleAdapter(entry) { navigateToForgotPin(this) }
        CloseSecurPassEntry -> SecurPassSimpleAdapter(entry) { presenter.onPopinSuppressed() }
        SecurPassFaqEntry -> SecurPassSimpleAdapter(entry) { navigateToSecurPassFaq(this) }
        else -> SecurPassSimpleAdapter(entry, null)
    }

    override fun showEntries(entries: List<SecurPassSettingsEntry>, canUnlock: Boolean) {
        binding.loader.hide()
        adapter.updateItems(entries.map(::createAdapter))
        binding.unlockButton.isVisible = canUnlock
    }

    override fun showError(exception: Exception) {
        binding.loader.hide()
        showGenericError(exception)
    }

    override fun openFriendlyNameEditor() = navigateToFriendlyName(this)

    override fun showBiometryActivation(isBiometryHardwareAvailable: Boolean, keyGuardSecure: Boolean) {
        if (isBiometryHardwareAvailable && keyGuardSecure) {
            navigateToActivateBiometric(this)
        } else {
            showBiometryUnavailable()
        }
    }

    /**
     * Biometry is on: the switch turns it off once confirmed. Either way the rows are reloaded, so
     * the switch shows the real state.
     */
    override fun showBiometryToggle(isBiometryHardwareAvailable: Boolean) {
        showMajorMinorResDialog(
            this,
            title = R.string.securpass_settings_biometry_off_title,
            buttons = DialogButtons.MajorMinor(
                majorTitle = getString(R.string.securpass_settings_biometry_off_action),
                majorAction = {
                    presenter.onBiometryResetRequested()
                    dismiss()
                },
                minorTitle = getString(R.string.secur_pass_cancel)
            )
        ).apply { setOnDismissListener { presenter.retrieveStatus() } }.show()
    }

    override fun showBiometryUnavailable() {
        makeToastFromRes(R.string.securpass_settings_biometry_unavailable)
        presenter.retrieveStatus()
    }

    override fun openChangePin() = navigateToChangePin(this)

    override fun showCloseProgress() {
        binding.loader.showLoadRes(R.string.secur_pass_loading)
    }

    override fun closePopin() {
        showMajorMinorResDialog(
            this,
            title = R.string.securpass_settings_close_title,
            buttons = DialogButtons.MajorMinor(
                majorTitle = getString(R.string.securpass_settings_close_action),
                majorAction = {
                    dismiss()
                    presenter.closeSecurPass()
                },
                minorTitle = getString(R.string.secur_pass_cancel)
            )
        ).show()
    }

    override fun showSuppressionSuccess() {
        binding.loader.showSuccessRes(R.string.securpass_settings_closed) { finish() }
    }

    override fun showLoading() {
        binding.loader.show()
    }

    override fun navigateToEnrolment(enrolmentOriginType: EnrolmentOriginType) {
        startEnrolment(this, enrolmentOriginType)
        finish()
    }
}

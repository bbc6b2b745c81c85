/*
 * Hosts the home screen, which decides where an arriving user goes. During setup it asks the
 * presenter to load the user's status, passing whether the launch came from settings. The
 * presenter then calls back into the view methods to show or hide loading, to place an onboarding
 * or transfer fragment in the same frame, or to leave for settings or the ineligible screen. The
 * onboarding entry read from the intent is shared by fragment creation, the result handler and the
 * options menu.
 */
package fr.lantabex.pulsar.securpass.ui.home

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.Menu
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.addFragment
import fr.lantabex.pulsar.securpass.R
import fr.lantabex.pulsar.securpass.databinding.SecurPassHomeBinding
import fr.lantabex.pulsar.securpass.domain.exceptions.SecurPassEnrolmentDisabledException
import fr.lantabex.pulsar.securpass.ui.controller.onBoardingEntry
import fr.lantabex.pulsar.securpass.ui.controller.navigateToIneligible
import fr.lantabex.pulsar.securpass.ui.controller.navigateToSettings
import fr.lantabex.pulsar.securpass.ui.onboarding.SecurPassOnBoardingFragment
import fr.lantabex.pulsar.securpass.ui.onboarding.adapter.SecurPassOnBoardingEntry
import fr.lantabex.pulsar.securpass.ui.transfer.SecurPassTransferFragment
import fr.lantabex.pulsar.securpass.ui.transfer.TransferType
import org.koin.android.ext.android.inject

class SecurPassHomeActivity : MvpActivity<SecurPassHomeContract.View, SecurPassHomeContract.Presenter>(),
    SecurPassHomeContract.View {

    override val presenter: SecurPassHomeContract.Presenter by inject()

    /**
     * Built on first access without locking, and the same instance backs both the content view and
     * the loading indicator.
     */
    private val binding: SecurPassHomeBinding by lazy(LazyThreadSafetyMode.NONE) {
        SecurPassHomeBinding.inflate(layoutInflater)
    }

    /**
     * Read once from the launching intent and reused for the onboarding fragment, the result
     * handler and the menu.
     */
    private val securPassOnBoardingEntry by lazy {
        intent.onBoardingEntry
    }

    // Falls back to false when the extra is missing or not a Boolean
    private val fromSettings by lazy {
        intent?.extras?.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelable("IS_FROM_SETTINGS", Boolean::class.javaObjectType)
            } else {
                get("IS_FROM_SETTINGS") as? Boolean
            }
        } ?: false
    }

    override fun openTransfer(transferType: TransferType) {
        // The transfer fragment is never in onboarding mode here, and isTransfer is true only for
        // TRANSFER, so REINSTALL opens it with false.
        addFragment(
            frameId = R.id.Q0,
            fragment = SecurPassTransferFragment.newInstance(
                isOnBoarding = false,
                isTransfer = transferType == TransferType.TRANSFER
            )
        )
    }

    override fun initContent(savedInstanceState: Bundle?) {
        super.initContent(savedInstanceState)
        // Status loading starts only after the base setup has run, and the settings flag is read
        // lazily from the intent at this point.
        presenter.startAuthenticated(fromSettings)
    }

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar(false, false)
    }

    /**
     * Only a DEFAULT entry that returns RESULT_OK moves on to settings. For example,
     * RESULT_CANCELED, or RESULT_OK under any other entry, just closes this screen.
     */
    fun onResultReceived(resultCode: Int) {
        if (securPassOnBoardingEntry == SecurPassOnBoardingEntry.DEFAULT && resultCode == Activity.RESULT_OK) {
            goToSettings()
        } else {
            finish()
        }
    }

    override fun goToSettings() {
        // Each navigation also finishes this activity, so the home screen does not stay behind the
        // destination.
        navigateToSettings(this)
        finish()
    }

    override fun goToIneligible() {
        navigateToIneligible(this)
        finish()
    }

    override fun openOnBoarding(isInvitedFromAgency: Boolean) {
        addFragment(
            frameId = R.id.Q0,
            fragment = SecurPassOnBoardingFragment.newInstance(
                securPassOnBoardingEntry = presenter.resolveOnBoardingEntry(
                    isInvitedFromAgency = isInvitedFromAgency,
                    securPassOnBoardingEntry = securPassOnBoardingEntry
                ),
                isOnBoarding = false
            )
        )
    }

    override fun showEnrolmentDisabledError() {
        showGenericError(SecurPassEnrolmentDisabledException())
    }

    override fun showLoading() {
        binding.loadingProgressBar.showMessageResource(R.string.q)
    }

    override fun hideLoading() {
        binding.loadingProgressBar.dismiss()
    }

    override fun showUnexpectedError() {
        showGenericError(IllegalStateException())
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        // Entries without menuGenericClose get an empty menu, and returning true keeps the menu
        // displayed whether or not it was cleared.
        if (securPassOnBoardingEntry.menuGenericClose.not()) {
            menu.clear()
        }
        return true
    }
}

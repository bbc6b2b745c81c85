/*
 * Runs the account selection step of bank aggregation. It reads a realm user id and an update flag
 * from the intent extras, then asks the presenter to load accounts once the content is set up. The
 * presenter drives the loader, toaster, warning dialog and fragment changes in container R.id.T0
 * through the contract's view methods. Back and close both lead to a confirmation dialog whose
 * text comes from the presenter. Success finishes with a result code that depends on the update
 * flag.
 */
package fr.lantabex.pulsar.accounts.ui.aggregation.bank.choices

import android.os.Build
import android.os.Bundle
import android.view.View
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.databinding.AggregationBankChoicesActivityBinding
import fr.lantabex.pulsar.accounts.ui.aggregation.bank.choices.account.AggregationAccountSelectionFragment
import fr.lantabex.pulsar.accounts.ui.aggregation.bank.choices.account.type.AggregationAccountTypeSelectionFragment
import fr.lantabex.pulsar.accounts.ui.aggregation.bank.choices.card.AggregationCardAssociationFragment
import fr.lantabex.pulsar.accounts.ui.aggregation.showAggregationCloseDialog
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.replaceFragmentWithAnimations
import fr.lantabex.pulsar.sdk.utils.haptic.HapticView
import fr.lantabex.pulsar.ui.utils.showSingleResButtonDialog
import org.koin.android.ext.android.inject
import org.koin.core.context.GlobalContext

/**
 * HapticView calls such as vibrateAlert go to an instance resolved from the global Koin context
 * when the activity is constructed.
 */
internal class AggregationAccountsSelectionActivity : MvpActivity<AggregationAccountsSelectionContract.View, AggregationAccountsSelectionContract.Presenter>(), AggregationAccountsSelectionContract.View, HapticView by GlobalContext.get().get<HapticView>() {

    override val menuResId: Int? = R.menu.a

    override val presenter: AggregationAccountsSelectionContract.Presenter by inject()

    /**
     * Inflated once on first access without synchronisation, so it must only be read from the main
     * thread, as lifecycle and view callbacks are.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        AggregationBankChoicesActivityBinding.inflate(
            layoutInflater
        )
    }

    /**
     * Falls back to -1 when there are no extras or the key is missing or not an Int; that value is
     * passed as is to every loadAccounts call.
     */
    private val realmUserId: Int by lazy {
        val key = "EXTRA_AGGREGATION_BANK_REALM_USER_ID"
        val extras = intent?.extras
        // The typed getter only exists from API 33 on
        val value = if (extras == null) {
            null
        } else if (Build.VERSION.SDK_INT >= 33) {
            extras.getParcelable(key, Int::class.javaObjectType)
        } else {
            extras.get(key) as? Int
        }
        value ?: -1
    }

    /**
     * Defaults to false when missing; it picks the title and the success result code, and is
     * passed on to the account selection fragment.
     */
    private val isUpdate: Boolean by lazy {
        val key = "EXTRA_AGGREGATION_ADD_ACCOUNT_IS_UPDATE"
        val extras = intent?.extras
        // The typed getter only exists from API 33 on
        val value = if (extras == null) {
            null
        } else if (Build.VERSION.SDK_INT >= 33) {
            extras.getParcelable(key, Boolean::class.javaObjectType)
        } else {
            extras.get(key) as? Boolean
        }
        value ?: false
    }

    /**
     * The content view is set before loading starts, so the loader and toaster the presenter may
     * trigger are already on screen.
     */
    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar(false, true)
        setTitle(if (isUpdate) R.string.I6 else R.string.J6)
        presenter.loadAccounts(realmUserId)
    }

    override fun showToasterLoading() {
        with(binding.toaster) {
            showMessageResource(R.string.g0)
        }
    }

    override fun showToasterError() {
        with(binding.toaster) {
            showError(R.string.f0)
        }
    }

    /**
     * Finishing waits for the dismiss callback, which also vibrates; an update returns RESULT_OK,
     * while a first add returns RESULT_CANCELED.
     */
    override fun showSuccessToaster() {
        tagManager.tag("comptes_application_Pageload_agregation-demarragesynchronisation-reussie")
        with(binding.toaster) {
            dismiss {
                vibrateAlert()
                if (isUpdate) {
                    setResult(RESULT_OK)
                    finish()
                } else {
                    setResult(RESULT_CANCELED)
                    finish()
                }
            }
        }
    }

    override fun showLoader() {
        with(binding.loader) {
            show()
        }
    }

    /**
     * The retry button is revealed only in the error callback; a click hides it again, restarts
     * the loader and reruns loadAccounts with the same realm user id, so each new failure shows it
     * once more.
     */
    override fun showLoaderError() {
        with(binding.loader) {
            showErrorRes(R.string.b7, R.string.T) {
                with(binding.retryButton) {
                    this.visibility = View.VISIBLE
                    setOnClickListener {
                        this.visibility = View.GONE
                        binding.loader.show()
                        binding.loader.showLoadRes(R.string.A)
                        presenter.loadAccounts(realmUserId)
                    }
                }
            }
        }
    }

    override fun hideLoading() {
        binding.loader.hide()
    }

    override fun showNonDsp2Warning() {
        showSingleResButtonDialog(
            this,
            R.string.aggregation_non_dsp2_warning_title,
            R.string.aggregation_non_dsp2_warning_message
        ).show()
    }

    override fun showLoadingMessage(messageId: Int) {
        with(binding.loader) {
            showLoading(getString(messageId))
        }
    }

    override fun setActionBarVisible(isVisible: Boolean) {
        supportActionBar?.setDisplayHomeAsUpEnabled(isVisible)
    }

    /**
     * Returning true marks the close action as handled, and only the dialog decides whether the
     * screen is left.
     */
    override fun handleCloseAction(): Boolean {
        showAggregationCloseDialog(tagManager, presenter.getDialogMessage())
        return true
    }

    /**
     * With at most one back stack entry, the user is asked to confirm leaving instead of popping
     * that last screen.
     */
    override fun handleBackPressed() {
        if (supportFragmentManager.backStackEntryCount <= 1) {
            onCancel()
        } else {
            supportFragmentManager.popBackStack()
        }
    }

    override fun onCancel() {
        handleCloseAction()
    }

    override fun showAccountTypeSelection() {
        replaceFragmentWithAnimations(
            R.id.T0,
            AggregationAccountTypeSelectionFragment(),
            true
        )
    }

    /**
     * With flags 0 the PRODUCT_SCREEN entry itself stays and only the screens above it, such as
     * card association, are removed. That shows the existing account selection again rather than a
     * new instance.
     */
    override fun showAccountSelection(comingFromCard: Boolean) {
        if (comingFromCard) {
            supportFragmentManager.popBackStack(
                "PRODUCT_SCREEN",
                0
            )
        } else {
            supportFragmentManager.beginTransaction().apply {
                replace(R.id.T0, AggregationAccountSelectionFragment.newInstance(isUpdate))
                addToBackStack("PRODUCT_SCREEN")
                commit()
            }
        }
    }

    override fun showCardAssociation(cardIndex: Int) {
        replaceFragmentWithAnimations(
            R.id.T0,
            AggregationCardAssociationFragment.newInstance(cardIndex),
            true
        )
    }

    /**
     * Always returns RESULT_OK, whatever the update flag, unlike showSuccessToaster.
     */
    override fun finishWithResult() {
        setResult(RESULT_OK)
        finish()
    }

    companion object
}

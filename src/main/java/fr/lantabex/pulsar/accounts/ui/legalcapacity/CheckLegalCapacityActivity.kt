/*
 * Shows a loader while its presenter checks the user's legal capacity, then opens one of four
 * aggregation flows or replaces the loader with a disabled or unavailable message. The destination
 * and the other parameters arrive as intent extras that are read lazily, so a missing required
 * extra fails only when that value is first used. initContent2 starts the check, and after that
 * the presenter drives the screen through the contract's view methods.
 */
package fr.lantabex.pulsar.accounts.ui.legalcapacity

import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.databinding.AggregationCheckLegalCapacityActivityBinding
import fr.lantabex.pulsar.accounts.ui.controller.AccountNavigationHelper
import fr.lantabex.pulsar.sdk.ui.ActionOptions
import fr.lantabex.pulsar.sdk.ui.MessageOptions
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import org.koin.android.ext.android.inject

internal class CheckLegalCapacityActivity : MvpActivity<CheckLegalCapacityContract.View, CheckLegalCapacityContract.Presenter>(),
    CheckLegalCapacityContract.View {

    override val presenter by inject<CheckLegalCapacityContract.Presenter>()

    override val menuResId = R.menu.check_legal_capacity

    /**
     * Inflated on first access; NONE skips synchronisation, so only the main thread may touch it,
     * and setContentView in initContent2 is the first reader.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { AggregationCheckLegalCapacityActivityBinding.inflate(layoutInflater) }

    // Intent extras are read with the typed getter from API 33 on, and with the untyped one before
    private val destination by lazy {
        val extras = intent?.extras
        val value = when {
            extras == null -> null
            Build.VERSION.SDK_INT >= 33 -> extras.getParcelable("EXTRA_LEGAL_CAPACITY_DESTINATION", LegalCapacityDestination::class.java)
            else -> extras.get("EXTRA_LEGAL_CAPACITY_DESTINATION") as? LegalCapacityDestination
        }
        // error throws IllegalStateException, and because initContent2 reads this value, a launch
        // without the destination extra fails as soon as the screen initialises.
        value ?: error("Missing intent parameter for key: EXTRA_LEGAL_CAPACITY_DESTINATION")
    }
    private val aggregationBankName by lazy {
        val extras = intent?.extras
        val value = when {
            extras == null -> null
            Build.VERSION.SDK_INT >= 33 -> extras.getParcelable("EXTRA_AGGREGATION_BANK_NAME", String::class.java)
            else -> extras.get("EXTRA_AGGREGATION_BANK_NAME") as? String
        }
        // Only the AGGREGATION_UPDATE_IDENTIFIERS route reads this, so the other destinations can
        // be launched without the bank name.
        value ?: error("Missing intent parameter for key: EXTRA_AGGREGATION_BANK_NAME")
    }
    /**
     * Optional, so no error is raised: it stays null when the extra or the whole bundle is
     * missing, and is passed on as null.
     */
    private val aggregationBankLogo: Int? by lazy {
        val extras = intent?.extras
        when {
            extras == null -> null
            Build.VERSION.SDK_INT >= 33 -> extras.getParcelable("EXTRA_AGGREGATION_BANK_LOGO", Int::class.javaObjectType)
            else -> extras.get("EXTRA_AGGREGATION_BANK_LOGO") as? Int
        }
    }
    private val overrideTitle by lazy {
        val extras = intent?.extras
        val value = when {
            extras == null -> null
            Build.VERSION.SDK_INT >= 33 -> extras.getParcelable("EXTRA_AGGREGATION_OVERRIDE_TITLE", String::class.java)
            else -> extras.get("EXTRA_AGGREGATION_OVERRIDE_TITLE") as? String
        }
        // Falls back to an empty string instead of failing; it serves as this screen's title and
        // as the title override for the identifiers route.
        value ?: ""
    }
    private val aggregationId by lazy {
        val extras = intent?.extras
        val value = when {
            extras == null -> null
            Build.VERSION.SDK_INT >= 33 -> extras.getParcelable("EXTRA_AGGREGATION_ID", Int::class.javaObjectType)
            else -> extras.get("EXTRA_AGGREGATION_ID") as? Int
        }
        // Falls back to -1 instead of failing, and is forwarded as realmUserId or userPfmRef
        // depending on the route.
        value ?: -1
    }

    /**
     * Registered in a property initialiser, during construction, because the Activity Result API
     * requires registration before the activity is started; only the add-account route uses it.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onLaunchResult(it) }

    private fun onLaunchResult(activityResult: ActivityResult) { }

    /**
     * The view and navigation bar are set up before checkCapacity, because the presenter calls
     * showLoading straight away, and that call needs the inflated loader.
     */
    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar(showHome = true)
        title = overrideTitle
        presenter.checkCapacity(destination)
    }

    override fun showUnavailableScreen() {
        // The message appears in the loader's hide callback, once the loader is gone; unlike the
        // disabled screen, its texts are fixed and it has no illustration.
        binding.loader.hide {
            showGenericMessage(
                MessageOptions(
                    title = fromResources(R.string.legal_capacity_unavailable_title),
                    message = fromResources(R.string.legal_capacity_unavailable_message)
                ),
                ActionOptions(
                    primaryActionName = fromResources(R.string.legal_capacity_action)
                )
            )
        }
    }

    override fun showLoading(message: Int) {
        binding.loader.showLoadRes(message)
    }

    override fun navigateToDestination() {
        when (destination) {
            LegalCapacityDestination.AGGREGATION_TUTORIAL -> AccountNavigationHelper.openAggregationTutorial(this)
            LegalCapacityDestination.AGGREGATION_BANK_LIST -> AccountNavigationHelper.openAggregationBankList(this)
            // The only route that goes through resultLauncher, with isUpdate set, so its result
            // comes back to onLaunchResult.
            LegalCapacityDestination.AGGREGATION_ADD_ACCOUNT -> AccountNavigationHelper.openAggregationAccountsSelection(
                activity = this,
                realmUserId = aggregationId,
                launcher = resultLauncher,
                isUpdate = true
            )
            LegalCapacityDestination.AGGREGATION_UPDATE_IDENTIFIERS -> AccountNavigationHelper.openBankAuthenticationFromSynthesis(
                activity = this,
                userPfmRef = aggregationId,
                bankName = aggregationBankName,
                bankIcon = aggregationBankLogo,
                overrideTitle = overrideTitle
            )
        }
    }

    /**
     * The presenter supplies the title and message according to the destination; the action label
     * is the same as on the unavailable screen.
     */
    override fun showDisabledScreen(title: StringFactory, message: StringFactory) {
        binding.loader.hide {
            showGenericMessage(
                MessageOptions(
                    title = title,
                    message = message,
                    illustration = R.drawable.legal_capacity_disabled
                ),
                ActionOptions(
                    primaryActionName = fromResources(R.string.legal_capacity_action)
                )
            )
        }
    }
}

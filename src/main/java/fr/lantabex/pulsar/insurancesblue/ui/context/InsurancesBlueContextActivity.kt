/*
 * Activity that hosts the insurance context step and acts as the View for its presenter. It builds
 * InsurancesParameters from intent extras, falls back to values derived from the navigation key,
 * and hands them to a presenter that Koin injects lazily. On start it either forwards the key to
 * the presenter or asks it to load the context. The presenter then calls back to show the loader,
 * show errors or open an ETNA or Pega web view. Web view results come back through resultLauncher
 * to onFormResult, which passes them to the presenter, and that may end in finishWithResult.
 */
package fr.lantabex.pulsar.insurancesblue.ui.context

import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import fr.lantabex.pulsar.insurancesblue.R
import fr.lantabex.pulsar.insurancesblue.databinding.InsurancesContextActivityBinding
import fr.lantabex.pulsar.insurancesblue.domain.model.PartnerOperationEnum
import fr.lantabex.pulsar.insurancesblue.ui.context.InsurancesBlueContextContract.Presenter
import fr.lantabex.pulsar.insurancesblue.ui.context.InsurancesBlueContextContract.View
import fr.lantabex.pulsar.insurancesblue.ui.controller.InsurancesIntentHelper
import fr.lantabex.pulsar.insurancesblue.ui.controller.NavigationHelper
import fr.lantabex.pulsar.insurancessdk.domain.model.PegaTypeEnum
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.ui.controller.navigation.startWebViewFromActivity
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey.INSURANCES_CONSULT_ETNA
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey.INSURANCES_CONSULT_PEGA
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey.INSURANCES_SERVICES
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey.INSURANCES_SIMULATIONS_CONSULT
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey.INSURANCES_SINISTERS
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey.REQUESTS_SIGN_LIST
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey.SUBSCRIPTION_INSURANCE_CAR
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey.SUBSCRIPTION_INSURANCE_HOUSE
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey.SUBSCRIPTION_INSURANCE_MOTORCYCLE
import fr.lantabex.pulsar.sdk.ui.webview.WebViewType
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.subscription.ui.controller.putEndFormMessage
import kotlin.LazyThreadSafetyMode.NONE
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class InsurancesBlueContextActivity : MvpActivity<View, Presenter>(), View {
    /**
     * The parametersOf lambda runs only when the presenter is first resolved, so the intent is
     * read at that point and not during construction.
     */
    private val presenterLazy: Lazy<Presenter> =
        inject {
            parametersOf(
                InsurancesParameters(
                    readPropositionId(),
                    resolvePegaType(),
                    readContractId(),
                    resolveOperation(),
                ),
            )
        }

    /**
     * NONE skips synchronization, so the binding must only be touched from the main thread.
     */
    private val binding: InsurancesContextActivityBinding by lazy(NONE) {
        InsurancesContextActivityBinding.inflate(
            layoutInflater,
        )
    }

    override val presenter: Presenter
        get() = presenterLazy.value

    /**
     * Registered as a property initializer so the launcher exists before the activity starts, as
     * the activity result API requires. Both web views report back here.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onFormResult(this, it) }

    private fun readContractId(): String = InsurancesIntentHelper.getBapiContractId(intent)

    /**
     * An explicit partner operation extra wins. Otherwise the key decides: with no extra,
     * SUBSCRIPTION_INSURANCE_CAR gives SUBSCRIBE, INSURANCES_CONSULT_PEGA gives OPEN, and a key
     * such as INSURANCES_CONSULT_ETNA gives "".
     */
    private fun resolveOperation(): String =
        InsurancesIntentHelper.getBapiPartnerOperation(intent)
            ?: when (getNavigationKeyFromIntent()) {
                SUBSCRIPTION_INSURANCE_CAR,
                SUBSCRIPTION_INSURANCE_MOTORCYCLE,
                SUBSCRIPTION_INSURANCE_HOUSE,
                INSURANCES_SIMULATIONS_CONSULT,
                -> PartnerOperationEnum.SUBSCRIBE.code
                INSURANCES_SERVICES -> PartnerOperationEnum.SERVICE.code
                INSURANCES_CONSULT_PEGA -> PartnerOperationEnum.OPEN.code
                else -> ""
            }

    /**
     * An explicit product type extra wins. Otherwise INSURANCES_SERVICES maps to HOUSE just like
     * house subscription, and any unlisted or null key falls to OTHER.
     */
    private fun resolvePegaType(): String =
        InsurancesIntentHelper.getBapiProductTypeCode(intent)
            ?: when (getNavigationKeyFromIntent()) {
                SUBSCRIPTION_INSURANCE_CAR -> PegaTypeEnum.CAR.code
                SUBSCRIPTION_INSURANCE_MOTORCYCLE -> PegaTypeEnum.MOTORCYCLE.code
                SUBSCRIPTION_INSURANCE_HOUSE,
                INSURANCES_SERVICES,
                -> PegaTypeEnum.HOUSE.code
                else -> PegaTypeEnum.OTHER.code
            }

    private fun readPropositionId(): String = InsurancesIntentHelper.getBapiPropositionId(intent)

    /**
     * Content and navigation bar are set before the presenter is first touched below, and touching
     * it is what triggers its injection.
     */
    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar()

        when (getNavigationKeyFromIntent()) {
            // ETNA consultation and sinisters are handed to the presenter as they are
            INSURANCES_CONSULT_ETNA,
            INSURANCES_SINISTERS,
            -> presenter.navigateTo(getNavigationKeyFromIntent())

            // Every other key loads the context first
            else -> presenter.loadContext()
        }
    }

    override fun finishWithResult(
        goToSignature: Boolean,
        endFormMessage: String,
    ) {
        // The sign list is opened before finish(), so it replaces this screen when a signature is
        // pending.
        if (goToSignature) {
            pulsarConfiguration.navigateTo(this, REQUESTS_SIGN_LIST)
        }
        // With an empty message no result is set here, and the activity finishes without one.
        if (endFormMessage.isNotEmpty()) {
            setResult(155, intent.apply { putEndFormMessage(endFormMessage) })
        }
        finish()
    }

    override fun showLoader() {
        binding.loader.showMessage(getString(R.string.n))
    }

    override fun goToEtnaWebView(
        url: String,
        postParams: Map<String, String>,
    ) {
        // The web view is launched from the loader's dismiss callback rather than directly.
        binding.loader.dismiss {
            startWebViewFromActivity(
                url = url,
                title = getString(R.string.d),
                type = WebViewType.STATELESS_WEB_VIEW_HEADER,
                postParams = postParams,
                launcher = resultLauncher,
            )
        }
    }

    override fun showMessage(message: StringFactory) {
        // Errors are shown inside the loader view, with the message resolved against this
        // activity.
        binding.loader.showError(msg = message.resolveString(this))
    }

    override fun goToPegaWebView(
        contextId: String,
        agencyCode: String,
    ) {
        binding.loader.dismiss {
            // The partner operation is recomputed from the intent on each launch instead of being
            // stored.
            NavigationHelper.startPegaWebView(
                activity = this,
                contextId = contextId,
                partnerOperation = resolveOperation(),
                agencyCode = agencyCode,
                launcher = resultLauncher,
            )
        }
    }

    companion object {
        /**
         * This takes the activity as an argument so the launcher callback reaches the presenter
         * through it. If result.data is null, the message is null and the signature flag becomes
         * false through orFalse.
         */
        private fun onFormResult(
            activity: InsurancesBlueContextActivity,
            result: ActivityResult,
        ) {
            val endFormMessage = result.data?.let { with(NavigationHelper) { it.getEndFormMessage() } }
            val isEndFormSignature = result.data?.let { with(NavigationHelper) { it.isEndFormSignature() } }
            activity.presenter.onFormEnded(endFormMessage, isEndFormSignature.orFalse())
        }
    }
}

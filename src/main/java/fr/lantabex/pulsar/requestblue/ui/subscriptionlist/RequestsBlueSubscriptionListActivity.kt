/*
 * Shows the user's contracts in two lists, lets them start a signature flow for one contract or
 * several, and reports how that flow ended. After initContent2 asks the presenter to load
 * contracts, the presenter drives the screen through showLoading, displayModel and the open
 * methods. Taps on contracts, on the submit button, on the subtitle link and on dialog buttons are
 * all sent back to the presenter. The web view and the signatures guide both report through the
 * single resultLauncher, and its status string goes to the presenter, which answers through
 * displaySignaturesResult.
 */
package fr.lantabex.pulsar.requestblue.ui.subscriptionlist

import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import fr.lantabex.pulsar.requestblue.R
import fr.lantabex.pulsar.requestblue.configuration.findRequestsBlueConfiguration
import fr.lantabex.pulsar.requestblue.databinding.RequestsblueSubscriptionlistActivityBinding
import fr.lantabex.pulsar.requestblue.domain.models.Contract
import fr.lantabex.pulsar.requestblue.ui.guide.RequestsBlueSignaturesGuideActivity
import fr.lantabex.pulsar.requestblue.ui.subscriptionhelp.RequestsBlueSubscriptionHelpActivity
import fr.lantabex.pulsar.sdk.configuration.TechnicalKey
import fr.lantabex.pulsar.sdk.configuration.formatTechnicalParam
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.ui.controller.navigation.navigateToContactMain
import fr.lantabex.pulsar.sdk.ui.controller.navigation.startWebViewFromActivity
import fr.lantabex.pulsar.sdk.ui.webview.WebViewType
import fr.lantabex.pulsar.sdk.utils.extension.android.startModalActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.startModalForResult
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.appendIcon
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.utils.DialogButtons
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import fr.lantabex.pulsar.ui.utils.showMajorMinorResDialog
import fr.lantabex.pulsar.ui.utils.showSingleResButtonDialog
import org.koin.android.ext.android.inject

internal class RequestsBlueSubscriptionListActivity :
    MvpActivity<RequestsBlueSubscriptionListContracts.View, RequestsBlueSubscriptionListContracts.Presenter>(),
    RequestsBlueSubscriptionListContracts.View {

    /**
     * Injected lazily by Koin, so the presenter is looked up the first time this activity uses it.
     */
    override val presenter: RequestsBlueSubscriptionListContracts.Presenter by inject()

    /**
     * Created as a property initializer so it is registered before the activity starts, as
     * AndroidX requires. openWebView and openSignaturesGuide share it, so both of their results
     * arrive in onSignaturesResult.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ::onSignaturesResult
    )

    /**
     * Inflated on first access, which is the setContentView call in initContent2. NONE removes
     * locking, so the binding must only be touched from the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { RequestsblueSubscriptionlistActivityBinding.inflate(layoutInflater) }

    private fun onSignaturesResult(result: ActivityResult) {
        // A result without this extra, or without any data intent, gives null and is dropped. The
        // presenter therefore hears only about results that carry a status, whatever their result
        // code.
        val icgReturnCode = result.data?.getStringExtra("SIGNATURES_INTENT_STATUS")

        if (icgReturnCode != null) {
            presenter.onSignaturesResult(result.resultCode, icgReturnCode)
        }
    }

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)

        initNavigationBar(true, true)

        // Links the dock card's elevation to the scrolling of the scroll view.
        binding.content.dock.animateCardElevation(binding.content.scrollview)

        binding.content.subtitle.run {
            text = getString(R.string.lb_requestsblue_subscriptionlist_lookQuickly).appendIcon(
                this.context,
                R.drawable.lsdkc_ic_link_24dp,
                " ",
                onClick = { presenter.onLinkClicked() }
            )
            // Without a movement method the TextView does not pass taps to links in its text, so
            // the icon's onClick, which calls presenter.onLinkClicked, would never run.
            movementMethod = LinkMovementMethod()
            setLinksClickable(true)
        }

        // Called last, so the binding's views exist before any view method the presenter calls
        // touches them.
        presenter.loadContracts()
    }

    override fun openWebView(technicalKey: TechnicalKey, salesModeType: String, id: String) {
        // The target is built from the request configuration, filled in with the key, id and sales
        // mode. Because it is launched through resultLauncher, its outcome comes back in
        // onSignaturesResult.
        startWebViewFromActivity(
            pulsarConfiguration.findRequestsBlueConfiguration().formatTechnicalParam(
                technicalKey,
                id,
                salesModeType
            ),
            type = WebViewType.STATELESS_WEB_VIEW,
            launcher = resultLauncher
        )
    }

    override fun displayModel(model: List<Contract>) {
        binding.loader.hide {
            // Exactly one of content and empty state is shown. With no contracts only the empty
            // state appears; with two multi-signature contracts and one single contract, the
            // content shows both lists and both titles.
            binding.content.root.isVisible = model.isNotEmpty()
            binding.emptyState.root.isVisible = model.isEmpty()
            binding.content.subtitle.isVisible = true

            val multiSignatureContracts = model.filter { it.multiSignature }

            // Created before its items so that each item's click listener can capture the list and
            // read the current selection of every item when one is toggled.
            val multipleSignItems = mutableListOf<RequestsBlueSubscriptionListItemAdapter>()
            multipleSignItems.addAll(
                multiSignatureContracts.map {
                    RequestsBlueSubscriptionListItemAdapter(
                        model = it,
                        selectable = true,
                        // Re-evaluates the submit button each time a multi-signature item is toggled
                        clickListener = { _ ->
                            updateSubmitEnabled(
                                multipleSignItems
                                    .filter { item -> item.isSelected }
                                    .map { item -> item.model }
                            )
                        }
                    )
                }
            )

            binding.content.multiSignatureList.adapter = GenericRecyclerViewAdapter<Contract>(multipleSignItems)

            binding.content.multiSignatureList.isVisible = multiSignatureContracts.isNotEmpty()
            binding.content.multiSignatureTitle.isVisible = multiSignatureContracts.isNotEmpty()

            val singleSignContracts = model.filter { !it.multiSignature }

            // Single-signature items are not selectable. A tap sends that one contract straight to
            // the presenter without going through the submit button.
            val singleSignItems = singleSignContracts
                .map {
                    RequestsBlueSubscriptionListItemAdapter(
                        model = it,
                        selectable = false,
                        clickListener = ::selectSingleContract
                    )
                }

            binding.content.monoSignatureList.adapter = GenericRecyclerViewAdapter<Contract>(singleSignItems)

            binding.content.monoSignatureList.isVisible = singleSignContracts.isNotEmpty()
            binding.content.monoSignatureTitle.isVisible = singleSignContracts.isNotEmpty()

            // Sends only the selected multi-signature contracts; selecting two of three sends
            // those two.
            binding.content.submitButton.setOnClickListener {
                presenter.selectContracts(
                    multipleSignItems
                        .filter { it.isSelected }
                        .map { it.model }
                )
            }

            // Every rebuild starts with nothing selected, so submit stays disabled until a
            // multi-signature item is toggled on.
            updateSubmitEnabled(emptyList())
        }
    }

    private fun selectSingleContract(contract: Contract) {
        presenter.selectContracts(listOf(contract))
    }

    private fun updateSubmitEnabled(contracts: List<Contract>) {
        // Enabled only when at least one contract is selected; an empty list disables it.
        binding.content.submitButton.isEnabled = contracts.isNotEmpty()
    }

    override fun openHelp() {
        // Opened modally without waiting for a result. CLEAR_TOP reuses an existing help activity
        // in the task instead of stacking another one.
        startModalActivity(
            Intent(this, RequestsBlueSubscriptionHelpActivity::class.java),
            Intent.FLAG_ACTIVITY_CLEAR_TOP,
            null
        )
    }

    override fun showLoading() {
        // Content and empty state are both hidden so that only the loader shows until displayModel
        // picks one of them.
        binding.content.root.isVisible = false
        binding.emptyState.root.isVisible = false

        binding.loader.showLoadRes(R.string.lb_requestsblue_subscriptionlist_loadingResource)
    }

    override fun openSignaturesGuide() {
        // Unlike help, the guide is launched through resultLauncher, so its status extra also
        // reaches onSignaturesResult.
        startModalForResult(
            Intent(this, RequestsBlueSignaturesGuideActivity::class.java),
            resultLauncher,
            Intent.FLAG_ACTIVITY_CLEAR_TOP,
            null
        )
    }

    override fun displaySignaturesResult(model: RequestsBlueSubscriptionListResultModel) {
        // contactButtonVisible selects a two-button dialog offering success and retry; otherwise
        // only retry is offered. Each button calls the presenter before it dismisses the dialog.
        if (model.contactButtonVisible) {
            showMajorMinorResDialog(
                this,
                model.titleResource,
                model.messageRessource,
                DialogButtons.MajorMinor(
                    getString(R.string.lb_requestsblue_subscriptionlist_success),
                    {
                        presenter.onSuccessConfirmed()
                        dismiss()
                    },
                    getString(R.string.lb_requestsblue_subscriptionlist_tryAgain),
                    {
                        presenter.onRetryRequested()
                        dismiss()
                    }
                )
            ).show()
        } else {
            showSingleResButtonDialog(
                this,
                model.titleResource,
                model.messageRessource,
                DialogButtons.Single(
                    getString(R.string.lb_requestsblue_subscriptionlist_tryAgain),
                    {
                        presenter.onRetryRequested()
                        dismiss()
                    }
                )
            ).show()
        }
    }

    override fun openContact() {
        navigateToContactMain()
    }
}

/*
 * Displays a home loan request's detail as a Compose screen driven by an MVI view model, and turns
 * the view model's effects into navigation, dialogs and analytics tags. The two required intent
 * extras are read lazily and passed to the view model as Koin parameters, so the view model is
 * only built after the intent is available. Inside setContent, UI callbacks are forwarded to view
 * model methods while states and effects are observed, and start() is called once the content is
 * set. Screens opened through the shared result launcher refresh the timeline when they return.
 */
package fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.homeloandetail

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import fr.lantabex.pulsar.sdk.ui.ActionOptions
import fr.lantabex.pulsar.sdk.ui.MessageOptions
import fr.lantabex.pulsar.sdk.ui.controller.navigation.startWebView
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import fr.lantabex.pulsar.sdk.ui.webview.WebViewType
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.removeAccents
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toLowerFrench
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.subscriptionmanagement.R
import fr.lantabex.pulsar.subscriptionmanagement.configuration.toProductJsonArray
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.homeloan.enums.LawTypeEnum
import fr.lantabex.pulsar.subscriptionmanagement.ui.controller.openConfirmReceiptOverview
import fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.checkoffer.MyRequestsHomeLoanCheckOfferActivity
import fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.homeloandetail.MyRequestsHomeLoanDetailEffect.DisplayGenericMessage
import fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.homeloandetail.MyRequestsHomeLoanDetailEffect.GoToCheckOffer
import fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.homeloandetail.MyRequestsHomeLoanDetailEffect.GoToConfirmReceiptOverview
import fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.homeloandetail.MyRequestsHomeLoanDetailEffect.GoToHomeLoanTunnel
import fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.homeloandetail.MyRequestsHomeLoanDetailEffect.GoToShowMoreMessage
import fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.homeloandetail.MyRequestsHomeLoanDetailEffect.SendClickTag
import fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.homeloandetail.MyRequestsHomeLoanDetailEffect.SendPageLoadTag
import fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.homeloandetail.MyRequestsHomeLoanDetailState.DisplayHomeLoanDetail
import fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.homeloandetail.MyRequestsHomeLoanDetailState.Loading
import fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.showmore.MyRequestsHomeLoanShowMoreActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

internal class MyRequestsHomeLoanDetailActivity : MviActivity() {

    override val menuResId = R.menu.menu_my_requests_home_loan_detail

    // Required intent extra: throws when the activity was started without it
    private val requestId: String by lazy {
        val extras = intent?.extras
        val value = when {
            extras == null -> null
            // API 33 and later use the typed lookup; older versions use the untyped get with a
            // safe cast, so a value stored under this key that is not a String becomes null.
            Build.VERSION.SDK_INT >= 33 -> extras.getParcelable("MY_REQUEST_ID", String::class.java)
            else -> extras.get("MY_REQUEST_ID") as? String
        }
        value ?: throw IllegalStateException("Missing intent parameter for key: MY_REQUEST_ID")
    }

    // Required intent extra: throws when the activity was started without it
    private val homeLoanFolderId: String by lazy {
        val extras = intent?.extras
        val value = when {
            extras == null -> null
            Build.VERSION.SDK_INT >= 33 -> extras.getParcelable("EXTRA_HOME_LOAN_FOLDER_ID", String::class.java)
            else -> extras.get("EXTRA_HOME_LOAN_FOLDER_ID") as? String
        }
        value ?: throw IllegalStateException("Missing intent parameter for key: EXTRA_HOME_LOAN_FOLDER_ID")
    }

    /**
     * The parameters block reads both lazy extras when the view model is first resolved, so a
     * missing extra throws at that first access, for example getString(viewModel.progressCount)
     * during composition.
     */
    private val viewModel by viewModel<MyRequestsHomeLoanDetailViewModel> {
        parametersOf(requestId, homeLoanFolderId)
    }

    /**
     * Registered as a property initializer, so registration happens before the activity starts.
     * The result code and data are ignored: any return, whether completed or cancelled, reloads
     * the timeline. The web view and the confirm receipt overview both share this launcher.
     */
    private val launcher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { _ ->
        viewModel.updateHomeLoanDetailTimeline()
    }

    override fun initContent(savedInstanceState: Bundle?) {
        setContent {
            // remember keeps the state across recompositions, and it starts as Loading so the
            // screen has something to draw before the first emission.
            var state: MyRequestsHomeLoanDetailState by remember {
                mutableStateOf<MyRequestsHomeLoanDetailState>(Loading)
            }
            // progressCount is a string resource id, resolved again on every recomposition.
            val myRequestText = getString(viewModel.progressCount)
            HomeLoanDetailScreen(
                state = state,
                title = myRequestText,
                onDisplayCompletedStatesClicked = { viewModel.onDisplayCompletedStatesClicked() },
                onShowMoreClicked = { title, message, tagKey ->
                    viewModel.onShowMoreClicked(
                        title = title,
                        message = message,
                        tagKey = tagKey
                    )
                },
                onUserActionClicked = { viewModel.onUserActionClicked(it) },
                onTopBarClicked = { this.finish() }
            )
            // Only Loading and DisplayHomeLoanDetail replace the screen state, and any other state
            // is ignored. Each DisplayHomeLoanDetail emission also asks the view model to send its
            // tag, so re-emitting the same detail state tags again.
            observeStates(viewModel) { displayHomeLoanDetailState ->
                val canContinue = displayHomeLoanDetailState is Loading
                if (canContinue) {
                    state = displayHomeLoanDetailState
                } else if (displayHomeLoanDetailState is DisplayHomeLoanDetail) {
                    state = displayHomeLoanDetailState
                    viewModel.tagToSend(displayHomeLoanDetailState.myRequestsDetailTagParameters)
                }
            }
            observeEffects(viewModel) {
                // For the confirm receipt overview, the activity's own request and folder ids go
                // with the effect's simple id. The product label falls back to the PROPERTY_LAW
                // label when the effect has none. Both product strings are wrapped by
                // toProductJsonArray. The generic message dialog takes its title, message and
                // button text from the enum, and its only action dismisses it.
                when (it) {
                    is GoToShowMoreMessage -> showMoreMessage(it.title, it.message)
                    is GoToHomeLoanTunnel -> openHomeLoanTunnel(it.url)
                    is GoToCheckOffer -> navigateToCheckOffer(it.homeLoanFolderId)
                    is GoToConfirmReceiptOverview -> openConfirmReceiptOverview(
                        launcher = launcher,
                        myRequestId = requestId,
                        homeLoanFolderId = homeLoanFolderId,
                        homeLoanFolderSimpleId = it.homeLoanFolderSimpleId,
                        productFamily = toProductJsonArray(it.productFamily.resolveString(this)),
                        productLabel = toProductJsonArray(it.productLabel?.resolveString(this) ?: getString(
                            LawTypeEnum.PROPERTY_LAW.labelRes
                        ))
                    )
                    is DisplayGenericMessage -> showGenericMessage(
                        messageOptions = MessageOptions(
                            title = fromResources(it.homeLoanSmallMonitorEnum.screenTitle),
                            message = fromResources(it.homeLoanSmallMonitorEnum.title)
                        ),
                        actionOptions = ActionOptions(
                            primaryAction = { dialog -> dialog.dismiss() },
                            primaryActionName = fromResources(it.homeLoanSmallMonitorEnum.message),
                            isClosable = true
                        )
                    )
                    is SendPageLoadTag -> sendPageLoadTag(it.myRequestsDetailTagParameters)
                    is SendClickTag -> sendClickTag(it.myRequestsDetailTagParameters)
                }
            }
        }
        // The view model is started after the content, with its state and effect observers, has
        // been set.
        viewModel.start()
    }

    /**
     * Uses the folder id carried by the effect rather than this activity's extra. It may be null,
     * in which case a null extra is stored, and the current request id is passed alongside it.
     */
    private fun navigateToCheckOffer(homeLoanFolderId: String?) {
        val intent = Intent(this, MyRequestsHomeLoanCheckOfferActivity::class.java)
        intent.putExtra("EXTRA_HOME_LOAN_FOLDER_ID", homeLoanFolderId)
        intent.putExtra("MY_REQUEST_ID", requestId)
        startActivity(intent, null)
    }

    /**
     * Goes through the shared launcher, so closing the stateless web view reloads the timeline.
     */
    private fun openHomeLoanTunnel(url: String) {
        startWebView(
            pulsarConfiguration,
            url,
            type = WebViewType.STATELESS_WEB_VIEW,
            launcher = launcher
        )
    }

    /**
     * Title and message are string resource ids, passed as Int extras for the show-more screen to
     * resolve.
     */
    private fun showMoreMessage(title: Int, message: Int) {
        val intent = Intent(this, MyRequestsHomeLoanShowMoreActivity::class.java)
        intent.putExtra("SHOW_MORE_TITLE", title)
        intent.putExtra("SHOW_MORE_MESSAGE", message)
        startActivity(intent, null)
    }

    private fun sendPageLoadTag(tagParams: MyRequestsDetailTagParameters) {
        // Each action is resolved to text and joined with ";". For example, actions "Signer" and
        // "Envoyer" give "Signer;Envoyer", which is then lowercased and stripped of accents. An
        // empty action list gives an empty string.
        val tagAction = tagParams.actions.map { it.resolveString(this) }.let { titles ->
            titles.joinToString(";")
        }
        // The tag key comes from the parameters, and the empty customPrefix sends the key as
        // given.
        tagManager.tag(
            tagParams.tagKey, *arrayOf(
                "products_gamme" to toProductJsonArray(tagParams.productRange.resolveString(this)),
                "products_nom" to toProductJsonArray(tagParams.productName.resolveString(this)),
                "custom.typeSouscription" to tagAction.toLowerFrench().removeAccents(),
                "custom.canalOriginalDemande" to
                    tagParams.canal.resolveString(this).toLowerFrench().removeAccents()
            ),
            customPrefix = ""
        )
    }

    private fun sendClickTag(tagParams: MyRequestsDetailTagParameters) {
        // Uses a fixed click tag key. Only the first action is sent, so first() throws
        // NoSuchElementException when the action list is empty. The product name is sent twice:
        // once wrapped as a JSON array under products_nom, and once lowercased and accent-free
        // under custom.libelleProduit.
        tagManager.tag(
            "espacesouscrire_application_Clickevent_espacesouscrire:rave:detaildemande_clicactionrave", *arrayOf(
                "products_gamme" to toProductJsonArray(tagParams.productRange.resolveString(this)),
                "products_nom" to toProductJsonArray(tagParams.productName.resolveString(this)),
                "custom.provenance" to "rave",
                "custom.typeSouscription" to tagParams.actions.first().resolveString(this).toLowerFrench()
                    .removeAccents(),
                "custom.libelleProduit" to tagParams.productName.resolveString(this).toLowerFrench()
                    .removeAccents()
            ),
            customPrefix = ""
        )
    }

    companion object
}

/*
 * Hosts a review interstitial for pay, address or job data, shown in a ComposeView and driven by a
 * view model picked from the review type. create() packs five arguments that lazy properties read
 * back. onCreateView picks the view model and subscribes to its states and effects, and
 * onViewCreated then asks it for content. Effects close the screen or start a web view or the
 * ProfessionalSituationActivity, whose results return through one shared launcher. close() either
 * swaps in a generic interstitial or removes the fragment and, in forced mode, dismisses the
 * notification.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.review.v2.common

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import fr.lantabex.pulsar.profile.R
import fr.lantabex.pulsar.profile.ui.interstitial.review.v2.address.ReviewAddressInterstitialViewModel
import fr.lantabex.pulsar.profile.ui.interstitial.review.v2.pay.ReviewPayInterstitialViewModel
import fr.lantabex.pulsar.profile.ui.interstitial.review.v2.professionalsituation.ProfessionalSituationActivity
import fr.lantabex.pulsar.profile.ui.interstitial.review.v2.professionalsituation.ReviewProfessionalSituationInterstitialViewModel
import fr.lantabex.pulsar.profile.ui.model.ReviewType
import fr.lantabex.pulsar.profilesdk.ui.interstitial.InterstitialMandatoryMvi
import fr.lantabex.pulsar.profilesdk.ui.interstitial.generic.GenericInterstitialAction
import fr.lantabex.pulsar.profilesdk.ui.interstitial.generic.GenericInterstitialFragment
import fr.lantabex.pulsar.profilesdk.ui.interstitial.generic.GenericInterstitialParams
import fr.lantabex.pulsar.sdk.ui.controller.navigation.buildWebViewIntent
import fr.lantabex.pulsar.sdk.ui.webview.WebViewType
import fr.lantabex.pulsar.sdk.utils.extension.android.makeCustomAnimationOptions
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orTrue
import org.koin.androidx.viewmodel.ext.android.getViewModel
import fr.lantabex.pulsar.sdk.R as SdkR

/**
 * The review type picks both the view model and the title; it is stored in the arguments, so the
 * fragment can be recreated by the system.
 */
internal class ReviewInformationInterstitialFragment : InterstitialMandatoryMvi() {
    override val menuResId: Int? = R.menu.c

    /**
     * Assigned only in onCreateView, but onViewCreated, onSuccess, the screen callbacks and the
     * launcher callback all use it, so they must run after onCreateView or they throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: ReviewInformationInterstitialViewModel

    // Fragment arguments, read lazily; a missing value is an error
    private val reviewType: ReviewType by lazy {
        val key = "EXTRA_REVIEW_TYPE"
        // With no arguments bundle the value is null and the read throws; before API 33 the safe
        // cast also turns a stored value of the wrong type into null, so that throws too.
        val value = arguments?.let { bundle ->
            if (Build.VERSION.SDK_INT >= 33) {
                bundle.getSerializable(key, ReviewType::class.java)
            } else {
                bundle.get(key) as? ReviewType
            }
        }
        // create() always writes all five keys, so these lazy reads fail only when the fragment is
        // built some other way.
        value ?: throw IllegalStateException("Missing intent parameter for key: $key")
    }
    private val showTitleArg: Boolean by lazy {
        val key = "EXTRA_SHOW_TITLE"
        val value = arguments?.let { bundle ->
            if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable(key, Boolean::class.javaObjectType)
            } else {
                bundle.get(key) as? Boolean
            }
        }
        value ?: throw IllegalStateException("Missing intent parameter for key: $key")
    }
    private val fromAddressArg: Boolean by lazy {
        val key = "EXTRA_FROM_ADDRESS"
        val value = arguments?.let { bundle ->
            if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable(key, Boolean::class.javaObjectType)
            } else {
                bundle.get(key) as? Boolean
            }
        }
        value ?: throw IllegalStateException("Missing intent parameter for key: $key")
    }
    private val forceAcknowledgeArg: Boolean by lazy {
        val key = "EXTRA_FORCE_ACKNOWLEDGE"
        val value = arguments?.let { bundle ->
            if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable(key, Boolean::class.javaObjectType)
            } else {
                bundle.get(key) as? Boolean
            }
        }
        value ?: throw IllegalStateException("Missing intent parameter for key: $key")
    }
    /**
     * Read only by close() in forced mode and by launchProfessionalSituation; both go through
     * getNotificationAckId.
     */
    private val notificationAckIdArg: String by lazy {
        val key = "EXTRA_NOTIFICATION_ACK_ID"
        val value = arguments?.let { bundle ->
            if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable(key, String::class.java)
            } else {
                bundle.get(key) as? String
            }
        }
        value ?: throw IllegalStateException("Missing intent parameter for key: $key")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The when covers all three ReviewType values with no else branch, so a new enum value
        // will not compile until it is mapped here.
        viewModel = when (reviewType) {
            ReviewType.PAY -> getViewModel<ReviewPayInterstitialViewModel>()
            ReviewType.ADDRESS -> getViewModel<ReviewAddressInterstitialViewModel>()
            ReviewType.JOB -> getViewModel<ReviewProfessionalSituationInterstitialViewModel>()
        }

        return ComposeView(requireContext()).apply {
            // The cast treats every emitted state as ShowContent; any other state type throws
            // ClassCastException.
            observeStates(viewModel) { state ->
                displayContent(composeView = this, state = state as ReviewInformationInterstitialState.ShowContent)
            }
            // GoToFinish and DisplayUploaded both end in close(); GoToCollect and GoToCsp start
            // activities whose results return through launcher.
            observeEffects(viewModel) { effect ->
                when (effect) {
                    is ReviewInformationInterstitialEffect.GoToFinish,
                    is ReviewInformationInterstitialEffect.DisplayUploaded -> close()

                    is ReviewInformationInterstitialEffect.GoToCollect -> {
                        // Shares the launcher with the professional situation flow, so a web view
                        // result follows the same OK / forced-mode rules.
                        launcher.launch(
                            requireActivity().buildWebViewIntent(
                                configuration = pulsarConfiguration,
                                url = effect.url,
                                type = WebViewType.STATELESS_WEB_VIEW
                            )
                        )
                    }
                    is ReviewInformationInterstitialEffect.GoToCsp -> launchProfessionalSituation()

                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Requests the first state only after onCreateView has set viewModel and the observers are
        // in place; on recreation it runs again and requests content anew.
        viewModel.showContent(reviewType)
    }

    /**
     * The parent's success hook does the same as the continue button.
     */
    override fun onSuccess() {
        viewModel.onContinue()
    }

    private fun close() {
        // The from-address branch replaces this fragment with a non-cancelable generic
        // interstitial whose action closes the parent, and it skips the notification dismissal
        // even in forced mode.
        if (isFromAddress()) {
            var params =
                GenericInterstitialParams(
                    title = getString(R.string.X0),
                    message = getString(R.string.W0),
                    picto = R.drawable.o,
                    actionType = GenericInterstitialAction.CLOSE_PARENT
                )
            navigator.replaceWithDefaultAnimations(GenericInterstitialFragment.newInstance(isCancelable = false, params = params))
        } else {
            // The remove happens before the dismissal, so the notification is dismissed only when
            // the fragment actually leaves on this path.
            navigator.remove(this, SdkR.anim.b, SdkR.anim.a)
            if (isForceAcknowledge()) {
                viewModel.dismissNotification(getNotificationAckId())
            }
        }
    }

    private fun displayContent(composeView: ComposeView, state: ReviewInformationInterstitialState.ShowContent) {
        composeView.setContent {
            // The title follows the state's review type, not the argument; JOB and PAY share one
            // string and ADDRESS has its own.
            val title = when (state.reviewType) {
                ReviewType.JOB -> R.string.F0
                ReviewType.PAY -> R.string.F0
                ReviewType.ADDRESS -> R.string.T0
            }
            ReviewInformationInterstitialScreen(
                appbarTitle = title,
                showTitle = showTitleArg.orTrue(),
                state = state,
                onTopBarCloseClicked = { viewModel.onFinish() },
                onContinueClicked = { viewModel.onContinue() }
            )
        }
    }

    /**
     * Each wrapper reads a lazy argument, so its first call throws if that argument is missing.
     */
    private fun isFromAddress() = fromAddressArg

    private fun isForceAcknowledge() = forceAcknowledgeArg

    private fun getNotificationAckId() = notificationAckIdArg

    private fun launchProfessionalSituation() {
        // The notification id goes to the activity; the modal flag is always true here.
        val intent = Intent(activity, ProfessionalSituationActivity::class.java).apply {
            putExtra("EXTRA_NOTIFICATION_ACK_ID", getNotificationAckId())
            putExtra("EXTRA_MODAL_ACTIVITY", true)
        }
        // The launcher was registered at construction, so this works from an effect at any point
        // after the view is created.
        launcher.launch(intent, requireContext().makeCustomAnimationOptions())
    }

    /**
     * Registered when the fragment is constructed, as registerForActivityResult requires a call
     * before the fragment is created. Only an OK result outside forced mode goes to
     * onUploaded; a cancel, or any result in forced mode, closes directly.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK && !isForceAcknowledge()) {
            viewModel.onUploaded()
        } else {
            // Example: RESULT_OK with forceAcknowledge false calls onUploaded; RESULT_OK with
            // forceAcknowledge true, or RESULT_CANCELED, calls close(), which with fromAddress
            // false removes the fragment and in forced mode dismisses the notification.
            close()
        }
    }

    companion object {
        /**
         * Only reviewType has no default; by default the title is shown and both flags are false.
         */
        fun create(
            notificationId: String = "",
            reviewType: ReviewType,
            showTitle: Boolean = true,
            fromAddress: Boolean = false,
            forceAcknowledge: Boolean = false
        ) = ReviewInformationInterstitialFragment().apply {
            // These keys must match the lazy readers exactly; the enum is stored as a
            // Serializable, and the Booleans and the String as plain values.
            arguments = bundleOf(
                "EXTRA_NOTIFICATION_ACK_ID" to notificationId,
                "EXTRA_REVIEW_TYPE" to reviewType,
                "EXTRA_SHOW_TITLE" to showTitle,
                "EXTRA_FROM_ADDRESS" to fromAddress,
                "EXTRA_FORCE_ACKNOWLEDGE" to forceAcknowledge
            )
        }

    }
}

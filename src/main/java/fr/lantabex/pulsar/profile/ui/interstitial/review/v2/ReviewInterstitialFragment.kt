/*
 * Shows a mandatory review interstitial whose notification id and review type travel in the
 * fragment arguments and are read back lazily on first use. onCreateView builds a ComposeView and
 * subscribes it to the view model: each ReviewInterstitialState redraws the screen, and each
 * effect opens another fragment through the navigator. onViewCreated then asks the view model to
 * refresh. Button clicks go to the view model, which answers with navigation effects rather than
 * navigating directly.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.review.v2

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import fr.lantabex.pulsar.profile.R
import fr.lantabex.pulsar.profile.domain.model.MajCCReviewType
import fr.lantabex.pulsar.profile.ui.interstitial.review.v2.confirmation.ReviewConfirmationInterstitialFragment
import fr.lantabex.pulsar.profilesdk.ui.interstitial.InterstitialMandatoryMvi
import fr.lantabex.pulsar.profilesdk.ui.interstitial.generic.GenericInterstitialAction
import fr.lantabex.pulsar.profilesdk.ui.interstitial.generic.GenericInterstitialFragment
import fr.lantabex.pulsar.profilesdk.ui.interstitial.generic.GenericInterstitialParams
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ReviewInterstitialFragment : InterstitialMandatoryMvi() {

    /**
     * The view model receives a single flag that is true only for REVIEW_EI. Creating it reads
     * reviewType, so a missing or wrong-typed type argument throws at that point.
     */
    private val viewModelDelegate = viewModel<ReviewInterstitialViewModel> {
        parametersOf(
            reviewType == MajCCReviewType.REVIEW_EI
        )
    }

    /**
     * On first access, checkNotNull throws IllegalStateException with this message if the argument
     * is absent or not a String. Nothing reads it until navigation starts.
     */
    private val notificationIdDelegate = lazy {
        checkNotNull(
            if (Build.VERSION.SDK_INT >= 33) {
                arguments?.getParcelable("EXTRA_NOTIFICATION_ACK_ID", String::class.java)
            } else {
                arguments?.get("EXTRA_NOTIFICATION_ACK_ID") as? String
            }
        ) {
            "Missing intent parameter for key: EXTRA_NOTIFICATION_ACK_ID"
        }
    }

    /**
     * Same pattern for the review type: it is read once, cached by lazy, and fails fast when
     * absent.
     */
    private val reviewTypeDelegate = lazy {
        checkNotNull(
            if (Build.VERSION.SDK_INT >= 33) {
                arguments?.getParcelable("EXTRA_REVIEW_TYPE", MajCCReviewType::class.java)
            } else {
                arguments?.get("EXTRA_REVIEW_TYPE") as? MajCCReviewType
            }
        ) {
            "Missing intent parameter for key: EXTRA_REVIEW_TYPE"
        }
    }

    private val notificationId: String
        get() = notificationIdDelegate.value
    private val reviewType: MajCCReviewType
        get() = reviewTypeDelegate.value

    private val viewModel: ReviewInterstitialViewModel
        get() = viewModelDelegate.value

    companion object {
        /**
         * These keys must match the ones the lazy delegates read, or the first access to either
         * value throws.
         */
        fun newInstance(
            notificationId: String,
            reviewType: MajCCReviewType
        ): ReviewInterstitialFragment {
            return ReviewInterstitialFragment().apply {
                arguments = bundleOf(
                    "EXTRA_NOTIFICATION_ACK_ID" to notificationId,
                    "EXTRA_REVIEW_TYPE" to reviewType
                )
            }
        }
    }

    // Lifecycle //

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // A single ComposeView is created and returned; every later state replaces its content
        // rather than building a new view.
        val uiContainer = ComposeView(requireContext())

        // Only ReviewInterstitialState is rendered; other states are ignored and leave the screen
        // unchanged.
        observeStates(viewModel) { state ->
            when (state) {
                is ReviewInterstitialState -> displayContent(
                    uiContainer,
                    state
                )

                else -> { /* No-op */
                }
            }
        }
        // Each effect maps to one navigation call; unknown effects do nothing.
        observeEffects(viewModel) { effect ->
            when (effect) {
                is ReviewInterstitialEffect.GoToInformation -> navigateToInformation()
                is ReviewInterstitialEffect.GoToConfirmation -> navigateToConfirmation()
                else -> {}
            }
        }

        return uiContainer
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // refresh runs after onCreateView has registered the state and effect observers.
        viewModel.refresh()
    }

    // Private methods //

    private fun displayContent(uiContainer: ComposeView, state: ReviewInterstitialState) {
        // setContent replaces the whole composition with one built from this state.
        uiContainer.setContent {
            ReviewInterstitialScreen(
                state = state,
                onStartClicked = { viewModel.goToConfirmation() },
                onInformationClicked = { viewModel.goToInformation() }
            )
        }
    }

    private fun navigateToInformation() {
        // The information screen slides in horizontally and offers only a BACK action, so the user
        // returns here afterwards.
        navigator.addWithDefaultAnimations(
            GenericInterstitialFragment.newInstance(
                R.string.review_interstitial_title,
                params = GenericInterstitialParams(
                    notificationId = notificationId,
                    title = getString(R.string.review_information_title),
                    message = getString(R.string.review_information_message),
                    picto = R.drawable.review_information_picto,
                    actionType = GenericInterstitialAction.BACK
                )
            ),
            isHorizontal = true
        )
    }

    private fun navigateToConfirmation() {
        // The confirmation screen receives the same id and review type, which keeps the
        // acknowledgement tied to this notification.
        navigator.addWithDefaultAnimations(
            ReviewConfirmationInterstitialFragment.newInstance(
                notificationId,
                reviewType
            )
        )
    }
}

/*
 * Shows a mandatory review-confirmation interstitial as a Compose screen and turns the view
 * model's effects into fragment navigation. The notification id and review type come from the
 * fragment arguments and are read lazily, once each. The view model builds the screen states and
 * one-off effects; the fragment draws each state and reacts to each effect. Lifecycle order
 * matters: onCreateView registers the state and effect observers, onViewCreated asks for the first
 * load, onResume may refresh, and onDestroy clears the view model's review types.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.review.v2.confirmation

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import fr.lantabex.pulsar.profile.R
import fr.lantabex.pulsar.profile.domain.model.MajCCReviewType
import fr.lantabex.pulsar.profile.ui.controller.navigation.openAddressDefaultModal
import fr.lantabex.pulsar.profile.ui.interstitial.review.v2.common.ReviewInformationInterstitialFragment
import fr.lantabex.pulsar.profile.ui.interstitial.review.v2.minorreview.reviewInterstitialMinorScreen
import fr.lantabex.pulsar.profile.ui.interstitial.review.v2.modop.ReviewInterstitialModopFragment
import fr.lantabex.pulsar.profile.ui.interstitial.review.v2.thank.ReviewThankInterstitialFragment
import fr.lantabex.pulsar.profile.ui.interstitial.review.v2.update.ReviewUpdateInterstitialScreen
import fr.lantabex.pulsar.profile.ui.model.ReviewType
import fr.lantabex.pulsar.profilesdk.ui.interstitial.InterstitialMandatoryMvi
import fr.lantabex.pulsar.profilesdk.ui.interstitial.generic.GenericInterstitialAction
import fr.lantabex.pulsar.profilesdk.ui.interstitial.generic.GenericInterstitialFragment
import fr.lantabex.pulsar.profilesdk.ui.interstitial.generic.GenericInterstitialParams
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The ComposeView built in onCreateView is redrawn for every state the view model emits. Each
 * button callback goes straight to a view model method, and each effect ends up in one of the
 * navigate or show helpers below.
 */
internal class ReviewConfirmationInterstitialFragment : InterstitialMandatoryMvi() {

    /**
     * Holds the latest screen state. onResume reads it, so a state must have arrived before then,
     * because reading an unset lateinit property throws.
     */
    private lateinit var stateReviewConfirmation: ReviewConfirmationInterstitialState

    /**
     * The view model gets a single boolean that is true only when the argument review type is
     * REVIEW_EI. Creating it therefore reads the arguments, so they must already be set.
     */
    private val viewModelLazy: ReviewConfirmationInterstitialViewModel by viewModel {
        parametersOf(getReviewType() == MajCCReviewType.REVIEW_EI)
    }

    // Required fragment argument; fails when it is missing.
    private val notificationIdLazy: String by lazy {
        val key = "EXTRA_NOTIFICATION_ACK_ID"
        val arguments = arguments
        val value: String? = if (arguments != null) {
            // API 33 and later use the typed Bundle getter. Older versions use the untyped get
            // plus a safe cast, so a value of the wrong type becomes null and leads to the
            // exception below.
            if (Build.VERSION.SDK_INT >= 33) {
                arguments.getParcelable(key, String::class.java)
            } else {
                arguments.get(key) as? String
            }
        } else {
            null
        }
        // Since this is by lazy, the check runs on first access only and the result is cached for
        // the fragment's lifetime.
        value ?: throw IllegalStateException("Missing intent parameter for key: $key")
    }

    // Required fragment argument; fails when it is missing.
    private val reviewTypeLazy: MajCCReviewType by lazy {
        val key = "EXTRA_REVIEW_TYPE"
        val arguments = arguments
        val value: MajCCReviewType? = if (arguments != null) {
            if (Build.VERSION.SDK_INT >= 33) {
                // The same API split as the notification id, here typed to MajCCReviewType.
                arguments.getParcelable(key, MajCCReviewType::class.java)
            } else {
                arguments.get(key) as? MajCCReviewType
            }
        } else {
            null
        }
        value ?: throw IllegalStateException("Missing intent parameter for key: $key")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The view returned by super is not used; this fragment returns its own ComposeView
        // instead.
        super.onCreateView(inflater, container, savedInstanceState)

        return requireContext().let { context ->
            ComposeView(context).apply {
                // Only ReviewConfirmationInterstitialState values are stored and drawn. Any other
                // state object is ignored.
                observeStates(viewModelLazy) { state ->
                    if (state is ReviewConfirmationInterstitialState) {
                        stateReviewConfirmation = state
                        renderContent(this, state)
                    }
                }
                observeEffects(viewModelLazy) { effect ->
                    when (effect) {
                        is ReviewConfirmationInterstitialEffect.GoToThankOnReviewUpdateInterstitial -> {
                            navigateToThank()
                        }

                        is ReviewConfirmationInterstitialEffect.GoToUpdateOnReviewUpdateInterstitial -> {
                            // The effect carries both the kind of review and the feature flag;
                            // handleUpdateRequired uses them to pick the destination.
                            handleUpdateRequired(effect.reviewType, effect.isFeatureActive)
                        }

                        is ReviewConfirmationInterstitialEffect.GoToAccept -> {
                            showGenericInterstitial(effect.title.resolveString(requireContext()))
                        }

                        is ReviewConfirmationInterstitialEffect.GoToRefuseProfessionalInformation -> {
                            // Refusing professional information reuses this fragment's own review
                            // type. GoToModop below always forces REVIEW_MINOR.
                            navigateModop(reviewTypeLazy)
                        }

                        is ReviewConfirmationInterstitialEffect.GoToModop -> {
                            navigateModop(MajCCReviewType.REVIEW_MINOR)
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // Clears the view model's review types before the fragment is torn down.
        viewModelLazy.clearReviewTypes()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading starts only after onCreateView has registered the observers, so the first state
        // and any effects reach this fragment.
        viewModelLazy.loadInterstitial()
    }

    override fun onResume() {
        super.onResume()
        // Only the update-personal screen reloads on resume, for example when the user comes back
        // from an update screen pushed on top. No other state triggers a refresh.
        if (stateReviewConfirmation is ReviewConfirmationInterstitialState.ShowUpdatePersonal) {
            viewModelLazy.onResume()
        }
    }

    private fun renderContent(
        composeView: ComposeView,
        state: ReviewConfirmationInterstitialState,
    ) {
        // Each call replaces the whole composition with the screen that matches the new state.
        composeView.setContent {
            when (state) {
                is ReviewConfirmationInterstitialState.ShowPersonal -> {
                    ReviewConfirmationInterstitialScreen(
                        state = state,
                        onNoClicked = viewModelLazy::onRefusedPersonnelInformation,
                        onYesClicked = viewModelLazy::onAcceptedPersonalInformation,
                        onTopBarClicked = viewModelLazy::onTopAppBarClick,
                    )
                }

                is ReviewConfirmationInterstitialState.ShowProfessional -> {
                    // The professional screen gets no top-bar callback, unlike the personal one.
                    ReviewConfirmationInterstitialScreen(
                        state = state,
                        onNoClicked = viewModelLazy::onRefusedProfessionalInformation,
                        onYesClicked = viewModelLazy::onAcceptedProfessionalInformation,
                    )
                }

                is ReviewConfirmationInterstitialState.ShowUpdatePersonal -> {
                    ReviewUpdateInterstitialScreen(
                        state = state,
                        onDoneClicked = viewModelLazy::onUpdateInterstitialInformationDone,
                        onConfirmClicked = viewModelLazy::onUpdateInterstitialInformationFinish,
                        onUpdateClicked = viewModelLazy::onGoToUpdate,
                        onTopBarClicked = viewModelLazy::dismissInterstitial,
                        onBottomSheetShown = viewModelLazy::onExitModalShown,
                    )
                }

                is ReviewConfirmationInterstitialState.ShowMinorReview -> {
                    reviewInterstitialMinorScreen(
                        state = state,
                        onTopBarClicked = viewModelLazy::dismissInterstitial,
                        onNoClicked = viewModelLazy::onMinorNoClick,
                        onYesClicked = viewModelLazy::onMinorConfirmClick,
                    )
                }

                else -> {
                    // Any other state falls back to the confirmation screen with no click
                    // handlers.
                    ReviewConfirmationInterstitialScreen(
                        state = state,
                    )
                }
            }
        }
    }

    /**
     * With the feature on, a new information interstitial is pushed for ADDRESS; with it off, the
     * default address modal opens with the notification id.
     */
    private fun navigateAddressReview(isFeatureActive: Boolean) {
        if (isFeatureActive) {
            navigator.addWithDefaultAnimations(
                ReviewInformationInterstitialFragment.create(reviewType = ReviewType.ADDRESS),
            )
        } else {
            openAddressDefaultModal(notificationId = getNotificationId())
        }
    }

    private fun navigatePayReview(isFeatureActive: Boolean) {
        // With the flag off, pay and job reviews both fall back to the modop screen with the
        // argument review type. With it on, only the job variant passes the notification id along.
        if (isFeatureActive) {
            navigator.addWithDefaultAnimations(
                ReviewInformationInterstitialFragment.create(reviewType = ReviewType.PAY),
            )
        } else {
            navigateModop(getReviewType())
        }
    }

    private fun navigateJobReview(isFeatureActive: Boolean) {
        if (isFeatureActive) {
            navigator.addWithDefaultAnimations(
                ReviewInformationInterstitialFragment.create(
                    notificationId = getNotificationId(),
                    reviewType = ReviewType.JOB,
                ),
            )
        } else {
            navigateModop(getReviewType())
        }
    }

    /**
     * The modop screen always gets this fragment's notification id, whichever review type the
     * caller passes.
     */
    private fun navigateModop(majCCReviewType: MajCCReviewType) {
        navigator.addWithDefaultAnimations(
            fragment = ReviewInterstitialModopFragment.newInstance(
                notificationId = notificationIdLazy,
                reviewType = majCCReviewType,
            ),
        )
    }

    private fun navigateToThank() {
        navigator.addWithDefaultAnimations(ReviewThankInterstitialFragment.newInstance(notificationIdLazy))
    }

    /**
     * Only PAY, JOB and ADDRESS navigate. Every other ReviewType is ignored.
     */
    private fun handleUpdateRequired(reviewType: ReviewType, isFeatureActive: Boolean) {
        when (reviewType) {
            ReviewType.PAY -> navigatePayReview(isFeatureActive)
            ReviewType.JOB -> navigateJobReview(isFeatureActive)
            ReviewType.ADDRESS -> navigateAddressReview(isFeatureActive)

            else -> Unit
        }
    }

    /**
     * Accepting opens a cancelable generic interstitial. Its action closes the screen and
     * acknowledges the notification identified by the same id.
     */
    private fun showGenericInterstitial(title: String) {
        navigator.addWithDefaultAnimations(
            GenericInterstitialFragment.newInstance(
                isCancelable = true,
                params = GenericInterstitialParams(
                    notificationId = getNotificationId(),
                    title = title,
                    illu = R.drawable.review_confirmation_image,
                    actionType = GenericInterstitialAction.CLOSE_AND_ACKNOWLEDGE,
                ),
            ),
        )
    }

    /**
     * Returns the same cached value as notificationIdLazy, so the first call can throw when the
     * argument is missing.
     */
    private fun getNotificationId(): String =
        notificationIdLazy

    /**
     * Returns the cached review type with the same first-access failure rule. The view model
     * factory calls it too.
     */
    private fun getReviewType(): MajCCReviewType =
        reviewTypeLazy

    companion object {
        /**
         * These keys must match the ones the lazy readers look up; otherwise the first read throws
         * IllegalStateException.
         */
        fun newInstance(notificationId: String, reviewType: MajCCReviewType) =
            ReviewConfirmationInterstitialFragment().apply {
                arguments = bundleOf(
                    "EXTRA_NOTIFICATION_ACK_ID" to notificationId,
                    "EXTRA_REVIEW_TYPE" to reviewType,
                )
            }
    }
}

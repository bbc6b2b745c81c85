/*
 * Shows a Compose review interstitial driven by an MVI view model. Arguments written by
 * newInstance are read back lazily through param, and the notification id is passed to the view
 * model when it is created. onCreateView subscribes to states, which redraw the ComposeView, and
 * to effects, which open the contact screen or close; onViewCreated then starts the view model
 * with the review type. Closing depends on the review type: one type finishes the whole activity,
 * and the others remove only this fragment.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.review.v2.modop

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import fr.lantabex.pulsar.profile.R
import fr.lantabex.pulsar.profile.domain.model.MajCCReviewType
import fr.lantabex.pulsar.profilesdk.ui.interstitial.InterstitialMandatoryMvi
import fr.lantabex.pulsar.profilesdk.ui.interstitial.generic.GenericInterstitialAction
import fr.lantabex.pulsar.profilesdk.ui.interstitial.generic.GenericInterstitialFragment
import fr.lantabex.pulsar.profilesdk.ui.interstitial.generic.GenericInterstitialParams
import fr.lantabex.pulsar.sdk.ui.controller.navigation.navigateToContactAgencyDetailFromFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Lazily reads the argument stored under [key], falling back to [defaultValue]
 * and failing when neither is available.
 */
private inline fun <reified T : Any> Fragment.param(key: String, defaultValue: T? = null): Lazy<T> = lazy {
    // Runs on first access rather than at declaration, so arguments must be set before the
    // property is first read.
    val arguments = arguments
    val value = if (arguments != null) {
        // From API 33 the type-checked lookup is used; older versions use the untyped get with a
        // safe cast, so a value of another type becomes null.
        if (Build.VERSION.SDK_INT >= 33) {
            arguments.getParcelable(key, T::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments.get(key) as? T
        }
    } else {
        null
    }
    // Resolution order is the stored value, then defaultValue, then an IllegalStateException
    // naming the key.
    value ?: defaultValue ?: error("Missing intent parameter for key: $key")
}

class ReviewInterstitialModopFragment : InterstitialMandatoryMvi() {

    companion object {
        fun newInstance(
            notificationId: String,
            title: String = "",
            reviewType: MajCCReviewType = MajCCReviewType.REVIEW_CC_CIBLE
        ) = ReviewInterstitialModopFragment().apply {
            // These keys must match the ones read by the param delegates below.
            arguments = bundleOf(
                "EXTRA_NOTIFICATION_ACK_ID" to notificationId,
                "ARGUMENT_TITLE" to title,
                "EXTRA_REVIEW_TYPE" to reviewType
            )
        }
    }

    override val menuResId: Int?
        get() = R.menu.c
    private val notificationAckId: String by param("EXTRA_NOTIFICATION_ACK_ID")

    /**
     * Creating the view model reads notificationAckId, so a missing id fails on the first access
     * to viewModel.
     */
    private val viewModel: ReviewInterstitialModopViewModel by viewModel { parametersOf(notificationAckId) }

    private val reviewType: MajCCReviewType by param("EXTRA_REVIEW_TYPE")

    private fun close() {
        // REVIEW_CSP ends the hosting activity; if the fragment is detached, activity is null and
        // nothing happens.
        if (reviewType == MajCCReviewType.REVIEW_CSP) {
            activity?.finish()
        } else {
            navigator.remove(this, fr.lantabex.pulsar.sdk.R.anim.b, fr.lantabex.pulsar.sdk.R.anim.a)
        }
    }

    private fun displayContent(composeView: ComposeView, state: ReviewInterstitialModopState) {
        // Each call replaces the composition content, so every new state redraws the whole screen.
        composeView.setContent {
            ReviewInterstitialModopScreen(
                state = state,
                onTopBarClicked = viewModel::onFinish,
                onConfirmClicked = {
                    viewModel.onDialogConfirm(reviewType)
                },
                onContactClicked = viewModel::onContact,
                onRegulationClicked = this::showBackInterstitial,
                reviewType = reviewType
            )
        }
    }

    private fun showBackInterstitial() {
        // Pushes a generic interstitial with a back action for the same notification.
        navigator.addWithDefaultAnimations(
            GenericInterstitialFragment.newInstance(
                appbarTitle = R.string.F0,
                params = GenericInterstitialParams(
                    notificationId = notificationAckId,
                    title = getString(R.string.a2),
                    message = getString(R.string.k0),
                    picto = R.drawable.x,
                    actionType = GenericInterstitialAction.BACK
                )
            ), isHorizontal = true
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val composeView = ComposeView(requireContext())
        // States of other types are ignored.
        observeStates(viewModel) { state ->
            if (state is ReviewInterstitialModopState) {
                displayContent(
                    composeView = composeView,
                    state = state,
                )
            }
        }
        observeEffects(viewModel) { effect ->
            when (effect) {
                is ReviewInterstitialModopEffect.GoToContact -> navigateToContactAgencyDetailFromFragment()
                is ReviewInterstitialModopEffect.GoToFinish -> close()
            }
        }
        return composeView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The page-load tag is sent only for REVIEW_EI.
        if (reviewType == MajCCReviewType.REVIEW_EI) {
            tagManager.tag(
                "majccrevueccei_app_Pageload_majcc:revueccei:modalecontacterunconseiller"
            )
        }
        // Both observers are registered in onCreateView before start runs.
        viewModel.start(reviewType)
    }
}

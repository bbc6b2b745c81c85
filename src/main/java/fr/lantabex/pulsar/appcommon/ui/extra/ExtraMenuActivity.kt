/*
 * Shows the extra menu screen: a user card with initials and full name, a logout button, and a
 * list of menu features that lead to other screens or web views. The injected presenter drives it
 * through the view contract. It calls showLoading to hide the content behind a shimmer, then
 * showMenu to fill it in. showMenu turns each feature into a label or detail list item. Those
 * items, like the profile card, send their clicks to performNavigation, which tags the event when
 * a tag key is given and then opens a web view or a configured navigation target.
 */
package fr.lantabex.pulsar.appcommon.ui.extra

import android.os.Bundle
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.view.isVisible
import fr.lantabex.pulsar.appcommon.R
import fr.lantabex.pulsar.appcommon.configuration.findCommonModule
import fr.lantabex.pulsar.appcommon.databinding.ExtraMenuActivityBinding
import fr.lantabex.pulsar.sdk.configuration.TechnicalKey
import fr.lantabex.pulsar.sdk.configuration.formatTechnicalParam
import fr.lantabex.pulsar.sdk.domain.model.UserParameters
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.ui.SessionFrameName
import fr.lantabex.pulsar.sdk.ui.controller.navigation.LogoutManager
import fr.lantabex.pulsar.sdk.ui.controller.navigation.startWebViewWithUniversalLink
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationParameters
import fr.lantabex.pulsar.sdk.ui.webview.WebViewType
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toBundle
import fr.lantabex.pulsar.ui.recyclerview.addDivider
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import org.koin.android.ext.android.inject

class ExtraMenuActivity : MvpActivity<ExtraMenuContract.View, ExtraMenuContract.Presenter>(),
    ExtraMenuContract.View {

    /**
     * Supplied by Koin; the presenter calls back into showLoading and showMenu on this view.
     */
    override val presenter: ExtraMenuContract.Presenter by inject()

    override val isNavigationEnabled = true

    override val containerId = R.id.s

    private val logoutManager: LogoutManager by inject()

    /**
     * Inflated on first access, which is the setContentView call in initContent2; NONE skips
     * locking, so the binding must be touched from one thread only.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ExtraMenuActivityBinding.inflate(layoutInflater) }

    override val sessionFrame = SessionFrameName.MORE

    private fun logout() {
        logoutManager.onLogout(activity = this)
    }

    private fun performNavigation(
        navigationKey: NavigationKey,
        tagKey: String? = null,
        navigationParameters: Map<String, Any> = mapOf()
    ) {
        tagKey?.let {
            tagManager.tag(it)
        }
        // For WEBVIEW the map must hold urlKeys as a TechnicalKey, webviewtitle as a string
        // resource id and webviewtype as a WebViewType; a missing or differently typed value makes
        // the cast throw.
        if (navigationKey == NavigationKey.WEBVIEW) {
            startWebViewWithUniversalLink(
                pulsarConfiguration,
                pulsarConfiguration.findCommonModule().formatTechnicalParam(
                    navigationParameters["urlKeys"] as TechnicalKey
                ),
                getString(navigationParameters["webviewtitle"] as Int),
                navigationParameters["webviewtype"] as WebViewType
            )
        } else {
            // Any other key hands the whole parameter map on, converted to a bundle, to the
            // configured navigation.
            pulsarConfiguration.navigateTo(
                this,
                navigationKey,
                NavigationParameters(
                    bundle = navigationParameters.toBundle()
                )
            )
        }
        // Runs after either branch, so both kinds of navigation fade in and out instead of using
        // the default transition.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    /**
     * Counts capitals across the whole text: "IBAN" has 4 and returns true, "Cartes" has 1 and
     * returns false.
     */
    private fun hasMultipleUppercase(subTitleText: String): Boolean {
        var uppercaseCount = 0

        for (char in subTitleText) {
            if (char.isUpperCase()) {
                uppercaseCount++
            }
        }

        return uppercaseCount > 1
    }

    override fun initContent2(savedInstanceState: Bundle?) {
        // Comes first because it triggers the lazy inflation, so the listeners below attach to the
        // views actually shown.
        setContentView(binding.root)

        binding.button.setOnClickListener { logout() }
        // This card's clickability is switched off by showLoading and set again in showMenu.
        binding.secondCardView.setOnClickListener { performNavigation(NavigationKey.PROFILE_MAIN) }

        binding.firstCardView.animateCardElevation(binding.recyclerView)
    }

    override fun showLoading() {
        // Hides the content group and blocks the profile card so it cannot be opened before the
        // menu data arrives.
        binding.group.isVisible = false
        binding.secondCardView.isClickable = false
        binding.userProfileShimmeringCard.root.startShimmer()
    }

    override fun showMenu(
        menuItems: List<ExtraMenuFeatures>,
        user: UserParameters?,
        disableContactUpdate: Boolean,
        userInitials: String?,
        userFullName: String?
    ) {
        // Everything that fills the screen is passed as the block of stop on the shimmer card, so
        // it is tied to ending the loading state.
        binding.userProfileShimmeringCard.root.stop {
            binding.group.isVisible = true

            // With contact update disabled, the profile card stays not clickable and its two extra
            // text views are hidden; no transition listener is set in that case.
            if (disableContactUpdate) {
                binding.secondCardView.isClickable = false
                binding.thirdTextView.isVisible = false
                binding.fourthTextView.isVisible = false
            } else {
                binding.secondCardView.isClickable = true
                binding.root.setTransitionListener(object : MotionLayout.TransitionListener {
                    override fun onTransitionStarted(
                        motionLayout: MotionLayout?,
                        startId: Int,
                        endId: Int
                    ) {
                        // do nothing
                    }

                    override fun onTransitionChange(
                        motionLayout: MotionLayout?,
                        startId: Int,
                        endId: Int,
                        progress: Float
                    ) {
                        // The card is tappable only near the start of the motion: at progress 0.2
                        // it can be tapped, at 0.3 it cannot.
                        binding.secondCardView.isClickable = (progress < 0.25f)
                    }

                    override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                        // do nothing
                    }

                    override fun onTransitionTrigger(
                        motionLayout: MotionLayout?,
                        triggerId: Int,
                        positive: Boolean,
                        progress: Float
                    ) {
                        // do nothing
                    }
                })
            }

            binding.firstTextView.text = userInitials
            binding.secondTextView.text = userFullName

            val list = menuItems.map {
                // Only the first subtitle part keeps its case, unless the text holds several capitals
                val subtitle = it.subtitles(pulsarConfiguration).withIndex()
                    .joinToString { featureItemResId ->
                        val subTitleText = getString(featureItemResId.value)
                        // With subtitles "Cartes", "Plafonds" and "IBAN", joinToString's default
                        // ", " separator gives "Cartes, plafonds, IBAN".
                        if (featureItemResId.index == 0 || hasMultipleUppercase(subTitleText)) {
                            subTitleText
                        } else {
                            subTitleText.lowercase()
                        }
                    }
                val menuItem = ExtraMenuItem(
                    title = getString(it.title),
                    subtitle = subtitle,
                    picto = it.picto,
                    navigationKey = it.navigationKey,
                    tagKey = it.tagKey,
                    navigationParameters = it.navigationParameters
                )
                // Items with no subtitle use the label-only adapter and the others use the detail
                // adapter; both route clicks to performNavigation.
                if (subtitle.isEmpty()) {
                    ExtraMenuLabelAdapter(menuItem) { navigationKey: NavigationKey, tagKey: String?, navigationParameters: Map<String, Any> ->
                        performNavigation(navigationKey, tagKey, navigationParameters)
                    }
                } else {
                    ExtraMenuDetailAdapter(menuItem) { navigationKey: NavigationKey, tagKey: String?, navigationParameters: Map<String, Any> ->
                        performNavigation(navigationKey, tagKey, navigationParameters)
                    }
                }
            }

            // A new adapter is built from the mapped item list on each showMenu call.
            binding.recyclerView.adapter = GenericRecyclerViewAdapter<ExtraMenuItem>(list)
            binding.recyclerView.addDivider()
        }
    }

    companion object
}

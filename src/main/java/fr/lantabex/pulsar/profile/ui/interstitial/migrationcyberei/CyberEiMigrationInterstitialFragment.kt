/*
 * Shows a mandatory migration interstitial whose view model is built from two required fragment
 * arguments, the migration type and a notification id. The view model's states switch the screen
 * between a loading toaster, the rendered content and a generic error. Its effects replace this
 * fragment with a generic interstitial that carries the same notification id. Button clicks go to
 * the view model's validate and report actions. `viewModel.start()` is called only after the state
 * and effect handlers and the click listeners are registered.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.migrationcyberei

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import fr.lantabex.pulsar.profile.R
import fr.lantabex.pulsar.profile.databinding.CyberEiMigrationFragmentBinding
import fr.lantabex.pulsar.profilesdk.ui.interstitial.InterstitialMandatoryMvi
import fr.lantabex.pulsar.profilesdk.ui.interstitial.generic.GenericInterstitialAction
import fr.lantabex.pulsar.profilesdk.ui.interstitial.generic.GenericInterstitialFragment
import fr.lantabex.pulsar.profilesdk.ui.interstitial.generic.GenericInterstitialParams
import fr.lantabex.pulsar.sdk.ui.mvi.GenericError
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toSpanned
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CyberEiMigrationInterstitialFragment : InterstitialMandatoryMvi() {

    // Required argument: throws when missing from the fragment arguments
    private val migrationType: CyberEiMigrationType by lazy {
        val value = arguments?.let { args ->
            if (Build.VERSION.SDK_INT >= 33) {
                args.getParcelable("EXTRA_CYBER_EI_MIGRATION_TYPE", CyberEiMigrationType::class.java)
            } else {
                // The safe cast turns a value of the wrong type into null, so the lazy throws the
                // `IllegalStateException` below instead of a `ClassCastException`.
                args.get("EXTRA_CYBER_EI_MIGRATION_TYPE") as? CyberEiMigrationType
            }
        }
        value ?: throw IllegalStateException("Missing intent parameter for key: EXTRA_CYBER_EI_MIGRATION_TYPE")
    }

    // Required argument: throws when missing from the fragment arguments
    private val notificationId: String by lazy {
        val value = arguments?.let { args ->
            if (Build.VERSION.SDK_INT >= 33) {
                args.getParcelable("EXTRA_NOTIFICATION_ACK_ID", String::class.java)
            } else {
                args.get("EXTRA_NOTIFICATION_ACK_ID") as? String
            }
        }
        value ?: throw IllegalStateException("Missing intent parameter for key: EXTRA_NOTIFICATION_ACK_ID")
    }

    /**
     * The parameter lambda reads both lazy arguments when the view model is first created, so a
     * missing argument throws at that point.
     */
    private val viewModel: CyberEiMigrationViewModel by viewModel {
        parametersOf(migrationType, notificationId)
    }

    /**
     * The binding attaches to the view inflated in `onCreateView`, so it is only usable from
     * `onViewCreated` onward.
     */
    private val binding by createViewBindingDelegate(CyberEiMigrationFragmentBinding::bind)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // `attachToRoot` is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.cyber_ei_migration_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Loading and content are this screen's own states, and any `GenericError` goes to the
        // shared error display.
        observeStates(viewModel) { state ->
            when (state) {
                is CyberEiMigrationState.Loading -> showLoading()
                is CyberEiMigrationState.ShowContent -> renderContent(state)
                is GenericError -> showError(state)
            }
        }

        // Each effect first dismisses the toaster, so a loading message is not left over the
        // screen it navigates away from.
        observeEffects(viewModel) { effect ->
            binding.toaster.dismiss()

            // Success sends its drawable as `picto` with plain text and then navigates to
            // subscription management. MODOP sends its drawable as `illu` with HTML content and
            // closes the parent.
            when (effect) {
                is CyberEiMigrationEffect.GoToSuccess -> {
                    // Navigate to success
                    navigateToInterstitial(
                        InterstitialParams(
                            title = effect.title,
                            actionTitle = effect.actionTitle,
                            content = effect.content.resolveString(requireContext()),
                            picto = effect.picto,
                            isHtmlFormat = false,
                            actionType = GenericInterstitialAction.ACKNOWLEDGE_AND_NAVIGATE_TO,
                            navigationKey = NavigationKey.MY_REQUEST_SUBSCRIPTION_MANAGEMENT
                        )
                    )
                }

                is CyberEiMigrationEffect.GoToModop -> {
                    // Navigate to MODOP
                    navigateToInterstitial(
                        InterstitialParams(
                            title = effect.title,
                            actionTitle = effect.actionTitle,
                            content = effect.content.resolveString(requireContext()),
                            illu = effect.picto,
                            isHtmlFormat = true,
                            actionType = GenericInterstitialAction.CLOSE_PARENT,
                        )
                    )
                }
            }
        }

        // The secondary button validates and the later button reports. Both actions go through the
        // view model, which decides the resulting effect.
        binding.secondaryButton.setOnClickListener {
            onAcknowledgeClick(it)
        }
        binding.laterButton.setOnClickListener {
            onLaterClick(it)
        }

        // Registering the handlers first means the first state emitted after `start` finds a
        // handler already in place.
        viewModel.start()
    }

    private fun showLoading() {
        binding.toaster.showMessage(getString(R.string.loading))
        // The content and the button row are hidden while the loading message shows.
        setContentVisible(false)
    }

    private fun renderContent(state: CyberEiMigrationState.ShowContent) {
        // Content is applied from the callback passed to `dismiss` rather than right away.
        binding.toaster.dismiss {
            setContentVisible(true)

            binding.titleText.text = state.title.resolveString(requireContext())
            // The body is converted to spanned text so that any markup in it is rendered.
            binding.descriptionText.text = state.body.resolveString(requireContext()).toSpanned()
            binding.laterButton.text = state.actionTitle.resolveString(requireContext())

            // For example, when `isMandatorySignatureStep` is true the later button is hidden and
            // the secondary button takes the action title. When it is false, both buttons stay
            // visible and the secondary button keeps its layout text.
            binding.laterButton.isGone = state.isMandatorySignatureStep
            if (state.isMandatorySignatureStep) {
                binding.secondaryButton.text = state.actionTitle.resolveString(requireContext())
            }
        }
    }

    private fun onAcknowledgeClick(view: View?) {
        viewModel.onValidateAction()
    }

    private fun onLaterClick(view: View?) {
        viewModel.onReportAction()
    }

    private fun showError(error: GenericError) {
        // Only the throwable is passed on to the shared error display.
        showGenericError(error.throwable)
    }

    private fun setContentVisible(shouldShowContent: Boolean) {
        binding.mainContent.isVisible = shouldShowContent
        binding.actionButtonContainer.isVisible = shouldShowContent
    }

    private fun navigateToInterstitial(params: InterstitialParams) {
        // This fragment is replaced, not stacked. The title resource is resolved here, while the
        // content arrives as an already resolved string.
        navigator.replaceWithDefaultAnimations(
            GenericInterstitialFragment.newInstance(
                appbarTitle = null,
                params = GenericInterstitialParams(
                    notificationId = notificationId,
                    title = getString(params.title),
                    message = params.content,
                    picto = params.picto,
                    illu = params.illu,
                    isHtmlFormat = params.isHtmlFormat,
                    actionType = params.actionType,
                    navigationKey = params.navigationKey
                )
            )
        )
    }

    /**
     * `title` and `actionTitle` are string resource ids, and `content` is final text. `picto` and
     * `illu` are optional drawable ids placed in separate slots.
     */
    data class InterstitialParams(
        @StringRes val actionTitle: Int,
        val content: String,
        @StringRes val title: Int,
        @DrawableRes val picto: Int? = null,
        @DrawableRes val illu: Int? = null,
        val isHtmlFormat: Boolean,
        val actionType: GenericInterstitialAction,
        val navigationKey: NavigationKey? = null,
    )

    companion object {

        fun newInstance(
            notificationId: String,
            type: CyberEiMigrationType
        ) = CyberEiMigrationInterstitialFragment().apply {
            // These keys must match the ones the lazy properties read, or creating the view model
            // throws.
            arguments = bundleOf(
                "EXTRA_NOTIFICATION_ACK_ID" to notificationId,
                "EXTRA_CYBER_EI_MIGRATION_TYPE" to type
            )
        }
    }
}

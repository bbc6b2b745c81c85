/*
 * Shows one step of a permission request screen: it renders RiskPermissionRequiredState values and
 * reacts to RiskPermissionRequiredEffect values from RiskPermissionRequiredViewModel. Button
 * clicks and runtime permission results go to the view model. The view model answers with a new
 * state, or with an effect that asks for a permission, opens the more-info or blocked screen, or
 * finishes the host activity. The host context must implement FragmentNavigator, which is checked
 * in onAttach. Every onStart calls viewModel.start().
 */
package fr.lantabex.pulsar.risk.ui.required

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.core.view.isGone
import androidx.core.view.isVisible
import fr.lantabex.pulsar.risk.R
import fr.lantabex.pulsar.risk.databinding.RiskPermissionRequiredFragmentBinding
import fr.lantabex.pulsar.risk.ui.blocked.RiskPermissionBlockedFragment
import fr.lantabex.pulsar.risk.ui.moreinfo.RiskPermissionMoreInfoFragment
import fr.lantabex.pulsar.sdk.ui.mvi.MviFragment
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.sdk.ui.utils.permissions.PermissionDelegate
import fr.lantabex.pulsar.sdk.utils.navigation.FragmentNavigator
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import fr.lantabex.pulsar.ui.utils.setCompoundDrawablesRes
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class RiskPermissionRequiredFragment : MviFragment(R.layout.risk_permission_required_fragment) {
    private val viewModel by viewModel<RiskPermissionRequiredViewModel>()
    private val binding by createViewBindingDelegate(RiskPermissionRequiredFragmentBinding::bind)
    /**
     * This is lazy because requireActivity throws before attach; the delegate is only built on the
     * first rationale check.
     */
    private val permissionDelegate by lazy { PermissionDelegate(requireActivity()) }
    private lateinit var navigator: FragmentNavigator

    companion object {
        fun create() = RiskPermissionRequiredFragment()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This fails with IllegalStateException when the host is not a FragmentNavigator, because
        // both navigation effects go through this navigator.
        navigator =
            context as? FragmentNavigator ?: error("This fragment should be pushed from a \"FragmentNavigation\" object")
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, including when the user comes back from the more-info screen
        // on the back stack.
        viewModel.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeStates(viewModel) { state ->
            when (state) {
                is RiskPermissionRequiredState -> renderState(state)
            }
        }
        // Effects with no branch here fall to the else case and are ignored.
        observeEffects(viewModel) { effect ->
            when (effect) {
                is RiskPermissionRequiredEffect.MoreInfo -> navigateToMoreInfo(effect.textId)
                is RiskPermissionRequiredEffect.Finish -> {
                    val activity = requireActivity()
                    // The activity's own launching intent is sent back as result data. A
                    // successful finish gives RESULT_OK; any other finish gives RESULT_CANCELED.
                    activity.setResult(
                        if (effect.success) Activity.RESULT_OK
                        else Activity.RESULT_CANCELED,
                        activity.intent
                    )
                    activity.finish()
                }
                is RiskPermissionRequiredEffect.Permission -> askPermission(effect.permission)
                RiskPermissionRequiredEffect.Block -> navigateToBlocked()
                else -> Unit
            }
        }
    }

    private fun askPermission(permission: String) {
        requestAppPermissions(permission) {
            onGranted { viewModel.grantedPermission() }
            // The view model also gets whether the delegate says a rationale should be shown for
            // this permission, so it can handle the denial accordingly.
            onRejection { viewModel.deniedPermission(shouldExplainPermission(permission)) }
        }
    }

    private fun setupViews() {
        val card = binding.riskDock
        val scrollView = binding.riskScrollView
        card.animateCardElevation(scrollView)
        binding.firstButton.setOnClickListener(::onPrimaryButtonClicked)
        binding.secondButton.setOnClickListener(::onSecondaryButtonClicked)
    }

    private fun onPrimaryButtonClicked(v: View) {
        viewModel.accept()
    }

    private fun onSecondaryButtonClicked(v: View) {
        viewModel.moreInfo()
    }

    private fun navigateToBlocked() {
        // The blocked screen is not added to the back stack, so Back cannot return to this step.
        navigator.replace(RiskPermissionBlockedFragment.newInstance(), addBackStack = false)
    }

    private fun navigateToMoreInfo(@StringRes textId: Int) {
        // The more-info screen is added to the back stack, so Back comes back here and onStart
        // calls start again.
        navigator.replace(RiskPermissionMoreInfoFragment.newInstance(textId), addBackStack = true)
    }

    private fun shouldExplainPermission(permission: String): Boolean =
        permissionDelegate.shouldShowRationale(permission)

    private fun renderState(state: RiskPermissionRequiredState) = with(binding) {
        // Each render scrolls back to the top, because the new step's content replaces the old.
        riskScrollView.smoothScrollTo(0, 0)
        footerText.setText(state.title)
        imageView.setImageResource(state.illustration)
        // Optional texts are hidden when null and are only set when present.
        riskDescription.isVisible = state.description != null
        state.description?.let { riskDescription.setText(it) }
        riskSubDescription.isVisible = state.subDescription != null
        state.subDescription?.let { riskSubDescription.setText(it) }
        riskParentInfoBox.isGone = state.infoBox == null
        // The pictogram is only applied when the state has both an info box and a picto. Otherwise
        // the info box's drawables are left as they were.
        state.infoBox?.let { infoBox ->
            state.picto?.let { picto ->
                riskInfoBox.setCompoundDrawablesRes(left = picto)
            }
            riskInfoBox.setText(infoBox)
        }
        firstButton.setText(state.accept)
    }
}

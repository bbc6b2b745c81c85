/*
 * Blocked-permission screen that forwards button clicks and every onStart to
 * RiskPermissionBlockedViewModel, then applies the effects it emits. A Finish effect sets the
 * activity result from its success flag and closes the activity. A Settings effect opens the
 * system settings page for this app and leaves the activity running. Because the check runs on
 * onStart, returning from settings triggers a fresh check.
 */
package fr.lantabex.pulsar.risk.ui.blocked

import android.app.Activity
import android.os.Bundle
import android.view.View
import fr.lantabex.pulsar.risk.R
import fr.lantabex.pulsar.risk.databinding.RiskPermissionBlockedFragmentBinding
import fr.lantabex.pulsar.sdk.ui.controller.PackageHelper
import fr.lantabex.pulsar.sdk.ui.mvi.MviFragment
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import org.koin.androidx.viewmodel.ext.android.viewModel

class RiskPermissionBlockedFragment : MviFragment(R.layout.b) {

    companion object {
        fun newInstance(): RiskPermissionBlockedFragment {
            return RiskPermissionBlockedFragment()
        }
    }

    private val viewModel by viewModel<RiskPermissionBlockedViewModel>()

    private val binding by createViewBindingDelegate(RiskPermissionBlockedFragmentBinding::bind)

    /**
     * This is bound to secondButton and asks the view model to open settings.
     */
    private fun onRetryClicked(view: View) {
        viewModel.openSettings()
    }

    /**
     * This is bound to firstButton and asks the view model to close.
     */
    private fun onSettingsClicked(view: View) {
        viewModel.close()
    }

    override fun onStart() {
        super.onStart()
        // Re-checking on each start picks up a permission the user granted in system settings
        // while this fragment was stopped.
        viewModel.checkPermission()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.riskDock.animateCardElevation(binding.riskScrollView)
        binding.helper.text = getString(R.string.m, getString(R.string.a))

        binding.secondButton.setOnClickListener {
            onRetryClicked(it)
        }
        binding.firstButton.setOnClickListener {
            onSettingsClicked(it)
        }

        observeEffects(viewModel) { effect ->
            when (effect) {
                is RiskPermissionBlockedEffect.Finish -> {
                    requireActivity().apply {
                        // The activity's own intent is returned as data, so on RESULT_OK the
                        // caller's bundle extra reaches extractResultBundle.
                        setResult(
                            when {
                                effect.success -> Activity.RESULT_OK
                                else -> Activity.RESULT_CANCELED
                            },
                            intent
                        )
                        finish()
                    }
                }
                RiskPermissionBlockedEffect.Settings -> {
                    // The package name comes from the hosting activity, so settings open for this
                    // app itself.
                    requireActivity().let { activity ->
                        PackageHelper.openAppSettings(
                            activity = activity,
                            packageName = activity.packageName
                        )
                    }
                }
                else -> Unit
            }
        }
    }
}

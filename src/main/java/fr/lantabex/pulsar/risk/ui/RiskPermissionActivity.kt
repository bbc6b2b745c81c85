/*
 * Hosts the phone-state permission flow as a fragment container, starting on the
 * required-permission screen. It sets a cancelled result first, so any exit that no fragment
 * overrides reports cancellation to the caller.
 */
package fr.lantabex.pulsar.risk.ui

import android.app.Activity
import android.os.Bundle
import fr.lantabex.pulsar.risk.R
import fr.lantabex.pulsar.risk.databinding.RiskPermissionActivityBinding
import fr.lantabex.pulsar.risk.ui.required.RiskPermissionRequiredFragment
import fr.lantabex.pulsar.sdk.ui.AbstractActivity
import fr.lantabex.pulsar.sdk.utils.navigation.FragmentNavigator
import kotlin.LazyThreadSafetyMode

class RiskPermissionActivity : AbstractActivity(), FragmentNavigator {

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        RiskPermissionActivityBinding.inflate(layoutInflater)
    }

    override val containerId: Int get() = R.id.i

    private var resultSet: Boolean = false

    override val isKeepAliveEnabled: Boolean
        get() = resultSet

    override fun initContent(savedInstanceState: Bundle?) {
        // Set content view
        setContentView(binding.root)

        // Set result default
        setResult(Activity.RESULT_CANCELED, intent)

        // Start first fragment
        if (supportFragmentManager.fragments.isEmpty()) {
            add(
                fragment = RiskPermissionRequiredFragment.create(),
                animation = null
            )
        }
    }

    override fun handleBackPressed() {
        // Back press cancels without any data, so extractResultBundle returns null for this exit.
        setResult(Activity.RESULT_CANCELED)
        finish()
    }
}

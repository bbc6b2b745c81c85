/*
 * Shows a list of entries and opens a detail activity when one is tapped. Each resume calls the
 * view model's start. The state it publishes arrives through observeStates, and each entries event
 * replaces the whole recycler list with mapped item adapters. A tap builds an intent with fixed
 * extras and a feature-dependent partner parameter, then launches it for a result that is checked
 * for RESULT_OK.
 */
package fr.lantabex.pulsar.login.ui.otherappsandservices.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import fr.lantabex.pulsar.login.databinding.OtherAppsAndServicesHomeActivityBinding
import fr.lantabex.pulsar.login.ui.otherappsandservices.adapters.OtherAppsAndServicesHomeIPaidThat
import fr.lantabex.pulsar.login.ui.otherappsandservices.main.OtherAppsAndServicesMainActivity
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.configuration.general.GeneralFeatures
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import fr.lantabex.pulsar.ui.adapters.LabelPictoItemAdapter
import fr.lantabex.pulsar.ui.recyclerview.addDivider
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import kotlin.LazyThreadSafetyMode
import org.koin.androidx.viewmodel.ext.android.viewModel

class OtherAppsAndServicesHomeActivity : MviActivity() {

    /**
     * Inflated on first access in initContent; NONE skips synchronisation, so the binding must
     * only be touched from one thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        OtherAppsAndServicesHomeActivityBinding.inflate(layoutInflater)
    }

    private val viewModel by viewModel<OtherAppsAndServicesHomeViewModel>()

    private val adapter = GenericRecyclerViewAdapter<Any>()

    /**
     * Registered as a field initializer so registration happens before the activity starts, which
     * the activity result API requires.
     */
    private val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onActivityResult(result)
        }

    override fun initContent(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar(true)

        binding.mainListRecyclerView.adapter = adapter
        binding.mainListRecyclerView.addDivider(showLast = false)

        tagManager.tag("bpceconnect_application_Pageload_bpceconnect_reglages_applicationetservicestiers")

        // Only entries events refresh the list; any other state, such as the initial Empty one, is
        // ignored.
        observeStates(viewModel) {
            when (it) {
                is OtherAppsAndServicesHomeEvent -> adapter.replaceAllItems(mapItems(it))
                else -> Unit
            }
        }
    }

    private fun mapItems(state: OtherAppsAndServicesHomeEvent) =
        state.entries.map {
            // Exhaustive because the entry type is sealed, so adding an entry subclass requires a
            // new branch here.
            when (it) {
                is OtherAppsAndServicesHomeIPaidThat -> LabelPictoItemAdapter(it) { goToIPaidThat() }
            }
        }

    private fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            onResultOk()
        }
    }

    private fun onResultOk() {

    }

    /**
     * Calling start here rebuilds the list each time the screen returns to the foreground,
     * including after the launched activity finishes.
     */
    override fun onResume() {
        super.onResume()
        viewModel.start()
    }

    /**
     * Chooses between two fixed partner parameters depending on whether REQUIRE_USER_CE is
     * enabled.
     */
    private fun getPartnerParam(): String {
        return if (pulsarConfiguration.isFeatureEnabled(GeneralFeatures.REQUIRE_USER_CE)) {
            "MKPE_CEiPaidThatPro.ria_1.0"
        } else {
            "MKPE_BPiPaidThatPro.ria_1.0"
        }
    }
    /**
     * Launched through activityLauncher instead of startActivity so that the result reaches
     * onActivityResult.
     */
    private fun goToIPaidThat() {
        Intent(this, OtherAppsAndServicesMainActivity::class.java).let {
            it.putExtra("OTHER_APPS_AND_SERVICES_BUSINESS_PARTNER", "IPaidThat")
            it.putExtra("OTHER_APPS_AND_SERVICES_PURPOSE_ID", "7")
            it.putExtra("OTHER_APPS_AND_SERVICES_BUSINESS_PARTNER_PARAM", getPartnerParam())
            it.putExtra("OTHER_APPS_AND_SERVICES_DATE_PERMISSION_GRANTED", "")
            activityLauncher.launch(it)
        }
    }

    companion object
}

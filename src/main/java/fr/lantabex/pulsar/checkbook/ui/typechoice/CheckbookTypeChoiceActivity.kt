/*
 * Shows the checkbook type choice as a recycler list driven by an MVI view model, and sends the
 * user on to the next ordering step. Each ShowContent state rebuilds every list item and shows or
 * hides the contact-advisor dock. Each effect launches a later screen through the one shared
 * result launcher. A later screen returning RESULT_OK closes this one, and the contact-advisor
 * button also closes it after navigating. The view model is started only after both observers are
 * attached.
 */
package fr.lantabex.pulsar.checkbook.ui.typechoice

import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import fr.lantabex.pulsar.checkbook.R
import fr.lantabex.pulsar.checkbook.databinding.CheckbookTypeChoiceActivityBinding
import fr.lantabex.pulsar.checkbook.ui.controller.navigation.launchDeliveryChoice
import fr.lantabex.pulsar.checkbook.ui.controller.navigation.launchOrderSummary
import fr.lantabex.pulsar.checkbook.ui.controller.navigation.launchQuantityChoice
import fr.lantabex.pulsar.checkbook.ui.typechoice.adapter.CheckbookAvailableItemAdapter
import fr.lantabex.pulsar.checkbook.ui.typechoice.adapter.CheckbookEntry
import fr.lantabex.pulsar.checkbook.ui.typechoice.adapter.CheckbookTitleItemAdapter
import fr.lantabex.pulsar.checkbook.ui.typechoice.adapter.CheckbookUnavailableInformationItemAdapter
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Commande de chéquiers : choix du type de chéquier.
 */
internal class CheckbookTypeChoiceActivity : MviActivity() {
    override val menuResId: Int? = R.menu.checkbook_type_choice_menu

    private val viewModelLazy = viewModel<CheckbookTypeChoiceViewModel>()
    /**
     * The binding is inflated on first use without synchronization; the first use is
     * setContentView in onCreate, on the main thread.
     */
    private val bindingLazy = lazy(LazyThreadSafetyMode.NONE) { CheckbookTypeChoiceActivityBinding.inflate(layoutInflater) }
    private val adapter = GenericRecyclerViewAdapter<CheckbookEntry>()

    private val viewModel: CheckbookTypeChoiceViewModel get() = viewModelLazy.value
    private val binding get() = bindingLazy.value

    /**
     * The launcher is registered at construction because androidx requires launchers to exist
     * before the activity starts. All three next-step screens share it, so all their results reach
     * handleResultCode.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        handleResultCode(result.resultCode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        configureWindow(true)
        binding.dock.animateCardElevation(binding.recyclerView)
        binding.recyclerView.adapter = this.adapter

        binding.contactAdvisorButton.setOnClickListener {
            navigateToContactAgencyDetail()
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        observeStates(viewModel) { state ->
            when (state) {
                is ShowContent -> {
                    // Each state rebuilds the whole list, creating a fresh item adapter for every
                    // entry.
                    adapter.replaceAllItems(state.entries.map { entry -> createItemAdapter(entry) })

                    // GONE rather than INVISIBLE, so a hidden dock takes no layout space.
                    binding.dock.visibility = if (state.shouldDisplayContactAdvisorDock) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
            }
        }

        observeEffects(viewModel) { effect ->
            when (effect) {
                is CheckbookTypeChoiceEffect.GoToCheckbookQuantityChoice -> launchQuantityChoice(resultLauncher)
                is CheckbookTypeChoiceEffect.GoToDelivery -> launchDeliveryChoice(resultLauncher)
                is CheckbookTypeChoiceEffect.GoToSummary -> launchOrderSummary(resultLauncher)
            }
        }

        viewModel.start()
    }

    /**
     * Only Available entries get a click callback, which forwards to the view model; title and
     * unavailable-information rows get none.
     */
    private fun createItemAdapter(entry: CheckbookEntry) = when (entry) {
        is CheckbookEntry.Available -> CheckbookAvailableItemAdapter(entry, viewModel::onOrderableCheckbookClicked)
        is CheckbookEntry.Title -> CheckbookTitleItemAdapter(entry)
        is CheckbookEntry.UnavailableInformation -> CheckbookUnavailableInformationItemAdapter(entry)
    }

    private fun handleResultCode(resultCode: Int) {
        // RESULT_OK from a launched step ends this screen; any other code, such as a cancel,
        // leaves it showing.
        if (resultCode == RESULT_OK) finish()
    }

    private fun navigateToContactAgencyDetail() {
        pulsarConfiguration.navigateTo(this, NavigationKey.CONTACT_AGENCY_DETAIL)
        // Finishing after navigating removes this screen from the back stack, so pressing back
        // does not return to it.
        finish()
    }
}

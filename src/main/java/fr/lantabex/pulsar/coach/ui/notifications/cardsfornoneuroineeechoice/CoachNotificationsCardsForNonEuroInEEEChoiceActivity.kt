/*
 * Shows a list of card and label entries, lets the user check cards, and saves the choice through
 * the injected presenter. The screen setup runs in initContent2: it attaches the binding, wires
 * the list adapter and hooks the save button to presenter.save. After that the presenter drives
 * the screen through the View methods. The list is loaded when hideLoading runs, passing on the
 * optional auto-choice extra. Card taps go back to the presenter by id. A failed update offers a
 * retry that restarts the presenter, and a successful one closes the screen.
 */
package fr.lantabex.pulsar.coach.ui.notifications.cardsfornoneuroineeechoice

import android.os.Build
import android.os.Bundle
import androidx.core.view.isVisible
import fr.lantabex.pulsar.coach.R
import fr.lantabex.pulsar.coach.databinding.CoachNotificationsCardsChoiceActivityBinding
import fr.lantabex.pulsar.coach.ui.notifications.cardsfornoneuroineeechoice.adapters.CoachNotificationsCardsForNonEuroInEEEChoiceItemAdapter
import fr.lantabex.pulsar.coach.ui.notifications.cardsfornoneuroineeechoice.adapters.CoachNotificationsCardsForNonEuroInEEEChoiceMenuEntry
import fr.lantabex.pulsar.coach.ui.notifications.common.adapters.CoachNotificationsMenuLabelCenteredAdapter
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.ui.utils.image.ImageLoader
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import org.koin.android.ext.android.inject

internal class CoachNotificationsCardsForNonEuroInEEEChoiceActivity :
    MvpActivity<CoachNotificationsCardsForNonEuroInEEEChoiceContract.View, CoachNotificationsCardsForNonEuroInEEEChoiceContract.Presenter>(),
    CoachNotificationsCardsForNonEuroInEEEChoiceContract.View {

    override val presenter: CoachNotificationsCardsForNonEuroInEEEChoiceContract.Presenter
            by inject()

    /**
     * The first access inflates the layout. That access is setContentView in initContent2, and
     * every later view call reuses the same instance.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        CoachNotificationsCardsChoiceActivityBinding.inflate(layoutInflater)
    }
    private val cardsAdapter = GenericRecyclerViewAdapter<ItemAdapter<*>>()
    private val imageLoader: ImageLoader by inject()

    // Boolean intent parameter, false when absent or of another type
    private val autoChoice: Boolean by lazy {
        val extras = intent?.extras
        val value = if (extras != null) {
            // Bundle.get is deprecated from API 33, so the typed getter is used there. On older
            // versions, a non-Boolean value casts to null, which ends up as false below.
            if (Build.VERSION.SDK_INT >= 33) {
                extras.getBoolean("COACH_CARD_SELECTION_AUTO_CHOICE", false)
            } else {
                extras.get("COACH_CARD_SELECTION_AUTO_CHOICE") as? Boolean
            }
        } else null
        value ?: false
    }

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)

        initNavigationBar(showHome = true)

        tagManager.tag("comptes_application_Pageload_alerte_choixdescartesasuivre")

        with(binding.cardsRecyclerView) {
            setHasFixedSize(false)
            // Stable ids are set before the adapter is attached. RecyclerView refuses to change
            // this once observers are registered.
            cardsAdapter.setHasStableIds(true)
            adapter = cardsAdapter
        }

        with(binding.saveChoiceDock) {
            animateCardElevation(binding.cardsRecyclerView)
        }

        binding.saveChoiceButton.setOnClickListener {
            presenter.save()
        }
    }

    override fun setWarningVisible(isVisible: Boolean) {
        binding.warningMessage.isVisible = isVisible
    }

    override fun setSaveEnabled(isEnabled: Boolean) {
        binding.saveChoiceButton.isEnabled = isEnabled
        // Both flags are toggled, so a disabled button also stops taking clicks.
        binding.saveChoiceButton.isClickable = isEnabled
    }

    override fun showCards(list: List<CoachNotificationsCardsForNonEuroInEEEChoiceMenuEntry>) {
        binding.cardsRecyclerView.isVisible = true
        // Entry order is kept, with one adapter item per entry. An empty list clears the displayed
        // items.
        val adapterItemList = list.mapTo(mutableListOf()) {
            getAdapter(it)
        }
        cardsAdapter.updateItems(adapterItemList)

    }

    override fun displayUpdateError(isPartialError: Boolean) {
        val message = if (isPartialError) {
            R.string.coach_cards_choice_partial_update_error
        } else R.string.coach_cards_choice_update_error
        // The retry action replaces the extras with an empty bundle before restarting. As a
        // result, hasAutoChoiceExtra is false afterwards, and the reload passes null instead of
        // the forced value.
        binding.updateFeedbackView.showError(message) {
            intent.replaceExtras(Bundle())
            presenter.start()
        }
    }

    override fun displayUpdateSuccess() {
        binding.updateFeedbackView.showSuccess {
            finish()
        }
    }

    override fun displayError() {
        binding.cardsLoader.showError {
            // The error layout appears only from the loader's error callback.
            binding.errorLayout.root.isVisible = true
        }
    }

    override fun showLoading() {
        binding.cardsRecyclerView.isVisible = false
        binding.cardsLoader.show()
    }

    override fun hideLoading() {
        binding.cardsLoader.hide()
        // Only the key's presence is checked here. A true extra gives true and a missing key gives
        // null. On pre-33 devices, a non-Boolean extra gives false, because the key still exists.
        presenter.loadCards(if(hasAutoChoiceExtra()) autoChoice else null)
    }

    override fun showEmptyMessage() {
        binding.updateFeedbackView.showMessageResource(R.string.coach_cards_choice_empty_message)
    }

    override fun showSaveLoading() {
        binding.updateFeedbackView.showMessageResource()
    }

    private fun getAdapter(menuItem: CoachNotificationsCardsForNonEuroInEEEChoiceMenuEntry): ItemAdapter<*> {
        // The when covers both entry kinds. Card adapters receive presenter::onCardChecked, so
        // taps reach the presenter, and each card's forced check state comes from its entry.
        val adapter: ItemAdapter<*> = when (menuItem) {
            is CoachNotificationsCardsForNonEuroInEEEChoiceMenuEntry.Card -> CoachNotificationsCardsForNonEuroInEEEChoiceItemAdapter(
                model = menuItem,
                checkedForcedValue = menuItem.checkedForcedValue,
                loader = imageLoader,
                onChecked = presenter::onCardChecked,
                configuration = pulsarConfiguration
            )
            is CoachNotificationsCardsForNonEuroInEEEChoiceMenuEntry.Label -> CoachNotificationsMenuLabelCenteredAdapter(
                menuItem
            )
        }
        return adapter
    }

    private fun hasAutoChoiceExtra() : Boolean = intent.hasExtra("COACH_CARD_SELECTION_AUTO_CHOICE")
}

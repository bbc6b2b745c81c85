/*
 * Lists the cards the user can pick for notifications and hands every choice to an injected
 * presenter, which drives the screen back through the View callbacks. Loading hides the list
 * behind the loader until showCards fills it with label and card rows. Saving goes from
 * showSaveLoading to either an error message with retry or a success message that closes the
 * screen.
 */
package fr.lantabex.pulsar.coach.ui.notifications.cardschoice

import android.os.Bundle
import androidx.core.view.isGone
import androidx.core.view.isVisible
import fr.lantabex.pulsar.coach.R
import fr.lantabex.pulsar.coach.databinding.CoachNotificationsCardsChoiceActivityBinding
import fr.lantabex.pulsar.coach.ui.notifications.cardschoice.adapters.CoachNotificationsCardsChoiceItemAdapter
import fr.lantabex.pulsar.coach.ui.notifications.cardschoice.adapters.CoachNotificationsCardsChoiceMenuEntry
import fr.lantabex.pulsar.coach.ui.notifications.common.adapters.CoachNotificationsMenuLabelCenteredAdapter
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import org.koin.android.ext.android.inject

/**
 * User can define for which card a notification can be sent to him.
 */
internal class CoachNotificationsCardsChoiceActivity :
    MvpActivity<CoachNotificationsCardsChoiceContract.View, CoachNotificationsCardsChoiceContract.Presenter>(),
    CoachNotificationsCardsChoiceContract.View {

    override val presenter: CoachNotificationsCardsChoiceContract.Presenter by inject()
    /**
     * No locking is used; the first access, in initContent2, inflates the layout.
     */
    private val binding: CoachNotificationsCardsChoiceActivityBinding by lazy(LazyThreadSafetyMode.NONE) { CoachNotificationsCardsChoiceActivityBinding.inflate(layoutInflater) }

    /**
     * A single adapter lives for the whole activity; populateCards swaps its items rather than the
     * adapter.
     */
    private val adapter = GenericRecyclerViewAdapter<ItemAdapter<*>>()

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)

        initNavigationBar(true, true)

        tagManager.tag("comptes_application_Pageload_alerte_choixdescartesasuivre")

        binding.cardsRecyclerView.apply {
            setHasFixedSize(false)
            // Stable ids are turned on before the adapter is attached, because RecyclerView
            // rejects this change once the adapter has observers.
            this@CoachNotificationsCardsChoiceActivity.adapter.setHasStableIds(true)
            adapter = this@CoachNotificationsCardsChoiceActivity.adapter
        }

        binding.saveChoiceDock.animateCardElevation(binding.cardsRecyclerView)

        binding.saveButton.setOnClickListener {
            presenter.onSaveClicked()
        }
    }

    override fun showWarning(isVisible: Boolean) {
        binding.warningMessage.isVisible = isVisible
    }

    override fun setSaveEnabled(isEnabled: Boolean) {
        binding.saveButton.apply {
            this.isEnabled = isEnabled
            this.isClickable = isEnabled
        }
    }

    override fun showCards(list: List<CoachNotificationsCardsChoiceMenuEntry>) {
        // Posting defers the rebuild to the list's message queue, so it runs on the UI thread
        // after pending layout work.
        binding.cardsRecyclerView.post { populateCards(list) }
    }

    private fun populateCards(list: List<CoachNotificationsCardsChoiceMenuEntry>) {
        // Undoes the hiding done by showLoader.
        binding.cardsRecyclerView.isVisible = true

        val itemAdapters: List<ItemAdapter<*>> = list.map { item ->
            getAdapter(item)
        }

        adapter.updateItems(itemAdapters)
    }

    override fun hideLoaderUpdateError() {
        // The retry action calls presenter.start() again, not onSaveClicked.
        binding.messageView.showError(R.string.coach_notifications_cards_choice_update_error) { presenter.start() }
    }

    override fun hideLoaderUpdateSuccess() {
        binding.messageView.showSuccess {
            // The activity closes only once the success message calls back.
            finish()
        }
    }

    override fun showLoader() {
        binding.cardsRecyclerView.isGone = true
        binding.cardsLoader.show()
    }

    override fun hideLoader() {
        binding.cardsLoader.hide()
    }

    override fun showSaveLoading() {
        binding.messageView.showMessageResource()
    }

    override fun hideLoaderWithError() {
        // The error layout appears only after the loader has finished hiding.
        binding.cardsLoader.hide {
            binding.errorLayout.root.isVisible = true
        }
    }

    private fun getAdapter(item: CoachNotificationsCardsChoiceMenuEntry): ItemAdapter<*> {
        // This when returns a value without an else, so each new entry kind needs its own branch
        // here.
        return when (item) {
            is CoachNotificationsCardsChoiceMenuEntry.Label -> {
                CoachNotificationsMenuLabelCenteredAdapter(item)
            }
            is CoachNotificationsCardsChoiceMenuEntry.CardsChoiceItemEntry -> {
                // Each card row gets a bound reference to the presenter, so a check goes straight
                // to onCardChecked with the card id.
                CoachNotificationsCardsChoiceItemAdapter(item, presenter::onCardChecked)
            }
        }
    }
}

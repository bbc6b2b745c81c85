/*
 * Shows the operations of a card fraud alert and lets the user confirm them or close the screen,
 * with the work delegated to an injected presenter. initContent2 sets up the layout, the adapter
 * and the button listeners, then asks the presenter to load operations for the card id taken from
 * the intent. The presenter answers through the View methods, and most of them post their UI work
 * through the progress bar's view. A confirmation navigation can be scheduled on
 * navigationHandler, and onDestroy cancels it.
 */
package fr.lantabex.pulsar.cards.ui.fraudalert.list

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.configuration.CardParams
import fr.lantabex.pulsar.cards.databinding.CardFraudAlertListActivityBinding
import fr.lantabex.pulsar.cards.domain.model.card.CardEntity
import fr.lantabex.pulsar.cards.ui.controller.CardIntentHelper
import fr.lantabex.pulsar.cards.ui.controller.CardNavigationHelper
import fr.lantabex.pulsar.cards.ui.fraudalert.adapters.CardFraudAlertOperationAdapter
import fr.lantabex.pulsar.cards.ui.fraudalert.adapters.CardFraudAlertOperationHeaderAdapter
import fr.lantabex.pulsar.cards.ui.fraudalert.list.row.CardFraudAlertListRow
import fr.lantabex.pulsar.sdk.configuration.getTechnicalInt
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.boldSubstring
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toSpanned
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import org.koin.android.ext.android.inject

internal class CardFraudAlertListActivity :
    MvpActivity<CardFraudAlertListContract.View, CardFraudAlertListContract.Presenter>(),
    CardFraudAlertListContract.View {

    override val presenter: CardFraudAlertListContract.Presenter by inject()

    /**
     * Lazy without synchronization, so the binding must only be touched on the main thread; its
     * first access is the setContentView call in initContent2.
     */
    private val binding: CardFraudAlertListActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        CardFraudAlertListActivityBinding.inflate(layoutInflater)
    }

    /**
     * One adapter instance is attached to the list once, and showOperations replaces its items on
     * each call.
     */
    private val adapter = GenericRecyclerViewAdapter<ItemAdapter<*>>()

    /**
     * Main-thread handler for the delayed confirmation navigation.
     */
    private val navigationHandler = Handler(Looper.getMainLooper())

    /**
     * Listeners and the adapter are set before loadOperations, so a presenter callback already
     * finds the screen wired.
     */
    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        tagManager.tag("moyensdepaiement_application_Pageload_moyensdepaiement_leveededoute_verificationoperations")

        hideToolbar()

        binding.cardFraudAlertListActionButtonContainer.animateCardElevation(binding.cardFraudAlertList)

        binding.cardFraudAlertList.adapter = adapter

        binding.thirdButton.setOnClickListener(::onCloseClicked)
        binding.secondButton.setOnClickListener(::onConfirmClicked)

        // A missing card id is passed on as null; this screen does not check it.
        presenter.loadOperations(CardIntentHelper.getCardIdOrNull(intent))
    }

    /**
     * Close goes through the presenter rather than navigating directly.
     */
    private fun onCloseClicked(view: View) = presenter.navigateBack()

    /**
     * The card id is read from the intent again on each click.
     */
    private fun onConfirmClicked(view: View) = presenter.submitNotConfirmedDecision(CardIntentHelper.getCardIdOrNull(intent))

    override fun navigateBack() {
        CardNavigationHelper.openFraudSignal(this)
    }

    override fun showOperations(models: List<CardFraudAlertListRow>) {
        // Each row becomes the adapter for its kind, e.g. [Header, Operation, Operation] gives
        // [header adapter, operation adapter, operation adapter]. The cast makes every element an
        // ItemAdapter<*>.
        val adapterItems = models.map {
            when (it) {
                is CardFraudAlertListRow.Header -> CardFraudAlertOperationHeaderAdapter(it)
                is CardFraudAlertListRow.Operation -> CardFraudAlertOperationAdapter(it)
            } as ItemAdapter<*>
        }
        // View.post runs the update on the UI thread, so the presenter may call this from another
        // thread.
        binding.progressBar.post {
            adapter.updateItems(adapterItems)
        }
    }

    override fun showLoadingMessage() {
        binding.progressBar.showMessageResource(R.string.W6)
    }

    override fun navigateToDetail(cardFraudAlert: CardEntity?) {
        CardNavigationHelper.openDoubtRemoval(this, cardFraudAlert)
    }

    override fun onSuccess() {
        // A successful sensitive operation submits the decision again for the same card.
        presenter.submitNotConfirmedDecision(CardIntentHelper.getCardIdOrNull(intent))
    }

    override fun showDecisionAlreadyMade() {
        binding.progressBar.post {
            CardNavigationHelper.openFraudDecisionAlreadySent(this)
        }
    }

    /**
     * Swaps the success buttons for the error button, hides the list, shows the picto and sets
     * both titles. errorTitle bolds the whole string, because the substring passed is the full
     * text.
     */
    override fun showUserDecisionError() {
        binding.progressBar.post {
            binding.buttonsOnSuccess.visibility = View.GONE
            binding.buttonOnError.visibility = View.VISIBLE
            binding.buttonOnError.setOnClickListener(::onErrorBackClicked)
            binding.cardFraudAlertList.visibility = View.GONE
            binding.onErrorPicto.visibility = View.VISIBLE
            binding.titleText.text = (getString(R.string.o5) + getString(R.string.p5)).toSpanned()
            binding.errorTitle.visibility = View.VISIBLE
            binding.errorTitle.text = getString(R.string.B6).boldSubstring(getString(R.string.B6))
        }
    }

    /**
     * Leaves this screen by finishing it, with no other navigation.
     */
    private fun onErrorBackClicked(view: View) {
        finish()
    }

    /**
     * The delay is the configured value in seconds times 1000: with the default 3 it is 3000 ms.
     * When it fires, the navigation is posted once more through the progress bar.
     */
    override fun navigateToConfirmation() {
        navigationHandler.postDelayed({
            binding.progressBar.post {
                CardNavigationHelper.openFraudAlertConfirmation(this)
            }
        }, pulsarConfiguration.getTechnicalInt(CardParams.CARD_PRISME_DELAY, 3) * 1000L)
    }

    /**
     * A null token removes every pending callback, so a scheduled confirmation does not open after
     * this activity is destroyed.
     */
    override fun onDestroy() {
        navigationHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}

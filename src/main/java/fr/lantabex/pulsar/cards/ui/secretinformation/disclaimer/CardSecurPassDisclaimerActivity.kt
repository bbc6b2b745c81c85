/*
 * Shows the SecurPass disclaimer in one of two ways, chosen from the launching intent. If
 * enrolment is already under validation, it opens a non-cancelable dialog fragment. Otherwise it
 * shows a loader while the navigation provider prepares an enrolment intent on the IO scheduler.
 * On the main thread it then reveals either an enrol button, on success, or an info box with a
 * finish button, on error. The menu cancel, the enrol button and the finish button all tag a click
 * and end the activity through finishWithResult. The subscription is kept in a CompositeDisposable
 * that is cleared in onDestroy.
 */
package fr.lantabex.pulsar.cards.ui.secretinformation.disclaimer

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.databinding.CardSecurpassDisclaimerActivityBinding
import fr.lantabex.pulsar.cards.ui.controller.CardIntentHelper
import fr.lantabex.pulsar.sdk.domain.model.securpass.ProcessContextType
import fr.lantabex.pulsar.sdk.ui.AbstractActivity
import fr.lantabex.pulsar.sdk.ui.controller.navigation.SecurPassNavigationProvider
import fr.lantabex.pulsar.sdk.utils.extension.android.finishWithResult
import fr.lantabex.pulsar.sdk.utils.extension.rx.addSubscription
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.android.ext.android.inject

class CardSecurPassDisclaimerActivity : AbstractActivity() {

    override val menuResId: Int? = R.menu.card_securpass_disclaimer_menu

    private val navigationProvider: SecurPassNavigationProvider by inject()

    private val schedulerProvider: SchedulerProvider by inject()

    /**
     * Holds the enrolment-preparation subscription so onDestroy can dispose it, and its callbacks
     * stop touching views of a destroyed activity.
     */
    private val disposables = CompositeDisposable()

    /**
     * Inflates on first access, with no locking, because binding is only read on the main thread
     * here.
     */
    private val bindingLazy = lazy(LazyThreadSafetyMode.NONE) { CardSecurpassDisclaimerActivityBinding.inflate(layoutInflater) }

    override fun initContent(savedInstanceState: Bundle?) {
        // This first read of binding is what inflates the layout.
        setContentView(binding.root)
        initNavigationBar(false, false)
        loadDisclaimerContent()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Consumes the cancel item, and trackClick also finishes the activity; any other item goes
        // to the base class.
        return if (item.itemId == R.id.card_securpass_disclaimer_cancel) {
            trackClick("securpass_application_Clickevent_didacticielsecurpass_annuler")
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    private fun loadDisclaimerContent() {
        // Enrolment already under validation: no preparation is started, and only the waiting
        // dialog is shown.
        if (CardIntentHelper.isSecurPassEnrolledOnValidation(intent)) {
            showDisclaimerDialog()
        } else {
            binding.securPassLoader.show()
            // Success reveals the enrol button and any error falls back to the info box; both
            // callbacks run on the main-thread scheduler, so they can update views.
            disposables.addSubscription(
                navigationProvider.prepareEnrolmentView(this, processContextType = ProcessContextType.UNKNOWN)
                    .subscribeOn(schedulerProvider.ioScheduler())
                    .observeOn(schedulerProvider.mainThreadScheduler())
                    .subscribe(
                        { displaySecurPassEnrollment(it as Intent) },
                        { displayInfoBoxSecurPass() }
                    )
            )
            // Sent right after subscribing, not when the result arrives, so it is tagged even if
            // preparation fails.
            trackUsage("securpass_application_Pageload_didacticielsecurpass")
        }
    }

    private fun displaySecurPassEnrollment(intent: Intent) {
        // The content groups are made visible inside the callback given to hide, not directly.
        binding.securPassLoader.hide {
            binding.secretDisclaimerHeadGroup.visibility = View.VISIBLE
            binding.secretDisclaimerMessageGroup.visibility = View.VISIBLE
            binding.securPassAction.run {
                visibility = View.VISIBLE
                setOnClickListener {
                    // Launches the prepared intent, then trackClick tags it and closes this
                    // disclaimer.
                    startActivity(intent)
                    trackClick("securpass_application_Clickevent_didacticielsecurpass_sinscrire")
                }
            }
        }
    }

    private fun displayInfoBoxSecurPass() {
        binding.securPassLoader.hide {
            binding.secretDisclaimerHeadGroup.visibility = View.VISIBLE
            binding.secretDisclaimerInfoBox.visibility = View.VISIBLE
            // Preparation failed, so no enrolment is offered; this button only tags and closes.
            binding.finishAction.run {
                visibility = View.VISIBLE
                setOnClickListener {
                    trackClick("securpass_application_Clickevent_didacticielsecurpass_annuler")
                }
            }
        }
    }

    private fun showDisclaimerDialog() {
        trackUsage("usage_application_Pageload_inscriptionencours")
        CardSecurPassDisclaimerDialogFragment.newInstance(
            activationDate = CardIntentHelper.getSecurPassActivationDate(intent),
            disclaimerMessage = getString(R.string.card_securpass_disclaimer_message)
        ).run {
            // The tag lookup keeps a second dialog from stacking if this runs again while one with
            // that tag is still attached.
            if (supportFragmentManager.findFragmentByTag("CardSecurPassDisclaimerDialogFragment") == null) {
                show(supportFragmentManager, "CardSecurPassDisclaimerDialogFragment")
            }
        }
    }

    private fun trackUsage(tag: String) {
        // Usage tags carry fixed feature and type parameters, while click tags are sent with the
        // name alone.
        tagManager.tag(
            tag,
            "fonctionnalite" to "visualisation pin",
            "type" to "usage"
        )
    }

    // Tags the click, then closes the screen.
    private fun trackClick(tag: String) {
        tagManager.tag(tag)
        finishWithResult()
    }

    /**
     * Delegates to bindingLazy, which is declared earlier, so it is initialized before this
     * delegate reads it.
     */
    private val binding: CardSecurpassDisclaimerActivityBinding
            by bindingLazy

}

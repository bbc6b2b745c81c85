/*
 * Shows a loader while the SecurPass navigation provider prepares an enrollment intent. The work
 * runs on the IO scheduler and its result is delivered on the main thread. On success, the screen
 * reveals the enrollment message and a button that launches the intent. On any error, it reveals
 * an info box instead, whose finish button asks the host activity's presenter to log out and
 * cancel. The subscription is held in a CompositeDisposable that is cleared when the view is
 * destroyed, so no callback reaches the binding after that.
 */
package fr.lantabex.pulsar.cards.ui.samsung.disclaimer

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.isVisible
import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.databinding.CardSecurpassDisclaimerActivityBinding
import fr.lantabex.pulsar.cards.ui.samsung.CardSamsungEnrollmentContract
import fr.lantabex.pulsar.sdk.domain.model.securpass.ProcessContextType
import fr.lantabex.pulsar.sdk.ui.AbstractFragment
import fr.lantabex.pulsar.sdk.ui.controller.navigation.SecurPassNavigationProvider
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.sdk.utils.extension.rx.addSubscription
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.android.ext.android.inject

@StabilityInferred(parameters = 0)
internal class CardSecurPassDisclaimerFragment : AbstractFragment(
    R.layout.o0
) {

    private val securPassNavigationProvider: SecurPassNavigationProvider by inject()
    private val schedulerProvider: SchedulerProvider by inject()
    /**
     * This is cleared rather than disposed in onDestroyView, so it stays usable and can take a new
     * subscription when the view is recreated.
     */
    private val disposables = CompositeDisposable()
    private val binding by createViewBindingDelegate(
        CardSecurpassDisclaimerActivityBinding::bind)

    private fun displayInfoBoxSecurPass() {
        // Visibility changes run inside the block passed to hide, so the loader and the info
        // content are switched together.
        binding.securPassLoader.hide {
            binding.secretDisclaimerHeadGroup.isVisible = true
            binding.secretDisclaimerInfoBox.isVisible = true
            binding.finishAction.isVisible = true
            // The safe cast means a tap does nothing if the host activity does not implement the
            // enrollment contract.
            binding.finishAction.setOnClickListener {
                // Same exit as back and close: the presenter logs out, then closes cancelled.
                (activity as? CardSamsungEnrollmentContract.View)?.presenter?.logoutBeforeCancel()
            }
        }
    }

    private fun displaySecurPassEnrollment(enrollmentIntent: Intent) {
        binding.securPassLoader.hide {
            binding.secretDisclaimerHeadGroup.isVisible = true
            binding.secretDisclaimerMessageGroup.isVisible = true
            binding.securPassAction.isVisible = true
            binding.securPassAction.setOnClickListener {
                // The call is skipped if the fragment is no longer attached to an activity.
                activity?.startActivity(enrollmentIntent)
            }
        }
    }

    private fun subscribeToSecurPass() {
        binding.securPassLoader.show()
        val disposable = securPassNavigationProvider.prepareEnrolmentView(
            this.requireActivity(),
            processContextType = ProcessContextType.UNKNOWN
        )
            .subscribeOn(schedulerProvider.ioScheduler())
            .observeOn(schedulerProvider.mainThreadScheduler())
            .subscribe(
                { enrollmentIntent ->
                    displaySecurPassEnrollment(enrollmentIntent as Intent)
                },
                {
                    // Any failure, whatever its cause, falls back to the info box. No retry is
                    // offered.
                    displayInfoBoxSecurPass()
                }
            )
        disposables.addSubscription(disposable)
        // The page-load tag is sent as soon as the request starts, before any result arrives.
        tagManager.tag(
            "securpass_application_Pageload_didacticielsecurpass",
            "fonctionnalite" to "visualisation pin",
            "type" to "usage"
        )
    }

    override fun onDestroyView() {
        // Clearing the subscription before the view is torn down stops a late result from touching
        // the binding.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each view creation starts a fresh request, including after the view has been recreated.
        subscribeToSecurPass()
    }

    companion object {
        /**
         * Creates a new instance of the CardSecurPassDisclaimerFragment
         */
        fun newInstance() = CardSecurPassDisclaimerFragment()
    }
}

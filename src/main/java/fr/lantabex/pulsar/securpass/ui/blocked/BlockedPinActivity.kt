/*
 * Shows the blocked-PIN screen and sends the user either into enrolment or out of the flow. It
 * reads three intent extras: a locked-from-SecurPass-only flag, a process-context ordinal and a
 * keyring id. The flag becomes a Koin parameter for the injected presenter, and the context is
 * pushed to the presenter during content setup. The reinitialise button asks the presenter to act,
 * and the presenter answers through showLoader and then showEnrolment or showError; showEnrolment
 * builds the enrolment intent off the main thread, launches it and finishes this screen.
 */
package fr.lantabex.pulsar.securpass.ui.blocked

import android.content.Intent
import android.os.Bundle
import android.view.View
import fr.lantabex.pulsar.sdk.authentication.securpass.log.addLogPrefix
import fr.lantabex.pulsar.sdk.domain.model.securpass.EnrolmentOriginType
import fr.lantabex.pulsar.sdk.domain.model.securpass.ProcessContextType
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.ui.controller.navigation.SecurPassNavigationProvider
import fr.lantabex.pulsar.sdk.utils.extension.android.startModalActivity
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import fr.lantabex.pulsar.sdk.utils.extension.rx.addSubscription
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.securpass.R
import fr.lantabex.pulsar.securpass.databinding.SecurPassBlockedPinActivityBinding
import fr.lantabex.pulsar.securpass.ui.blocked.entity.BlockedPinEntity
import fr.lantabex.pulsar.securpass.ui.controller.displaySecurPassUnavailable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import timber.log.Timber

class BlockedPinActivity : MvpActivity<BlockedPinContract.View, BlockedPinContract.Presenter>(), BlockedPinContract.View {
    private val navigationProvider: SecurPassNavigationProvider by inject()
    private val schedulerProvider: SchedulerProvider by inject()
    private val disposables = CompositeDisposable()
    /**
     * Resolved lazily on first access, so the intent is read only then, and its Boolean is handed
     * to the Koin definition through parametersOf.
     */
    override val presenter: BlockedPinContract.Presenter by inject {
        parametersOf(readLockedFromIntent())
    }

    /**
     * Inflated once, on first access, with no locking.
     */
    private val binding: SecurPassBlockedPinActivityBinding by lazy(mode = LazyThreadSafetyMode.NONE) {
        SecurPassBlockedPinActivityBinding.inflate(layoutInflater)
    }

    /**
     * Shared by the close button and back handling, so both leave with the close animations rather
     * than the default transition.
     */
    private fun closeWithTransition() {
        super.finish()
        overridePendingTransition(R.anim.close_enter, R.anim.close_exit)
    }

    // The process context is passed in the extras as the enum ordinal
    private val processContextType: ProcessContextType
        get() = ProcessContextType.entries[intent?.extras?.getInt("PROCESS_CONTEXT") ?: ProcessContextType.UNKNOWN.ordinal]

    /**
     * A missing extra becomes an empty string, which is passed unchanged to the presenter; the
     * value is re-read from the intent on every access.
     */
    private val keyringId: String
        get() = intent.getStringExtra("SECURPASS_KEYRING_ID").orEmpty()

    /**
     * Finishing after starting the modal enrolment removes this screen from the back stack, so
     * returning from enrolment does not show it again.
     */
    private fun launchEnrolment(intent: Intent) {
        hideLoader()
        startModalActivity(intent)
        finish()
    }

    private fun onReinitialiseClicked(
        @Suppress("UNUSED_PARAMETER")
        view: View
    ) {
        // The presenter shows the loader itself and later calls showEnrolment or showError.
        presenter.reinitialiseSecurPass(keyringId, processContextType)
    }

    private fun onCloseClicked(@Suppress("UNUSED_PARAMETER")
                               view: View) {
        closeWithTransition()
    }

    /**
     * Yields false when extras are absent or the key is missing; orFalse covers the null produced
     * by the safe calls.
     */
    private fun readLockedFromIntent(): Boolean = intent?.extras?.getBoolean("LOCKED_FROM_SECURPASS_ONLY", false).orFalse()

    /**
     * The last call fills the presenter's tag fields from the current intent context.
     */
    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar(false, false)
        binding.reinitialiseButton.setOnClickListener(::onReinitialiseClicked)
        binding.closeButton.setOnClickListener(::onCloseClicked)
        presenter.setProcessContextType(processContextType)
    }

    /**
     * Keep-alive is off only for the outband usage context; UNKNOWN and every other context keep
     * it on.
     */
    override val isKeepAliveEnabled: Boolean get() = processContextType != ProcessContextType.USAGE_OUTBAND

    /**
     * Every entity field is a resource id, resolved here as a string or drawable.
     */
    override fun showEntity(blockedPinEntity: BlockedPinEntity) {
        binding.title.text = getString(blockedPinEntity.title)
        binding.description.text = getString(blockedPinEntity.description)
        binding.reinitialiseButton.text = getString(blockedPinEntity.firstActionName)
        binding.closeButton.text = getString(blockedPinEntity.secondActionName)
        binding.illustration.setImageResource(blockedPinEntity.illustration)
    }

    override fun showLoader() {
        binding.loader.showLoadRes(R.string.loader_message)
    }

    fun hideLoader() {
        binding.loader.hide()
    }

    /**
     * Dismissing the dialog closes only the dialog, so the user stays on this screen and can press
     * reinitialise again.
     */
    override fun showError() {
        hideLoader()
        displaySecurPassUnavailable(this) {
            it.dismiss()
        }
    }

    override fun onDestroy() {
        // Disposing cancels a pending enrolment preparation, so launchEnrolment cannot run after
        // the activity is destroyed.
        disposables.dispose()
        super.onDestroy()
    }

    override fun handleBackPressed() {
        closeWithTransition()
    }

    /**
     * Preparation runs on the io scheduler and the result comes back on the main thread before the
     * views are touched; on failure the loader is hidden, the error is logged and a generic error
     * is shown, and the screen stays open.
     */
    override fun showEnrolment(enrolmentOriginType: EnrolmentOriginType) {
        showLoader()
        disposables.addSubscription(
            navigationProvider.prepareEnrolmentView(
                this,
                enrolmentOriginType,
                processContextType
            )
                .subscribeOn(schedulerProvider.ioScheduler())
                .observeOn(schedulerProvider.mainThreadScheduler())
                .subscribe(
                    { launchEnrolment(it as Intent) },
                    {
                        hideLoader()
                        Timber.e(it, "Impossible to get enrolment view".addLogPrefix())
                        showGenericError(it)
                    }
                )
        )
    }
}

/*
 * Shows a re-enrolment confirmation screen whose wording the presenter chooses. On confirmation,
 * it asks the navigation provider for an enrolment Intent and launches it. Content stays hidden
 * behind a progress indicator until showEntityType reveals it. The confirm button calls
 * presenter.confirm, which calls back into startSecurPassFlow. Whatever the launched screen
 * returns, and any failure to prepare it, finishes this activity with the same result code. A back
 * press finishes with RESULT_CANCELED.
 */
package fr.lantabex.pulsar.login.ui.login.securpass.transfer

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.login.databinding.SecurpassReenrolmentActivityBinding
import fr.lantabex.pulsar.login.ui.controller.startForResult
import fr.lantabex.pulsar.sdk.domain.model.securpass.ProcessContextType
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.ui.controller.navigation.SecurPassNavigationProvider
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toSpanned
import fr.lantabex.pulsar.sdk.utils.extension.rx.addSubscription
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.android.ext.android.inject

class ReEnrolmentSecurPassActivity : MvpActivity<ReEnrolmentSecurPassContract.View, ReEnrolmentSecurPassContract.Presenter>(),
    ReEnrolmentSecurPassContract.View {
    override val menuResId: Int = R.menu.close_menu
    /**
     * Inflation happens lazily on first access, which is the setContentView call in initContent2.
     */
    private val binding: SecurpassReenrolmentActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        SecurpassReenrolmentActivityBinding.inflate(layoutInflater)
    }
    override val presenter: ReEnrolmentSecurPassContract.Presenter by inject()
    private val navigationProvider: SecurPassNavigationProvider by inject()
    private val schedulerProvider: SchedulerProvider by inject()

    private val disposables = CompositeDisposable()

    /**
     * The launcher is registered in a field initializer, so registration happens before the
     * activity starts, as the Activity Result API requires. Every result, whatever its code, goes
     * to onActivityResultReceived.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> onActivityResultReceived(result) }

    /**
     * The screen starts in a loading state: the content group is hidden and the progress indicator
     * runs until showEntityType arrives. The toaster is dismissed so no earlier message shows.
     */
    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)

        initNavigationBar(showHome = false)

        binding.group.visibility = View.GONE
        binding.progress.startLoading()
        binding.toaster.dismiss()

        binding.button.setOnClickListener(::onConfirmClick)
    }

    /**
     * The title resource is used as a format string with friendlyName and converted to spanned
     * text. The subtitle and button use plain strings. For example, REINSTALL gives the
     * reenrolment_reinstall_* texts. Revealing the group also hides the progress indicator.
     */
    override fun showEntityType(securPassReEnrolmentStatus: ReEnrolmentEntityType, friendlyName: String) {
        binding.group.visibility = View.VISIBLE
        binding.titleText.text = getString(securPassReEnrolmentStatus.title, friendlyName).toSpanned()
        binding.subtitleText.text = getString(securPassReEnrolmentStatus.description)
        binding.button.text = getString(securPassReEnrolmentStatus.confirm)
        binding.progress.setVisible(false)
    }

    /**
     * The button is disabled to block repeated taps while the Intent is prepared on the io
     * scheduler. The result is observed on the main thread before launching. On error, doOnError
     * first re-enables the button and dismisses the toaster, then the error callback finishes the
     * activity.
     */
    override fun startSecurPassFlow() {
        binding.button.isEnabled = false
        binding.toaster.showMessageResource()

        val disposable = navigationProvider
            .prepareEnrolmentView(
                this,
                processContextType = ProcessContextType.USAGE_OUTBAND
            )
            .subscribeOn(schedulerProvider.ioScheduler)
            .observeOn(schedulerProvider.mainThreadScheduler)
            .doOnError { onRetryRequested() }
            .subscribe(
                { intent -> startForResult(intent as Intent, resultLauncher) },
                { _: Throwable -> onNavigationError() }
            )

        // The subscription is tracked so that onDestroy disposes a preparation that is still
        // pending.
        disposables.addSubscription(disposable)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun handleBackPressed() {
        setResult(RESULT_CANCELED)
        super.handleBackPressed()
    }

    /**
     * The close action calls the parent's back handling directly, so this class's RESULT_CANCELED
     * step is not run here. Returning true marks the action as handled.
     */
    override fun handleCloseAction(): Boolean {
        super.handleBackPressed()
        return true
    }

    private fun onConfirmClick(view: View) {
        presenter.confirm()
    }

    private fun onRetryRequested() {
        enableRetry()
    }

    private fun enableRetry() {
        binding.button.isEnabled = true
        binding.toaster.dismiss()
    }

    /**
     * The result's code and data are ignored, so any return from the enrolment screen ends this
     * activity the same way a navigation error does.
     */
    private fun onActivityResultReceived(result: ActivityResult) {
        finishWithResult()
    }

    private fun onNavigationError() {
        finishWithResult()
    }

    /**
     * Both a returned enrolment screen and a failed preparation end here with the fixed result
     * code 3.
     */
    private fun finishWithResult() {
        setResult(3)
        finish()
    }
}

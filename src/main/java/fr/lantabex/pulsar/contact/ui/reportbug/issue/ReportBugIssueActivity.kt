/*
 * Shows the report-bug topic picker as a passive view. The presenter drives it through initTopics,
 * showSubtopics, the error toggles and the open methods, and the user's picks and taps go back
 * through selectTopic, selectSubtopic and onContinueClicked. Topics and subtopics are chosen in
 * single-choice dialogs, and the chosen index selects the item that is passed to the presenter.
 * Screens started for a result report back through two launchers. An OK from the description or
 * answer screen finishes this activity, while the confirm screen either notifies the presenter or,
 * on cancel, finishes it.
 */
package fr.lantabex.pulsar.contact.ui.reportbug.issue

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isGone
import androidx.core.view.isVisible
import fr.lantabex.pulsar.contact.R
import fr.lantabex.pulsar.contact.databinding.ReportBugIssueActivityBinding
import fr.lantabex.pulsar.contact.domain.model.reportbug.ReportBugSubTopic
import fr.lantabex.pulsar.contact.domain.model.reportbug.ReportBugTopic
import fr.lantabex.pulsar.contact.ui.reportbug.confirm.ReportBugConfirmActivity
import fr.lantabex.pulsar.contact.ui.reportbug.update.UpdateAppActivity
import fr.lantabex.pulsar.sdk.platform.StoreProvider
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.ui.controller.navigation.isEmailAppAvailable
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationParameters
import fr.lantabex.pulsar.ui.utils.DialogButtons
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import fr.lantabex.pulsar.ui.utils.showSingleChoiceDialogWithTitle
import fr.lantabex.pulsar.ui.utils.showSingleResButtonDialog
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import timber.log.Timber
import kotlin.LazyThreadSafetyMode

/**
 * Report bug entry screen: lets the user pick a topic and a subtopic.
 *
 * The view is dumb and delegate all its logic to his presenter.
 * For request or information available from the view it should delegate to it presenter
 * to handle the logic and pass the information needed back to the View
 *
 * @property isKeepAliveEnabled keep alive mechanism disabled for this screen.
 * @property menuResId menu displayed in the navigation bar.
 * @property binding bind to a generated view binding class
 * @property storeProvider used to check whether an app update is available
 * @property presenter used by our fully-passive architecture pattern
 */
class ReportBugIssueActivity : MvpActivity<ReportBugIssueContract.View, ReportBugIssueContract.Presenter>(),
    ReportBugIssueContract.View {

    override val isKeepAliveEnabled: Boolean = false
    override val menuResId: Int = R.menu.menu_report_bug
    /**
     * NONE is enough because the binding is only read on the UI thread; its first access is
     * setContentView in initContent2.
     */
    private val binding: ReportBugIssueActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        ReportBugIssueActivityBinding.inflate(layoutInflater)
    }
    /**
     * The presenter is created on first access and receives one parameter: whether the device has
     * an app that can send email.
     */
    override val presenter: ReportBugIssueContract.Presenter by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        parametersOf((packageManager).isEmailAppAvailable())
    }
    private val storeProvider: StoreProvider by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    /**
     * Result launchers must be registered during construction, before the activity is started,
     * which is why they are fields and not created in the open methods.
     */
    private val descriptionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            handleDescriptionResult(result = result)
        }

    private val confirmLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            handleConfirmResult(result = result)
        }

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar()
        binding.dock.animateCardElevation(binding.scrollView)
        // The loader stays up until the presenter calls initTopics, openAppUpdate or
        // showNoEmailAppDialog, each of which hides it.
        binding.loader.show()
        binding.composeView.setContent {
            ReportBugIssueFragment()
        }
    }

    override fun initTopics(topics: List<ReportBugTopic>) {
        // The content is revealed and the click listeners are attached only in the loader's hide
        // callback. The subtopic section starts hidden until a topic with subtopics is selected.
        binding.loader.hide {
            binding.dock.isVisible = true
            binding.continueButton.setOnClickListener {
                presenter.onContinueClicked()
            }
            binding.scrollView.isVisible = true
            binding.reportBugSubtopicsLayout.isGone = true
            binding.topicField.setOnClickListener {
                displayTopicsDialog(topics)
            }
        }
    }

    override fun showSubtopics(subtopics: List<ReportBugSubTopic>?) {
        // A null or empty list hides the section. Otherwise the field is cleared so that a
        // subtopic from an earlier topic does not stay shown, and the listener is rebound to the
        // new list.
        if (!subtopics.isNullOrEmpty()) {
            binding.reportBugSubtopicsLayout.isVisible = true
            binding.subtopicField.setText("")
            binding.subtopicField.setOnClickListener {
                displaySubtopicsDialog(subtopics)
            }
        } else {
            binding.reportBugSubtopicsLayout.isGone = true
        }
    }

    override fun setSubtopicErrorVisible(enable: Boolean) {
        binding.reportBugErrorSubtopic.isVisible = enable
    }

    override fun setTopicErrorVisible(enable: Boolean) {
        binding.reportBugErrorTopic.isVisible = enable
    }

    override fun openReportDescription() {
        pulsarConfiguration.navigateToForResult(
            activity = this,
            key = NavigationKey.CONTACT_REPORT_BUG_ISSUE_DESCRIPTION,
            launcher = descriptionLauncher
        )
    }

    override fun openAnswerScreen() {
        // This reuses descriptionLauncher, so an OK result from the answer screen also finishes
        // this activity through handleDescriptionResult.
        pulsarConfiguration.navigateToForResult(
            activity = this,
            key = NavigationKey.CONTACT_REPORT_BUG_ANSWER,
            launcher = descriptionLauncher
        )
    }

    override fun openLoginAssistance() {
        pulsarConfiguration.navigateTo(
            activity = this,
            key = NavigationKey.LOGIN_ASSISTANCE,
            navigationParameters = NavigationParameters(
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
            )
        )
    }

    override fun openConfirmScreen() {
        confirmLauncher.launch(Intent(this, ReportBugConfirmActivity::class.java))
    }

    override fun checkAppUpdate(success: (updateAvailable: Boolean) -> Unit, failure: () -> Unit) {
        // The success callback is passed through unchanged. A failure is logged at debug level
        // before the caller's failure callback runs.
        storeProvider.fetchStoreInfo(
            this,
            success,
            {
                Timber.d(it, "Fail to check app update")
                failure.invoke()
            })
    }

    override fun openAppUpdate() {
        // The update screen starts only after the loader has hidden, and finish removes this
        // screen from the back stack.
        binding.loader.hide {
            startActivity(Intent(this, UpdateAppActivity::class.java))
            finish()
        }
    }

    override fun openMainScreen() {
        pulsarConfiguration.navigateTo(
            activity = this,
            key = NavigationKey.CONTACT_MAIN,
            navigationParameters = NavigationParameters(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
    }

    override fun showNoEmailAppDialog() {
        binding.loader.hide()
        // The dialog cannot be cancelled, so its single button, which finishes the activity, is
        // the only way to leave it.
        showSingleResButtonDialog(
            R.string.report_bug_no_email_app_title,
            R.string.report_bug_no_email_app_message,
            DialogButtons.Single(getString(R.string.report_bug_no_email_app_button)) { finish() },
            isCancelable = false
        ).show()
    }

    override fun handleCloseAction(): Boolean {
        // Returning true marks the close action as handled, and the presenter decides what to do
        // next.
        presenter.onBackPressed()
        return true
    }

    /**
     * Manage (finish the ReportBug process) the return of the bugDescription screen
     *
     * @param result data from the previous screen
     */
    private fun handleDescriptionResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            finish()
        }
    }

    /**
     * Manage the return of the ConfirmScreen screen: notify the presenter on success, finish on cancel
     *
     * @param result data from the previous screen
     */
    private fun handleConfirmResult(result: ActivityResult) {
        // Result codes other than OK and CANCELED are ignored, which leaves the screen as it is.
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                presenter.onConfirmResult()
            }
            Activity.RESULT_CANCELED -> {
                finish()
            }
        }
    }

    private fun displayTopicsDialog(topics: List<ReportBugTopic>) {
        // Opening the dialog clears the topic error. It only reappears if the presenter calls
        // setTopicErrorVisible(true) again.
        binding.reportBugErrorTopic.isGone = true
        showSingleChoiceDialogWithTitle(
            context = this,
            labels = topics.map { it.label },
        ) {
            // The labels were built from topics in the same order, so the dialog index matches the
            // list. For example, tapping the second label gives topics[1].
            val selectedTopic = topics[it]
            binding.topicField.setText(selectedTopic.label)
            presenter.selectTopic(selectedTopic)
        }.show()
    }

    private fun displaySubtopicsDialog(subtopics: List<ReportBugSubTopic>) {
        // This clears the subtopic error in the same way, and selectedSubtopics is looked up by
        // index exactly as in displayTopicsDialog.
        binding.reportBugErrorSubtopic.isGone = true
        showSingleChoiceDialogWithTitle(
            context = this,
            labels = subtopics.map { it.label },
        ) {
            val selectedSubtopics = subtopics[it]
            binding.subtopicField.setText(selectedSubtopics.label)
            presenter.selectSubtopic(selectedSubtopics)
        }.show()
    }
}

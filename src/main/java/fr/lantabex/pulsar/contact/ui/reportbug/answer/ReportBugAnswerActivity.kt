package fr.lantabex.pulsar.contact.ui.reportbug.answer

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import fr.lantabex.pulsar.contact.R
import fr.lantabex.pulsar.contact.databinding.ReportBugAnswerActivityBinding
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationParameters
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import org.koin.android.ext.android.inject

/**
 * Shows the answer of the selected sub-topic; every decision is left to the presenter.
 */
class ReportBugAnswerActivity :
    MvpActivity<ReportBugAnswerContract.View, ReportBugAnswerContract.Presenter>(),
    ReportBugAnswerContract.View {

    override val presenter: ReportBugAnswerContract.Presenter by inject()
    override val menuResId: Int = R.menu.report_bug_menu

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ReportBugAnswerActivityBinding.inflate(layoutInflater)
    }

    // Registered as a property: registration must happen before the activity is started.
    private val descriptionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onDescriptionResult)

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar()
        binding.notSolvedButton.setOnClickListener { presenter.onContinueClicked() }
    }

    // A completed report closes this step too, with the same result for the topic screen.
    private fun onDescriptionResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun showAnswer(answer: String) {
        binding.answerText.text = answer
    }

    override fun showContinueAction(label: StringFactory, visible: Boolean, onClick: () -> Unit) {
        binding.acceptButton.text = label.resolveString(this)
        binding.acceptButton.isVisible = visible
        binding.acceptButton.setOnClickListener { onClick() }
    }

    override fun openIssueDescription() {
        pulsarConfiguration.navigateToForResult(
            this,
            NavigationKey.CONTACT_REPORT_BUG_ISSUE_DESCRIPTION,
            descriptionLauncher
        )
    }

    // The deeplink is handed to this app's own deeplink entry, and the report flow ends.
    override fun openDeeplink(deeplink: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(deeplink)).setPackage(packageName))
        setResult(RESULT_OK)
        finish()
    }

    override fun openMainScreen() {
        pulsarConfiguration.navigateTo(
            this,
            NavigationKey.CONTACT_MAIN,
            NavigationParameters(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
    }

    override fun openLoginAssistance() {
        pulsarConfiguration.navigateTo(
            this,
            NavigationKey.LOGIN_ASSISTANCE,
            NavigationParameters(
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
            )
        )
    }

    override fun handleCloseAction(): Boolean {
        presenter.onBackPressed()
        return true
    }

    override fun handleBackPressed() {
        presenter.onBackPressed()
    }
}

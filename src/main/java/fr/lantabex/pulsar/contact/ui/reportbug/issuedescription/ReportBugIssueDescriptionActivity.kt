/*
 * Hosts the screen where a user types a bug description and attaches pictures, passing every user
 * event to an injected presenter and drawing whatever it sends back through the View contract.
 * Text changes, focus changes, send taps and picker results go from listeners to the presenter.
 * The presenter answers by setting text, toggling the send button and error label, replacing the
 * picture list, or asking for navigation. Two activity-result launchers handle the picker and
 * send-report round trips, and a successful send closes the screen.
 */
package fr.lantabex.pulsar.contact.ui.reportbug.issuedescription

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import fr.lantabex.pulsar.comm.extension.android.makeToastFromRes
import fr.lantabex.pulsar.contact.R
import fr.lantabex.pulsar.contact.databinding.ReportBugIssueDescriptionActivityBinding
import fr.lantabex.pulsar.contact.ui.reportbug.adapter.ReportBugAddPictureAdapter
import fr.lantabex.pulsar.contact.ui.reportbug.adapter.ReportBugPicture
import fr.lantabex.pulsar.contact.ui.reportbug.adapter.ReportBugPictureAdapter
import fr.lantabex.pulsar.contact.ui.reportbug.adapter.ReportBugPictureAdd
import fr.lantabex.pulsar.contact.ui.reportbug.adapter.ReportBugPictureEntry
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationParameters
import fr.lantabex.pulsar.sdk.utils.extension.android.hideKeyboard
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.DialogButtons
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import fr.lantabex.pulsar.ui.utils.showAntagonistResDialog
import fr.lantabex.pulsar.ui.utils.showSingleResDialog
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.inject

class ReportBugIssueDescriptionActivity :
        MvpActivity<ReportBugIssueDescriptionContract.View, ReportBugIssueDescriptionContract.Presenter>(),
        ReportBugIssueDescriptionContract.View
{
    // No navigation menu; the close button leaves through onClosePressed's confirmation.
    override val isNavigationEnabled: Boolean
        get() = false

    override val menuResId: Int
        get() = R.menu.report_bug_menu

    // Resolved through Koin injection; the activity reaches it through the View callbacks and
    // listeners below.
    override val presenter: ReportBugIssueDescriptionContract.Presenter by inject()

    // Created on first access, which is setContentView in initContent2. NONE skips locking, so it
    // must only be touched from the main thread.
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ReportBugIssueDescriptionActivityBinding.inflate(layoutInflater)
    }

    // A single adapter serves the whole session; showPictures hands it a fresh full item list each
    // time.
    private val adapter = GenericRecyclerViewAdapter<ItemAdapter<*>>()

    // Registered as field initializers so registration happens before the activity is started,
    // which the Activity Result API requires. Results go to onPickImageResult and
    // onSendReportResult.
    private val pickImageLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onPickImageResult)
    private val sendReportLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onSendReportResult)

    // Read from the field on every access, so the presenter always gets the current text rather
    // than a cached copy.
    private val descriptionText: String
        get() = binding.descriptionInput.text.toString()

    //region Lifecycle
    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)

        initNavigationBar()

        binding.dock.animateCardElevation(binding.scrollView)

        binding.sendButton.setOnClickListener(::onSubmitClicked)
        binding.picturesRecyclerView.adapter = adapter

        binding.composeView.apply {
            setContent { containerComposable() }
        }

        setupInputListeners()
    }

    private fun setupInputListeners() {
        val descriptionWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Runs for programmatic setText and clear as well as typing, so showDescription
                // and clearDescription also re-run the presenter's send-button check. For example,
                // showing the default text disables send because it equals the default.
                presenter.onDescriptionChanged(descriptionText)
            }
        }

        binding.descriptionInput.apply {
            setOnFocusChangeListener(::onDescriptionFocusChanged)
            addTextChangedListener(descriptionWatcher)
        }

        // Touching the scroll view's background dismisses the keyboard and ends editing through
        // onBackgroundTouch.
        binding.scrollView.setOnTouchListener(::onBackgroundTouch)
    }
    //endregion

    //region Helpers
    private val pictureAdapterFactory = { item: ReportBugPictureEntry ->
        when (item) {
            is ReportBugPicture -> ReportBugPictureAdapter(item, presenter::onRemovePictureClicked)
            is ReportBugPictureAdd -> ReportBugAddPictureAdapter(presenter::onAddPictureClicked)
        }
    }

    // A cancelled pick is ignored without telling the presenter. On success, a missing data URI
    // yields a null type, which the presenter reports as a picture error; otherwise the content
    // resolver's MIME type lets the presenter reject non-images.
    private fun onPickImageResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            val uri = result.data?.data
            val type = uri?.let { contentResolver.getType(it) }
            presenter.onPictureResult(uri, type)
        }
    }

    private fun onDescriptionFocusChanged(view: View, hasFocus: Boolean) {
        presenter.onDescriptionFocusChanged(hasFocus, descriptionText)
    }

    // Clearing focus on the scroll view removes focus from the description field inside it, which
    // fires onDescriptionFocusChanged with hasFocus false so the presenter validates the text.
    // Returning the view's own onTouchEvent result keeps normal scrolling working.
    private fun onBackgroundTouch(view: View, event: MotionEvent): Boolean {
        hideKeyboard()
        view.clearFocus()
        return view.onTouchEvent(event)
    }

    private fun onSubmitClicked(unusedView: View) {
        presenter.sendReport(descriptionText)
    }

    // Only RESULT_OK closes this screen; any other result leaves the description and pictures in
    // place for another attempt.
    private fun onSendReportResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            finish()
        }
    }
    //endregion

    //region Contract view methods
    override fun showDescription(message: String) {
        binding.descriptionInput.setText(message)
    }

    override fun openFilePicker(intentType: String, mimeTypes: Array<String>) {
        // GET_CONTENT with a broad type plus EXTRA_MIME_TYPES narrows the picker to the listed
        // types; the choice comes back through pickImageLauncher.
        Intent(Intent.ACTION_GET_CONTENT)
            .apply {
                type = intentType
                putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
            }
            .also(pickImageLauncher::launch)
    }

    override fun clearDescription() {
        binding.descriptionInput.text?.clear()
    }

    override fun setSendEnabled(isEnabled: Boolean) {
        binding.sendButton.isEnabled = isEnabled
    }

    // Each entry becomes its item adapter through pictureAdapterFactory: pictures get a remove
    // callback and add slots get an add callback. The whole list then replaces the adapter's
    // items.
    override fun showPictures(adapters: List<ReportBugPictureEntry>) {
        adapters
            .map(pictureAdapterFactory)
            .also(adapter::replaceAllItems)
    }

    override fun showPictureError() {
        makeToastFromRes(R.string.report_bug_picture_error)
    }

    override fun setErrorDescriptionVisible(isVisible: Boolean) {
        // INVISIBLE rather than GONE keeps the label's space reserved, so the layout does not
        // shift when the error toggles.
        binding.reportBugErrorDescription.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }

    override fun openContactMain() {
        // Clear-top and clear-task flags remove this flow from the back stack on return to the
        // contact home.
        pulsarConfiguration.navigateTo(
                this,
                NavigationKey.CONTACT_MAIN,
                NavigationParameters(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
    }

    override fun openSendReport() {
        pulsarConfiguration.navigateToForResult(
                this,
                NavigationKey.CONTACT_REPORT_BUG_SEND,
                sendReportLauncher
        )
    }

    override fun openLoginAssistance() {
        // Uses the same clearing flags as openContactMain plus NEW_TASK, for the unauthenticated
        // exit.
        pulsarConfiguration.navigateTo(
                this,
                NavigationKey.LOGIN_ASSISTANCE,
                NavigationParameters(
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                )
        )
    }

    // Returns true to consume the close action. The screen is left only after the user confirms,
    // and then the presenter chooses the destination before the dialog is dismissed.
    override fun handleCloseAction(): Boolean {
        showAntagonistResDialog(
                this,
                title = R.string.report_bug_close_title,
                buttons = DialogButtons.Antagonist(
                        getString(R.string.report_bug_close_confirm),
                        {
                            presenter.onClosePressed()
                            dismiss()
                        },
                        getString(R.string.report_bug_close_cancel)
                )
        ).show()
        return true
    }

    override fun showErrorDialog() {
        // Non-cancelable, so the user must acknowledge the duplicate-picture message with its
        // button.
        showSingleResDialog(
                this,
                title = R.string.report_bug_picture_already_added_title,
                message = R.string.report_bug_picture_already_added_message,
                action = R.string.report_bug_picture_already_added_button,
                isCancelable = false
        ).show()
    }
    //endregion
}

/*
 * Runs the bug-report form screen as the view half of a presenter pair: the activity renders
 * widgets and forwards clicks, and the injected presenter validates, sends and decides what to
 * show next. On creation it runs or skips an update check and hands the result to the presenter,
 * with no version check at all when the bypass flag is on. It launches a confirmation screen whose
 * OK result binds the form and whose cancel closes it. The selected feature and sub-feature
 * indices, the first-focus flag and the attached image list live here and are passed to the
 * presenter at submit time.
 */
package fr.lantabex.pulsar.contact.ui.reportbug.main

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView

import androidx.activity.result.contract.ActivityResultContracts

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import fr.lantabex.pulsar.contact.ui.reportbug.confirm.ReportBugConfirmActivity
import fr.lantabex.pulsar.contact.ui.reportbug.update.UpdateAppActivity
import fr.lantabex.pulsar.sdk.ui.BaseMvpActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.closeInputMethod

import org.koin.android.ext.android.inject

import unnamed.ActivityReportBugMainBinding
import unnamed.AppUpdateChecker
import unnamed.AttachmentItem
import unnamed.FeatureFlag
import unnamed.FeatureId
import unnamed.ItemAdapter
import unnamed.ReportBugArrays
import unnamed.ReportBugFieldEnum
import unnamed.ReportBugItem
import unnamed.ReportBugMainPresenter
import unnamed.ReportBugMainView
import unnamed.ReportBugStrings
import unnamed.ReportBugSubFeatureEnum
import unnamed.ReportBugTitleRes
import unnamed.featureFlags
import unnamed.isEnabled
import unnamed.isUpdateCheckEnabled
import unnamed.simpleSetItems
import unnamed.toast

class ReportBugMainActivity :
    BaseMvpActivity<ReportBugMainView, ReportBugMainPresenter>(),
    ReportBugMainView {

    override val presenter: ReportBugMainPresenter by inject()
    override var isFlagSet: Boolean = false
    private val updateDialog: AppUpdateChecker by inject()

    override val titleRes = ReportBugTitleRes.title

    private val attachmentAdapter = ItemAdapter<ReportBugItem>()
    /**
     * The attached images in the order they were added; addImage keeps out duplicates, and every
     * change rebuilds the adapter items from this whole list.
     */
    private val attachedUris = ArrayList<Uri>()

    /**
     * Built on first access with no locking, which relies on all access happening on the main
     * thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityReportBugMainBinding.inflate(layoutInflater)
    }
    /**
     * -1 means nothing is chosen; onFeatureSelected stores the list item id here.
     */
    private var selectedFeatureIndex: Int = -1
    private var selectedSubFeatureIndex: Int = -1

    /**
     * Stays true until the description first gains focus; it is passed to validateForm so the
     * presenter can tell a never-focused description apart.
     */
    private var descriptionFocusFirst = true

    /**
     * Registered at construction, as the result API requires registration before the activity is
     * started; only a successful pick with a URI reaches checkImageType.
     */
    private val imagePickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleImageResult(
                result.resultCode,
                result.data
            )
        }
    private val sendReportLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> handleSendResult(result.resultCode) }
    /**
     * The confirmation screen's result goes through handleConfirmResult to handleUpdateResultCode.
     */
    private val confirmLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> handleConfirmResult(result.resultCode) }

    /**
     * The loader hides only when bindViews or showSendError runs, and with the bypass flag
     * checkAppUpdate never shows it.
     */
    override fun onCreateContent(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        configureToolbar(false)
        checkAppUpdate()
    }

    private fun handleConfirmResult(resultCode: Int) {
        handleUpdateResultCode(resultCode)
    }

    private fun handleSendResult(resultCode: Int) {
        handleConfirmResultCode(resultCode)
    }

    /**
     * OK binds the form and CANCELED closes the screen; any other result code leaves the screen as
     * it is.
     */
    private fun handleUpdateResultCode(resultCode: Int) {
        when (resultCode) {
            RESULT_OK -> bindViews()
            RESULT_CANCELED -> finish()
        }
    }

    /**
     * Only a successful send closes the form; any other result keeps the entered data for another
     * try.
     */
    private fun handleConfirmResultCode(resultCode: Int) {
        if (resultCode == RESULT_OK) finish()
    }

    /**
     * Re-reading attachedUris here restores items added before the form was bound.
     */
    override fun bindViews() {
        binding.loader.hide()
        binding.reportBugSendButton.setOnClickListener { onSubmitClick(it) }
        binding.reportBugContainer.setOnTouchListener { view, event -> onDescriptionTouch(view, event) }
        binding.reportBugAttachments.adapter = attachmentAdapter
        attachmentAdapter.setItems(presenter.toAttachmentItems(attachedUris))
    }

    override fun bindFeatureField() {
        binding.reportBugFeatures.simpleSetItems(resources.getStringArray(ReportBugArrays.reportbug_features_array).toList())
        // Removing the key listener stops keyboard input, so the field's text can only come from
        // the dropdown list.
        binding.reportBugFeatures.keyListener = null
        binding.reportBugFeatures.setOnClickListener { onFeatureClick(it) }
        binding.reportBugFeatures.setOnItemClickListener { parent, view, position, id ->
            onFeatureSelected(parent, view, position, id)
        }
    }

    override fun bindInputListeners() {
        binding.reportBugDescription.setOnClickListener { onDescriptionClick(it) }
        binding.reportBugDescription.setOnFocusChangeListener { v, hasFocus -> onDescriptionFocus(v, hasFocus) }
    }

    /**
     * The dialog cannot be cancelled by back or outside taps; the button has no action beyond
     * closing the dialog.
     */
    override fun showDiscardDialog() {
        MaterialAlertDialogBuilder(this)
            .setTitle(ReportBugStrings.infoDialogTitle)
            .setMessage(getString(ReportBugStrings.infoDialogMessage))
            .setCancelable(false)
            .setPositiveButton(ReportBugStrings.infoDialogButton) { _, _ -> }
            .create().show()
    }

    /**
     * Any enum value other than FEATURE and SUBFEATURE throws an IllegalStateException.
     */
    override fun showFieldDropDown(field: ReportBugFieldEnum) {
        when (field) {
            ReportBugFieldEnum.FEATURE -> binding.reportBugFeatures.showDropDown()
            ReportBugFieldEnum.SUBFEATURE -> binding.reportBugSubFeatures.showDropDown()
            else -> error("Unknown ReportBugFieldEnum")
        }
        // Hides the soft keyboard so it does not cover the opened list.
        this.closeInputMethod()
    }

    override fun submitReport() {
        // Whether the sub-feature layout is visible tells the presenter if a sub-feature is
        // required, so a -1 index fails only when one of the two sub-feature lists is shown.
        if (presenter.validateForm(
                selectedFeatureIndex,
                binding.reportBugDescription.text.toString(),
                descriptionFocusFirst,
                binding.reportBugSubFeaturesLayout.visibility == View.VISIBLE,
                selectedSubFeatureIndex
            )
        ) {
            presenter.sendReport(
                binding.reportBugFeatures.text.toString(),
                binding.reportBugSubFeatures.text.toString(),
                binding.reportBugDescription.text.toString(),
                attachedUris
            )
            // Starts the send screen only after sendReport was called; its result goes to
            // handleSendResult.
            featureNavigator.startFeature(
                this,
                FeatureId.CONTACT_REPORT_BUG_SEND,
                sendReportLauncher
            )
        }
    }

    override fun launchImagePicker() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "image/*"
        intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/jpeg", "image/png"))
        imagePickerLauncher.launch(intent)
    }

    override fun addImage(uri: Uri) {
        // A URI already in the list is not added a second time; the presenter handles the
        // duplicate case instead.
        if (attachedUris.contains(uri)) {
            presenter.onImageAlreadyAdded()
        } else {
            attachedUris.add(uri)
            attachmentAdapter.setItems(presenter.toAttachmentItems(attachedUris))
        }
    }

    override fun onAttachmentRemoved(item: AttachmentItem) {
        attachedUris.remove(item.uri)
        attachmentAdapter.setItems(presenter.toAttachmentItems(attachedUris))
    }

    override fun setFieldError(enable: Boolean, field: ReportBugFieldEnum) {
        when (field) {
            ReportBugFieldEnum.FEATURE -> binding.reportBugErrorFeature.visibility = if (enable) View.VISIBLE else View.GONE
            // The sub-feature error shows only while the sub-feature layout is visible, so a
            // hidden field never displays an error.
            ReportBugFieldEnum.SUBFEATURE -> binding.reportBugErrorSubFeature.visibility =
                if (enable && binding.reportBugSubFeaturesLayout.visibility == View.VISIBLE) View.VISIBLE else View.GONE
            // Setting the error to null removes the layout's error text.
            ReportBugFieldEnum.DETAIL -> binding.reportBugDescriptionLayout.error =
                if (enable) getString(ReportBugStrings.detailRequiredError) else null
            else -> error("Unknown ReportBugFieldEnum")
        }
    }

    override fun showSendError() {
        binding.loader.hide()
        // Closing this dialog also closes the screen, through onErrorDismiss.
        MaterialAlertDialogBuilder(this)
            .setMessage(getString(ReportBugStrings.sendErrorMessage))
            .setTitle(getString(ReportBugStrings.sendErrorTitle))
            .setCancelable(false)
            .setPositiveButton(getString(ReportBugStrings.sendErrorButton)) { di, which ->
                onErrorDismiss(di, which)
            }
            .create().show()
    }

    override fun onRequestStoragePermission() {
        // With permission granted the presenter goes on; if refused, only a toast is shown.
        withPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            withPermission(
                ReportBugStrings.storagePermissionTitle,
                ReportBugStrings.storagePermissionMessage,
                false
            )
            allowed { presenter.onStoragePermissionGranted() }
            denied {
                this@ReportBugMainActivity.toast(ReportBugStrings.storagePermissionDenied)
            }
        }
    }

    private fun onSubmitClick(view: View) {
        presenter.onSendClick()
    }

    /**
     * Attached to the container: a press closes the keyboard, and a release calls performClick so
     * click handling and accessibility see the gesture.
     */
    private fun onDescriptionTouch(view: View?, event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                this.closeInputMethod()
            }
            MotionEvent.ACTION_UP -> view?.performClick()
        }
        // The event is passed on to the view's own handling; with no view the event counts as
        // consumed.
        return view?.onTouchEvent(event) ?: true
    }

    private fun onDescriptionFocus(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            // Only the first focus clears the field, so text typed later is kept on refocus.
            if (descriptionFocusFirst) binding.reportBugDescription.text?.clear()
            descriptionFocusFirst = false
            presenter.onDescriptionClick()
        }
    }

    private fun onDescriptionClick(view: View) {
        presenter.onDescriptionClick()
    }

    private fun onFeatureClick(view: View) {
        presenter.onFieldClick(ReportBugFieldEnum.FEATURE)
    }

    private fun onFeatureSelected(
        adapterView: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        // The item id is used rather than the position, and it is compared below with 2 and 3.
        selectedFeatureIndex = id.toInt()
        // Any new feature choice drops the previous sub-feature, so a sub-feature picked under
        // feature 2 cannot carry over to feature 3.
        selectedSubFeatureIndex = -1
        // Only the features at positions 2 and 3 offer sub-features
        when (selectedFeatureIndex) {
            2 -> {
                binding.reportBugSubFeatures.setText("")
                binding.reportBugSubFeaturesLayout.visibility = View.VISIBLE
                presenter.loadSubFeatures(ReportBugSubFeatureEnum.TRANSFER)
            }
            3 -> {
                binding.reportBugSubFeatures.setText("")
                binding.reportBugSubFeaturesLayout.visibility = View.VISIBLE
                presenter.loadSubFeatures(ReportBugSubFeatureEnum.SECURPASS)
            }
            else -> {
                binding.reportBugSubFeatures.setText("")
                binding.reportBugSubFeaturesLayout.visibility = View.GONE
                // Hides any pending sub-feature error with the field, since the layout is now
                // gone.
                binding.reportBugErrorSubFeature.visibility = View.GONE
            }
        }
    }

    override fun showSubFeatures(subFeature: ReportBugSubFeatureEnum) {
        // The when has no else branch, so it compiles only while TRANSFER and SECURPASS are all
        // the enum's values.
        val subFeatureArray: Array<String> = when (subFeature) {
            ReportBugSubFeatureEnum.TRANSFER -> resources.getStringArray(ReportBugArrays.reportbug_transfer_array)
            ReportBugSubFeatureEnum.SECURPASS -> resources.getStringArray(ReportBugArrays.reportbug_securpass_array)
        }
        binding.reportBugSubFeatures.simpleSetItems(subFeatureArray.toList())
        // As with the feature field, keyboard entry is turned off so only list items can be
        // chosen.
        binding.reportBugSubFeatures.keyListener = null
        binding.reportBugSubFeatures.setOnClickListener { onSubFeatureClick(it) }
        binding.reportBugSubFeatures.setOnItemClickListener { parent, view, position, id ->
            onSubFeatureSelected(parent, view, position, id)
        }
    }

    private fun onSubFeatureClick(view: View) {
        presenter.onFieldClick(ReportBugFieldEnum.SUBFEATURE)
    }

    private fun onSubFeatureSelected(
        adapterView: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        selectedSubFeatureIndex = id.toInt()
    }

    private fun handleImageResult(resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK) {
            // A result with no intent or no URI is ignored with no message.
            data?.data?.let { checkImageType(it) }
        }
    }

    private fun checkImageType(uri: Uri) {
        // When the resolver reports no MIME type, nothing happens; a type containing "image", such
        // as image/png, is added and any other type gets a toast.
        contentResolver.getType(uri)?.let { imageType ->
            if (imageType.contains("image")) addImage(uri) else toast(ReportBugStrings.invalidFileType)
        }
    }

    private fun checkAppUpdate() {
        // With the bypass flag no check runs and the loader is not shown. The app is reported as
        // up to date.
        if (featureNavigator.featureFlags()
            .isEnabled(FeatureFlag.BYPASS_UPDATE_CHECK)
        ) presenter.onUpdateCheckResult(
            presenter.getVersionInfo(packageManager),
            false
        )
        else {
            binding.loader.show()
            // With the check turned off the app counts as up to date, but the loader stays on
            // screen until bindViews hides it.
            if (featureNavigator.isUpdateCheckEnabled()) {
                updateDialog.checkForUpdate(
                    this,
                    { isOutdated ->
                        presenter.onUpdateCheckResult(
                            presenter.getVersionInfo(packageManager),
                            isOutdated
                        )
                    },
                    { error ->
                        timber.log.a.c(error, "Fail to check app update")
                        // A failed check is logged and then handled as if the app were current, so
                        // errors never block the report.
                        presenter.onUpdateCheckResult(
                            presenter.getVersionInfo(packageManager),
                            false
                        )
                    }
                )
            } else presenter.onUpdateCheckResult(
                presenter.getVersionInfo(packageManager),
                false
            )
        }
    }

    private fun onErrorDismiss(di: DialogInterface, which: Int) {
        di.dismiss()
        // Finishing here leaves the form, so the entered report is not kept.
        finish()
    }

    override fun openConfirmScreen() {
        // The launch is deferred until runAfterLoading invokes the block.
        binding.loader.runAfterLoading {
            confirmLauncher.launch(Intent(this, ReportBugConfirmActivity::class.java))
        }
    }

    override fun showUpdateRequired() {
        binding.loader.runAfterLoading {
            Intent(this, UpdateAppActivity::class.java).also {
                startActivity(it)
            }
            // Finishing removes the form from the back stack, so leaving the update screen does
            // not return here.
            finish()
        }
    }

    companion object
}

/*
 * Reads the upload parameters from the launching intent, sets the screen title and opens the first
 * screen. The number of document types decides which screen that is. Back navigation pops the
 * fragment back stack while it has entries and otherwise ends the activity with RESULT_CANCELED,
 * and the close action always cancels. When no type is declared, an error is shown whose retry
 * action ends the activity with RESULT_FIRST_USER instead of retrying.
 */
package fr.lantabex.pulsar.docupload.ui

import android.app.Activity
import android.os.Build
import android.os.Bundle
import fr.lantabex.pulsar.docupload.R
import fr.lantabex.pulsar.docupload.configuration.openFragment
import fr.lantabex.pulsar.docupload.databinding.DocUploadActivityBinding
import fr.lantabex.pulsar.docupload.ui.documentselection.DocumentSelectionFragment
import fr.lantabex.pulsar.docupload.ui.documenttype.DocumentTypeFragment
import fr.lantabex.pulsar.sdk.ui.AbstractActivity
import fr.lantabex.pulsar.sdk.utils.navigation.FragmentNavigator

internal class DocUploadActivity : AbstractActivity(), FragmentNavigator {

    override val containerId = R.id.doc_upload_fragment_container

    /**
     * Throws IllegalStateException on first access if the intent has no extras or "DATA" does not
     * hold a DocUploadDataInternal.
     */
    private val inputData by lazy {
        intent?.extras?.let { bundle ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // From API 33 the typed lookup is used. Older versions read the untyped value and
                // use a safe cast, so a value of another type becomes null and reaches the throw.
                bundle.getParcelable("DATA", DocUploadDataInternal::class.java)
            } else {
                @Suppress("DEPRECATION") bundle["DATA"] as?
                        DocUploadDataInternal
            }
        } ?: throw IllegalStateException(
            "Missing intent parameter for key: " + "DATA"
        )
    }

    private val binding: DocUploadActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        DocUploadActivityBinding.inflate(layoutInflater)
    }

    private fun cancelAndFinish() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    private fun handleNoDocumentTypeDeclared() {
        showGenericError(
            error = IllegalArgumentException("Wrong number of type of documents in entry, " +
                    "at least we need one"),
            retryAction = {
                setResult(Activity.RESULT_FIRST_USER)
                finish()
            }
        )
    }

    override fun handleBackPressed() {
        // With no back stack entries there is nothing to pop, so back cancels the whole flow.
        if (supportFragmentManager.backStackEntryCount < 1) {
            cancelAndFinish()
        } else {
            supportFragmentManager.popBackStack()
        }
    }

    override fun handleCloseAction(): Boolean {
        cancelAndFinish()
        return true
    }

    override fun initContent(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        title = inputData.screenTitle ?: getString(R.string.doc_upload_default_title)

        // Only open the first screen when no fragment has been restored
        if (supportFragmentManager.fragments.isEmpty()) {
            // For example, one type skips type choice and goes straight to document selection,
            // while two or more open the type list first.
            when (inputData.documentTypes.size) {
                0 -> handleNoDocumentTypeDeclared()
                1 -> openFragment(
                    DocumentSelectionFragment.newInstance(inputData)
                )
                else -> openFragment(
                    DocumentTypeFragment.newInstance(inputData)
                )
            }
        }
    }
}

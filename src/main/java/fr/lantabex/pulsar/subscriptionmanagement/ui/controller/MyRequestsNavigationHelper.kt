package fr.lantabex.pulsar.subscriptionmanagement.ui.controller

import android.app.Activity
import android.content.Intent
import android.net.Uri

import androidx.activity.result.ActivityResultLauncher

import fr.lantabex.pulsar.comm.extension.android.makeToastFromRes
import fr.lantabex.pulsar.subscriptionmanagement.R
import fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.confirmreceiptoverview.ConfirmReceiptOverviewActivity
import fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.confirmreceiptthank.ConfirmReceiptThankActivity
import fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.detail.MyRequestsDetailActivity
import fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.homeloandetail.MyRequestsHomeLoanDetailActivity
import fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.redirection.MyRequestsRedirectionActivity
import fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.signaturemultifolder.SignatureMultiFolderActivity

import timber.log.Timber

/**
 * Opens the confirm reception document overview.
 *
 *  @param launcher launcher obtained from *Activity.registerForActivityResult()*.
 *  @param myRequestId The id of the folder.
 */
internal fun Activity.openConfirmReceiptOverview(
    launcher: ActivityResultLauncher<Intent>,
    myRequestId: String,
    homeLoanFolderId: String,
    homeLoanFolderSimpleId: String,
    productFamily: String,
    productLabel: String,
) {
    // These key strings are reused by the helpers below and must stay identical to the ones each
    // target activity reads.
    val intent = Intent(this, ConfirmReceiptOverviewActivity::class.java).apply {
        putExtra("MY_REQUEST_ID", myRequestId)
        putExtra("EXTRA_HOME_LOAN_FOLDER_ID", homeLoanFolderId)
        putExtra("EXTRA_HOME_LOAN_FOLDER_SIMPLE_ID", homeLoanFolderSimpleId)
        putExtra("EXTRA_HOME_LOAN_PRODUCT_FAMILY", productFamily)
        putExtra("EXTRA_HOME_LOAN_PRODUCT_LABEL", productLabel)
    }
    // Started through the launcher rather than startActivity, so whatever this screen returns
    // reaches the callback registered with the launcher.
    launcher.launch(intent)
}

/**
 * Opens the detail of a request.
 *
 * @param myRequestId unique id of the request
 */
internal fun Activity.openMyRequestDetail(myRequestId: String) {
    val intent = Intent(this, MyRequestsDetailActivity::class.java).apply {
        putExtra("MY_REQUEST_ID", myRequestId)
    }
    startActivity(intent, null)
}

/**
 * Opens the detail of a request.
 *
 * @param myRequestId unique id of the request
 * @param homeLoanFolderId HL unique id of the request
 */
internal fun Activity.openMyRequestHomeLoanDetail(myRequestId: String, homeLoanFolderId: String) {
    val intent = Intent(this, MyRequestsHomeLoanDetailActivity::class.java).apply {
        putExtra("MY_REQUEST_ID", myRequestId)
        putExtra("EXTRA_HOME_LOAN_FOLDER_ID", homeLoanFolderId)
    }
    startActivity(intent, null)
}

/**
 * Opens the multi-folder page.
 *
 * @param myRequestId unique id of the request
 */
internal fun Activity.openSignatureMultiFolder(myRequestId: String) {
    val intent = Intent(this, SignatureMultiFolderActivity::class.java).apply {
        putExtra("MY_REQUEST_ID", myRequestId)
    }
    startActivity(intent, null)
}

/**
 * Send request redirection.
 *
 * @param myRequestId unique id of the request
 */
internal fun Activity.openRedirection(myRequestId: String, launcher: ActivityResultLauncher<Intent>) {
    val intent = Intent(this, MyRequestsRedirectionActivity::class.java).apply {
        putExtra("MY_REQUEST_ID", myRequestId)
    }
    // Goes through the launcher for the same reason: the redirection screen's result is delivered
    // to the caller's registered callback.
    launcher.launch(intent)
}

/**
 * Launches confirm receipt thanks.
 */
internal fun Activity.openConfirmReceiptThank(mentionTwoText: Int?) {
    val intent = Intent(this, ConfirmReceiptThankActivity::class.java).apply {
        mentionTwoText?.let { putExtra("EXTRA_MENTION_TWO_TEXT", it) }
    }
    startActivity(intent, null)
}

/**
 * Opens a [url] through an ACTION_VIEW intent, showing a toast on failure.
 */
internal fun Activity.openUrl(url: String) {
    // Catches any Exception, including ActivityNotFoundException when no installed app can handle
    // the URI. Uri.parse does little validation, so a malformed url usually fails only at
    // startActivity. On failure the user sees a toast and the error is logged; nothing is
    // rethrown, so the calling screen keeps running.
    try {
        val uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        startActivity(intent)
    } catch (e: Exception) {
        makeToastFromRes(R.string.K)
        Timber.e(e)
    }
}

/*
 * Wraps the launches of the direct debit screens as Activity extension functions, each building an
 * explicit Intent for one target activity and adding the string-keyed extras for that screen. Most
 * of them go through startModalForResult with an ActivityResultLauncher owned by the caller, so
 * results come back through that launcher's callback. The others use startModalActivity and return
 * nothing. The shared filter, search and confirmation activities learn which mode to run in from
 * an enum extra.
 */
package fr.lantabex.pulsar.directdebit.configuration

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import fr.lantabex.pulsar.directdebit.domain.model.ConsentmentMandateType
import fr.lantabex.pulsar.directdebit.ui.common.DirectDebitType
import fr.lantabex.pulsar.directdebit.ui.common.filter.DirectDebitCommonFilterActivity
import fr.lantabex.pulsar.directdebit.ui.common.search.DirectDebitCommonSearchActivity
import fr.lantabex.pulsar.directdebit.ui.companymandates.companymandateconfirmation.DirectDebitCompanyMandateConfirmationActivity
import fr.lantabex.pulsar.directdebit.ui.companymandates.companymandatecreate.DirectDebitCompanyMandateCreateActivity
import fr.lantabex.pulsar.directdebit.ui.companymandates.companymandatedetail.DirectDebitCompanyMandateDetailActivity
import fr.lantabex.pulsar.directdebit.ui.coremandates.coremandatedetail.CoreMandateDetailActivity
import fr.lantabex.pulsar.directdebit.ui.coremandates.coremandatedetailedinformation.CoreMandateDetailedInformationActivity
import fr.lantabex.pulsar.directdebit.ui.main.detail.DirectDebitDetailActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.makeCustomAnimationOptions
import fr.lantabex.pulsar.sdk.utils.extension.android.startModalActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.startModalForResult

/**
 * Unlike the other helpers this one is public, not internal; the detail screen's result is
 * delivered to the launcher passed in.
 */
fun Activity.startDirectDebitDetail(directDebitId: String, launcher: ActivityResultLauncher<Intent>) {
    startModalForResult(
        Intent(this, DirectDebitDetailActivity::class.java)
            .apply {
                putExtra("EXTRA_DIRECT_DEBIT_ID", directDebitId)
            },
        launcher,
    )
}

/**
 * A null launcher selects startModalActivity, so the create screen opens with no result callback;
 * pass a launcher when the caller must react to the outcome.
 */
internal fun Activity.startCompanyMandateCreate(launcher: ActivityResultLauncher<Intent>?) {
    if (launcher != null) {
        startModalForResult(Intent(this, DirectDebitCompanyMandateCreateActivity::class.java), launcher)
    } else {
        startModalActivity(Intent(this, DirectDebitCompanyMandateCreateActivity::class.java))
    }
}

internal fun Activity.startCompanyMandateRevocation(
    launcher: ActivityResultLauncher<Intent>,
    companyMandateId: String,
) {
    // Uses the same confirmation activity as validation; the REVOCATE value of the confirmation
    // type extra selects revocation, and the enum is stored as a Serializable extra.
    startModalForResult(
        Intent(this, DirectDebitCompanyMandateConfirmationActivity::class.java)
            .putExtra("EXTRA_COMPANY_MANDATE_ID", companyMandateId)
            .putExtra(
                "EXTRA_COMPANY_MANDATE_CONFIRMATION_TYPE",
                ConsentmentMandateType.REVOCATE,
            ),
        launcher,
    )
}

internal fun Activity.startCompanyMandateValidation(
    launcher: ActivityResultLauncher<Intent>,
    companyMandateId: String,
) {
    // Unlike the sibling helpers, this calls launcher.launch itself with the options from
    // makeCustomAnimationOptions instead of going through startModalForResult.
    launcher.launch(
        Intent(this, DirectDebitCompanyMandateConfirmationActivity::class.java)
            .putExtra("EXTRA_COMPANY_MANDATE_ID", companyMandateId)
            .putExtra(
                "EXTRA_COMPANY_MANDATE_CONFIRMATION_TYPE",
                ConsentmentMandateType.VALIDATE,
            ),
        makeCustomAnimationOptions(),
    )
}

internal fun Activity.startCompanyMandateDetail(companyMandateId: String, launcher: ActivityResultLauncher<Intent>) {
    startModalForResult(
        Intent(this, DirectDebitCompanyMandateDetailActivity::class.java)
            .apply { putExtra("EXTRA_COMPANY_MANDATE_ID", companyMandateId) },
        launcher,
    )
}

internal fun Activity.startCompanyMandateFilter(launcher: ActivityResultLauncher<Intent>) {
    startModalForResult(
        Intent(this, DirectDebitCommonFilterActivity::class.java).apply {
            // COMPANY_MANDATE tells the shared filter activity which mandate kind to filter; the
            // core variant below sends CORE_MANDATE under the same key.
            putExtra("EXTRA_DIRECT_DEBIT_TYPE", DirectDebitType.COMPANY_MANDATE)
        },
        launcher,
    )
}

internal fun Activity.startCompanyMandateSearch(launcher: ActivityResultLauncher<Intent>) {
    startModalForResult(
        Intent(this, DirectDebitCommonSearchActivity::class.java).apply {
            // Search reuses the same EXTRA_DIRECT_DEBIT_TYPE key and values as the filter helpers.
            putExtra("EXTRA_DIRECT_DEBIT_TYPE", DirectDebitType.COMPANY_MANDATE)
        },
        launcher,
    )
}

internal fun Activity.startCoreMandateFilter(launcher: ActivityResultLauncher<Intent>) {
    startModalForResult(
        Intent(this, DirectDebitCommonFilterActivity::class.java).apply {
            putExtra("EXTRA_DIRECT_DEBIT_TYPE", DirectDebitType.CORE_MANDATE)
        },
        launcher,
    )
}

internal fun Activity.startCoreMandateSearch(launcher: ActivityResultLauncher<Intent>) {
    startModalForResult(
        Intent(this, DirectDebitCommonSearchActivity::class.java).apply {
            putExtra("EXTRA_DIRECT_DEBIT_TYPE", DirectDebitType.CORE_MANDATE)
        },
        launcher,
    )
}

/**
 * The mandate id is sent under EXTRA_COMPANY_MANDATE_ID, the key the company mandate screens also
 * use, together with the account id. No launcher is taken, so no result comes back.
 */
internal fun Activity.startCoreMandateDetail(companyMandateId: String, accountId: String) {
    startModalActivity(
        Intent(this, CoreMandateDetailActivity::class.java).apply {
            putExtra("EXTRA_COMPANY_MANDATE_ID", companyMandateId)
            putExtra("EXTRA_ACCOUNT_ID", accountId)
        },
    )
}

/**
 * Starts the screen with no extras and no result.
 */
internal fun Activity.startCoreMandateDetailedInformation() {
    startModalActivity(Intent(this, CoreMandateDetailedInformationActivity::class.java))
}

package fr.lantabex.pulsar.transfer.ui.controller

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.os.Parcelable
import android.util.Pair
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.core.os.bundleOf
import fr.lantabex.pulsar.sdk.ui.AbstractActivity
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationParameters
import fr.lantabex.pulsar.sdk.utils.extension.android.launchActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.startModal
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.ui.accountcreditlist.TransferAccountCreditListActivity
import fr.lantabex.pulsar.transfer.ui.accountdebitlist.TransferAccountDebitListActivity
import fr.lantabex.pulsar.transfer.ui.creation.TransferCreationActivity
import fr.lantabex.pulsar.transfer.ui.creationdetail.TransferCreationDetailActivity
import fr.lantabex.pulsar.transfer.ui.history.TransferHistoryActivity
import fr.lantabex.pulsar.transfer.ui.historydetail.TransferHistoryDetailActivity
import fr.lantabex.pulsar.transfer.ui.historyedition.TransferHistoryEditionActivity
import fr.lantabex.pulsar.transfer.ui.instantpayment.TransferInstantPaymentActivity
import fr.lantabex.pulsar.transfer.ui.instantpaymentconfiguration.TransferInstantPaymentConfigurationActivity
import fr.lantabex.pulsar.transfer.ui.lifeInsurance.TransferLifeInsuranceActivity
import fr.lantabex.pulsar.transfer.ui.onboarding.OnBoardingActivity
import fr.lantabex.pulsar.transfer.ui.payee.PayeeListActivity
import fr.lantabex.pulsar.transfer.ui.payeenewocr.TransferPayeeNewOCRActivity
import fr.lantabex.pulsar.transfer.ui.paylibtowero.PaylibToWeroActivity
import fr.lantabex.pulsar.transfer.ui.ptopaccounteligiblelist.TransferPtoPAccountEligibleListActivity
import fr.lantabex.pulsar.transfer.ui.ptopaccountsettings.TransferPtoPAccountSettingsActivity
import fr.lantabex.pulsar.transfer.ui.ptopcondition.TransferPtoPConditionActivity
import fr.lantabex.pulsar.transfer.ui.ptopconditiondetail.TransferPtoPConditionDetailActivity
import fr.lantabex.pulsar.transfer.ui.ptopconfiguration.PtoPConfigurationActivity
import fr.lantabex.pulsar.transfer.ui.ptopnewpayee.TransferPtoPNewPayeeActivity
import fr.lantabex.pulsar.transfer.ui.ptoppayeecontactlist.TransferPtoPPayeeContactListActivity
import fr.lantabex.pulsar.transfer.ui.ptoptransfercreation.TransferPtoPCreationActivity
import fr.lantabex.pulsar.transfer.ui.summary.TransferSummaryActivity
import fr.lantabex.pulsar.transfer.ui.wero.sendmoney.contacts.WeroContactsActivity
import fr.lantabex.pulsar.transfer.ui.wero.sendmoney.contactsfilter.WeroContactsFilterActivity
import fr.lantabex.pulsar.transfer.ui.wero.settings.accountlist.WeroConfigurationActivity
import fr.lantabex.pulsar.transfer.ui.wise.currencylist.WiseCurrencyListActivity
import fr.lantabex.pulsar.transfer.ui.wise.faq.WiseFaqActivity
import fr.lantabex.pulsar.transfer.ui.wise.onboarding.WiseOnBoardingActivity
import fr.lantabex.pulsar.transfer.ui.wise.quote.WiseQuoteActivity

object NavigationHelper {

    /**
     * The configuration resolves the key to a screen; any result comes back through the given
     * launcher.
     */
    fun AbstractActivity.navigateWithKey(
        launcher: ActivityResultLauncher<Intent>,
        navigationKey: NavigationKey
    ) {
        pulsarConfiguration.navigateToForResult(
            activity = this,
            key = navigationKey,
            launcher = launcher,
        )
    }

    /**
     * The country code may be null; bundleOf still stores the key, so the target screen sees it
     * with a null value.
     */
    fun AbstractActivity.navigateToPayeeCountrySelection(
        launcher: ActivityResultLauncher<Intent>,
        currentCountryCode: String?
    ) {
        pulsarConfiguration.navigateToForResult(
            activity = this,
            key = NavigationKey.TRANSFER_PAYEE_COUNTRY_SELECTION,
            launcher = launcher,
            parameters = NavigationParameters(
                extras = bundleOf(
                    "TRANSFER_INTENT_PAYEE_COUNTRY_CODE" to currentCountryCode
                )
            )
        )
    }

    /**
     * This always sends true; TransferIntentHelper.isPayeePreFilledIban reads the flag and treats
     * a missing extra as false.
     */
    fun AbstractActivity.navigateToPayeePreFilledIban(
        launcher: ActivityResultLauncher<Intent>,
        navigationKey: NavigationKey
    ) {
        pulsarConfiguration.navigateToForResult(
            activity = this,
            key = navigationKey,
            launcher = launcher,
            parameters = NavigationParameters(
                extras = bundleOf(
                    "TRANSFER_INTENT_PAYEE_PRE_FILLED_IBAN" to true
                )
            )
        )
    }

    /**
     * The payee is passed only by its reference id under "PAYEE_REFERENCE", so the target screen
     * must look it up itself.
     */
    fun AbstractActivity.navigateToPayeeUpdate(
        launcher: ActivityResultLauncher<Intent>,
        referenceId: String,
    ) {
        pulsarConfiguration.navigateToForResult(
            activity = this,
            key = NavigationKey.TRANSFER_PAYEE_UPDATE,
            launcher = launcher,
            parameters = NavigationParameters(
                extras = bundleOf(
                    "PAYEE_REFERENCE" to referenceId
                )
            )
        )
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP finishes every activity above an existing PaylibToWeroActivity in
     * the task, instead of stacking a second one.
     */
    fun openPaylibToWero(activity: Activity) {
        activity.startModal(
            Intent(activity, PaylibToWeroActivity::class.java),
            Intent.FLAG_ACTIVITY_CLEAR_TOP,
            null
        )
    }

    fun openPayeeList(activity: Activity) {
        activity.startActivity(Intent(activity, PayeeListActivity::class.java), null)
    }

    fun Activity.openPayeeNewOcr(launcher: ActivityResultLauncher<Intent>) {
        launcher.launch(Intent(this, TransferPayeeNewOCRActivity::class.java))
    }

    fun openDocumentPicker(launcher: ActivityResultLauncher<Intent>) {
        Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            type = "*/*"
            launcher.launch(this)
        }
    }

    /**
     * The reader also defaults this flag to false, so leaving isEnrollment out and passing false
     * reach the same state.
     */
    fun Activity.openPtoPAccountEligibleList(
        launcher: ActivityResultLauncher<Intent>,
        isEnrollment: Boolean = false
    ) {
        val intent = Intent(this, TransferPtoPAccountEligibleListActivity::class.java).apply {
            putExtra("TRANSFER_INTENT_PTOP_ACCOUNT_ELIGIBLE_LIST_IS_ENROLLMENT", isEnrollment)
        }
        launcher.launch(intent)
    }

    fun Activity.openAccountCreditListForResult(launcher: ActivityResultLauncher<Intent>) {
        launcher.launch(Intent(this, TransferAccountCreditListActivity::class.java))
    }

    fun Activity.openAccountDebitListForResult(launcher: ActivityResultLauncher<Intent>) {
        launcher.launch(Intent(this, TransferAccountDebitListActivity::class.java))
    }

    fun Activity.openOnBoardingForResult(launcher: ActivityResultLauncher<Intent>) {
        launcher.launch(Intent(this, OnBoardingActivity::class.java))
    }

    fun Activity.openTransferCreationDetailForResult(
        launcher: ActivityResultLauncher<Intent>
    ) {
        launcher.launch(Intent(this, TransferCreationDetailActivity::class.java))
    }

    /**
     * As with openPaylibToWero, CLEAR_TOP brings back an existing TransferLifeInsuranceActivity
     * and drops the screens above it.
     */
    fun openLifeInsuranceClearingTask(activity: Activity) {
        activity.startModal(
            Intent(activity, TransferLifeInsuranceActivity::class.java),
            Intent.FLAG_ACTIVITY_CLEAR_TOP,
            null
        )
    }

    fun openTransferHistory(activity: Activity) {
        activity.startActivity(Intent(activity, TransferHistoryActivity::class.java), null)
    }

    /**
     * The id is stored under "TRANSFER_ID_INTENT"; the detail screen must read that exact key.
     */
    fun openTransferHistoryDetail(
        activity: Activity,
        transferId: String,
        launcher: ActivityResultLauncher<Intent>,
    ) {
        val intent = Intent(activity, TransferHistoryDetailActivity::class.java).apply {
            putExtra("TRANSFER_ID_INTENT", transferId)
        }
        activity.launchActivity(intent, launcher)
    }

    fun openTransferHistoryEdition(activity: Activity, launcher: ActivityResultLauncher<Intent>) {
        val intent = Intent(activity, TransferHistoryEditionActivity::class.java)
        activity.launchActivity(intent, launcher)
    }

    fun Activity.openInstantPaymentForResult(
        launcher: ActivityResultLauncher<Intent>
    ) {
        launcher.launch(Intent(this, TransferInstantPaymentActivity::class.java))
    }

    fun openInstantPaymentConfiguration(activity: Activity) {
        activity.startActivity(Intent(activity, TransferInstantPaymentConfigurationActivity::class.java), null)
    }

    fun openTransferCreationForResult(
        activity: Activity,
        launcher: ActivityResultLauncher<Intent>,
    ) {
        val intent = Intent(activity, TransferCreationActivity::class.java)
        activity.launchActivity(intent, launcher)
    }

    /**
     * The shared views animate into the creation screen, whose views must carry the same
     * transition names for the animation to match them.
     */
    fun openTransferCreationWithSharedElements(
        activity: Activity,
        sharedAmount: View,
        sharedTransferTitle: View,
    ) {
        val options = createSharedTransitionOptions(
            sharedAmount = sharedAmount,
            sharedTransferTitle = sharedTransferTitle,
            activity = activity,
        )
        activity.startActivity(Intent(activity, TransferCreationActivity::class.java), options.toBundle())
    }

    fun openPtoPConfiguration(activity: Activity) {
        activity.startActivity(Intent(activity, PtoPConfigurationActivity::class.java), null)
    }

    fun Activity.openPtoPNewPayee(launcher: ActivityResultLauncher<Intent>) {
        launcher.launch(Intent(this, TransferPtoPNewPayeeActivity::class.java))
    }

    fun Activity.openPtoPNewPayeeForResult(launcher: ActivityResultLauncher<Intent>) {
        val intent = Intent(this, TransferPtoPNewPayeeActivity::class.java)
        launcher.launch(intent)
    }

    fun Activity.openPtoPPayeeContactList(launcher: ActivityResultLauncher<Intent>) {
        val intent = Intent(this, TransferPtoPPayeeContactListActivity::class.java)
        launcher.launch(intent)
    }

    // region Transfer P2P

    fun openPtoPConditionForResult(activity: Activity, launcher: ActivityResultLauncher<Intent>) {
        // False is written explicitly, though a missing extra would also read as false.
        val intent = Intent(activity, TransferPtoPConditionActivity::class.java).apply {
            putExtra("TRANSFER_INTENT_PTOP_MAKE_TRANSFER_AFTER_ENROLLMENT", false)
        }
        activity.launchActivity(intent, launcher)
    }

    /**
     * Same intent as openPtoPConditionAfterEnrollmentDirect; the flag is true so the flow goes on
     * to a transfer after enrollment.
     */
    fun openPtoPConditionAfterEnrollment(activity: Activity) {
        val intent = Intent(activity, TransferPtoPConditionActivity::class.java).apply {
            putExtra("TRANSFER_INTENT_PTOP_MAKE_TRANSFER_AFTER_ENROLLMENT", true)
        }
        activity.startActivity(intent, null)
    }

    fun openPtoPConditionDetail(activity: Activity) {
        activity.startActivity(Intent(activity, TransferPtoPConditionDetailActivity::class.java), null)
    }

    fun openPtoPConditionDetailForTransfer(
        activity: Activity,
        previousIntent: Intent,
        launcher: ActivityResultLauncher<Intent>
    ) {
        // Carry over the TRANSFER_INTENT_PTOP_MAKE_TRANSFER_AFTER_ENROLLMENT value of the previous screen
        val intent = Intent(activity, TransferPtoPConditionDetailActivity::class.java).apply {
            // A missing extra on the previous intent is forwarded as an explicit false.
            putExtra(
                "TRANSFER_INTENT_PTOP_MAKE_TRANSFER_AFTER_ENROLLMENT",
                TransferIntentHelper.isMakeTransferAfterPtoPEnrollment(previousIntent)
            )
        }
        activity.launchActivity(intent, launcher)
    }

    fun openPtoPAccountSettings(activity: Activity) {
        val intent = Intent(activity, TransferPtoPAccountSettingsActivity::class.java).apply {
            putExtra("TRANSFER_INTENT_PTOP_ACCOUNT_SETTINGS_IS_ENROLLMENT", false)
        }
        activity.startActivity(intent, null)
    }

    /**
     * Marks the settings screen as part of enrollment and forwards the make-transfer flag, so the
     * flow can continue after enrollment ends.
     */
    fun openPtoPAccountSettingsAfterEnrollment(
        activity: Activity,
        previousIntent: Intent,
        launcher: ActivityResultLauncher<Intent>
    ) {
        val intent = Intent(activity, TransferPtoPAccountSettingsActivity::class.java).apply {
            putExtra("TRANSFER_INTENT_PTOP_ACCOUNT_SETTINGS_IS_ENROLLMENT", true)
            putExtra(
                "TRANSFER_INTENT_PTOP_MAKE_TRANSFER_AFTER_ENROLLMENT",
                TransferIntentHelper.isMakeTransferAfterPtoPEnrollment(previousIntent)
            )
        }
        activity.launchActivity(intent, launcher)
    }

    /**
     * Behaves exactly like openPtoPConditionAfterEnrollment: same activity, same extra, no
     * launcher.
     */
    fun openPtoPConditionAfterEnrollmentDirect(activity: Activity) {
        val intent = Intent(activity, TransferPtoPConditionActivity::class.java).apply {
            putExtra("TRANSFER_INTENT_PTOP_MAKE_TRANSFER_AFTER_ENROLLMENT", true)
        }
        activity.startActivity(intent, null)
    }

    fun openPtoPCreation(activity: Activity) {
        activity.startActivity(Intent(activity, TransferPtoPCreationActivity::class.java), null)
    }

    /**
     * Starts the same activity, with no extras, as openPtoPCreation.
     */
    fun openPtoPCreationWithoutResult(activity: Activity) {
        activity.startActivity(Intent(activity, TransferPtoPCreationActivity::class.java), null)
    }

    fun openPtoPCreationWithSharedElements(
        activity: Activity,
        sharedAmount: View,
        sharedTransferTitle: View,
    ) {
        val options = createSharedTransitionOptions(
            sharedAmount = sharedAmount,
            sharedTransferTitle = sharedTransferTitle,
            activity = activity,
        )
        activity.startActivity(Intent(activity, TransferPtoPCreationActivity::class.java), options.toBundle())
    }

    fun Activity.openSummaryForResult(launcher: ActivityResultLauncher<Intent>) {
        launcher.launch(Intent(this, TransferSummaryActivity::class.java))
    }
    // endregion Transfer P2P

    // region Wero
    fun openWeroConfiguration(activity: Activity) {
        activity.startActivity(Intent(activity, WeroConfigurationActivity::class.java), null)
    }

    /**
     * The two Wero contact launchers differ only in the TRANSFER_WERO_IS_PERMISSION_ENABLE value
     * they pass.
     */
    fun openWeroContactsWithoutPermission(activity: Activity, launcher: ActivityResultLauncher<Intent>) {
        val intent = Intent(activity, WeroContactsActivity::class.java).apply {
            putExtra("TRANSFER_WERO_IS_PERMISSION_ENABLE", false)
        }
        activity.launchActivity(intent, launcher)
    }

    fun openWeroContactsWithPermission(activity: Activity, launcher: ActivityResultLauncher<Intent>) {
        val intent = Intent(activity, WeroContactsActivity::class.java).apply {
            putExtra("TRANSFER_WERO_IS_PERMISSION_ENABLE", true)
        }
        activity.launchActivity(intent, launcher)
    }

    fun openWeroContactsFilter(activity: Activity, launcher: ActivityResultLauncher<Intent>, contacts: List<Parcelable>) {
        val intent = Intent(activity, WeroContactsFilterActivity::class.java).apply {
            // putParcelableArrayListExtra needs an ArrayList, so the list is copied; every contact
            // is marshalled into the intent, so a long list makes the intent larger.
            putParcelableArrayListExtra("TRANSFER_WERO_CONTACTS_LIST", ArrayList(contacts))
        }
        activity.launchActivity(intent, launcher)
    }
    // endregion Wero

    // region Wise
    fun Activity.openWiseCurrencyList(launcher: ActivityResultLauncher<Intent>) {
        launcher.launch(Intent(this, WiseCurrencyListActivity::class.java))
    }

    fun openWiseFaq(activity: Activity) {
        activity.startActivity(Intent(activity, WiseFaqActivity::class.java), null)
    }

    fun openWiseOnBoarding(activity: Activity) {
        activity.startActivity(Intent(activity, WiseOnBoardingActivity::class.java), null)
    }

    fun openWiseQuote(activity: Activity) {
        activity.startActivity(Intent(activity, WiseQuoteActivity::class.java), null)
    }
    // endregion Wise

    // region Shared transition
    private fun createSharedTransitionOptions(
        sharedAmount: View,
        activity: Activity,
        sharedTransferTitle: View,
    ): ActivityOptions {
        // These are android.util.Pair, not Kotlin pairs, because makeSceneTransitionAnimation
        // takes that type; each string resource is the shared element name of its view.
        return ActivityOptions.makeSceneTransitionAnimation(
            activity,
            Pair(sharedAmount, activity.getString(R.string.h0)),
            Pair(sharedTransferTitle, activity.getString(R.string.B4)),
        )
    }
    // endregion Shared transition
}

/*
 * Routes the transfer module to its screens. Most functions build an explicit Intent for one
 * activity, add the boolean, string or parcelable extras that screen reads, and start it in one of
 * three ways. Screens whose outcome the caller needs go through an ActivityResultLauncher, either
 * directly with launch or through the launchActivity extension. Other screens use startActivity
 * with a null options bundle, and four functions hand a NavigationKey to the activity's
 * pulsarConfiguration instead of naming a class. The extras keys are plain string literals that
 * TransferIntentHelper reads back, so renaming a key on one side means renaming it on the other;
 * the object holds no state.
 */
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
import fr.lantabex.pulsar.sdk.utils.extension.android.startModalActivity
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.ui.accountcreditlist.TransferAccountCreditListActivity
import fr.lantabex.pulsar.transfer.ui.accountdebitlist.TransferAccountDebitListActivity
import fr.lantabex.pulsar.transfer.ui.creation.TransferCreationActivity
import fr.lantabex.pulsar.transfer.ui.epiaccounteligibilitylist.EpiAccountEligibilityListActivity
import fr.lantabex.pulsar.transfer.ui.epiaccountsettings.EpiAccountSettingsActivity
import fr.lantabex.pulsar.transfer.ui.epicondition.EpiConditionActivity
import fr.lantabex.pulsar.transfer.ui.epiconditiondetail.EpiConditionDetailActivity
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
     * Passes the caller's key straight through, so the destination is whatever
     * pulsarConfiguration.navigateToForResult maps that key to; the launcher is handed along with
     * it and no extra parameters are added.
     */
    fun navigateWithKey(
        activity: AbstractActivity,
        launcher: ActivityResultLauncher<Intent>,
        navigationKey: NavigationKey
    ) {
        activity.pulsarConfiguration.navigateToForResult(
            activity = activity,
            key = navigationKey,
            launcher = launcher,
        )
    }

    /**
     * Opens the keyed country-selection screen with the current country under
     * TRANSFER_INTENT_PAYEE_COUNTRY_CODE; bundleOf still writes the key when currentCountryCode is
     * null, storing a null entry rather than leaving the key out.
     */
    fun navigateToPayeeCountrySelection(
        activity: AbstractActivity,
        launcher: ActivityResultLauncher<Intent>,
        currentCountryCode: String?
    ) {
        activity.pulsarConfiguration.navigateToForResult(
            activity = activity,
            key = NavigationKey.TRANSFER_PAYEE_COUNTRY_SELECTION,
            launcher = launcher,
            navigationParameters = NavigationParameters(
                bundle = bundleOf(
                    "TRANSFER_INTENT_PAYEE_COUNTRY_CODE" to currentCountryCode
                )
            )
        )
    }

    /**
     * Uses the same keyed route as navigateWithKey but adds TRANSFER_INTENT_PAYEE_PRE_FILLED_IBAN
     * = true; TransferIntentHelper.isPayeePreFilledIban reads that key, and its absence reads as
     * false.
     */
    fun navigateToPayeePreFilledIban(
        activity: AbstractActivity,
        launcher: ActivityResultLauncher<Intent>,
        navigationKey: NavigationKey
    ) {
        activity.pulsarConfiguration.navigateToForResult(
            activity = activity,
            key = navigationKey,
            launcher = launcher,
            navigationParameters = NavigationParameters(
                bundle = bundleOf(
                    "TRANSFER_INTENT_PAYEE_PRE_FILLED_IBAN" to true
                )
            )
        )
    }

    /**
     * Sends referenceId under PAYEE_REFERENCE to the keyed payee-update screen; unlike the country
     * code above, this value is non-null by type.
     */
    fun navigateToPayeeUpdate(
        activity: AbstractActivity,
        launcher: ActivityResultLauncher<Intent>,
        referenceId: String,
    ) {
        activity.pulsarConfiguration.navigateToForResult(
            activity = activity,
            key = NavigationKey.TRANSFER_PAYEE_UPDATE,
            launcher = launcher,
            navigationParameters = NavigationParameters(
                bundle = bundleOf(
                    "PAYEE_REFERENCE" to referenceId
                )
            )
        )
    }

    /**
     * Gives the startModalActivity extension the intent, FLAG_ACTIVITY_CLEAR_TOP and a null third
     * argument. Under the platform meaning of that flag, an existing PaylibToWeroActivity in the
     * task is brought forward with the activities above it closed, rather than stacked a second
     * time.
     */
    fun openPaylibToWero(activity: Activity) {
        activity.startModalActivity(
            Intent(activity, PaylibToWeroActivity::class.java),
            Intent.FLAG_ACTIVITY_CLEAR_TOP,
            null
        )
    }

    /**
     * The two-argument startActivity with a null options bundle behaves like the plain
     * one-argument call: no transition options, and no result comes back to the caller.
     */
    fun openPayeeList(activity: Activity) {
        activity.startActivity(Intent(activity, PayeeListActivity::class.java), null)
    }

    /**
     * Whatever the OCR screen returns goes to the callback the launcher was registered with, not
     * to this helper.
     */
    fun openPayeeNewOcr(activity: Activity, launcher: ActivityResultLauncher<Intent>) {
        launcher.launch(Intent(activity, TransferPayeeNewOCRActivity::class.java))
    }

    fun openDocumentPicker(launcher: ActivityResultLauncher<Intent>) {
        // The intent is implicit, so the system document picker answers it rather than a screen of
        // this app; the chosen document comes back through the launcher.
        Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            type = "*/*"
            launcher.launch(this)
        }
    }

    fun openPtoPAccountEligibleList(
        activity: Activity,
        launcher: ActivityResultLauncher<Intent>,
        isEnrollment: Boolean = false
    ) {
        // isEnrollment defaults to false but is always written, and
        // isPtoPAccountEligibleListEnrollment reads it back; a missing extra would also read as
        // false.
        val intent = Intent(activity, TransferPtoPAccountEligibleListActivity::class.java).apply {
            putExtra("TRANSFER_INTENT_PTOP_ACCOUNT_ELIGIBLE_LIST_IS_ENROLLMENT", isEnrollment)
        }
        launcher.launch(intent)
    }

    fun openAccountCreditListForResult(activity: Activity, launcher: ActivityResultLauncher<Intent>) {
        launcher.launch(Intent(activity, TransferAccountCreditListActivity::class.java))
    }

    fun openAccountDebitListForResult(activity: Activity, launcher: ActivityResultLauncher<Intent>) {
        launcher.launch(Intent(activity, TransferAccountDebitListActivity::class.java))
    }

    fun openOnBoardingForResult(activity: Activity, launcher: ActivityResultLauncher<Intent>) {
        launcher.launch(Intent(activity, OnBoardingActivity::class.java))
    }

    fun openTransferCreationDetailForResult(
        activity: Activity,
        launcher: ActivityResultLauncher<Intent>
    ) {
        launcher.launch(Intent(activity, TransferCreationDetailActivity::class.java))
    }

    /**
     * Uses the same clear-top modal launch as openPaylibToWero, aimed at the life-insurance
     * screen.
     */
    fun openLifeInsuranceClearingTask(activity: Activity) {
        activity.startModalActivity(
            Intent(activity, TransferLifeInsuranceActivity::class.java),
            Intent.FLAG_ACTIVITY_CLEAR_TOP,
            null
        )
    }

    fun openTransferHistory(activity: Activity) {
        activity.startActivity(Intent(activity, TransferHistoryActivity::class.java), null)
    }

    fun openTransferHistoryDetail(
        activity: Activity,
        transferId: String,
        launcher: ActivityResultLauncher<Intent>,
    ) {
        // transferId travels under TRANSFER_ID_INTENT, and the launchActivity extension receives
        // both the intent and the launcher.
        val intent = Intent(activity, TransferHistoryDetailActivity::class.java).apply {
            putExtra("TRANSFER_ID_INTENT", transferId)
        }
        activity.launchActivity(intent, launcher)
    }

    fun openTransferHistoryEdition(activity: Activity, launcher: ActivityResultLauncher<Intent>) {
        val intent = Intent(activity, TransferHistoryEditionActivity::class.java)
        activity.launchActivity(intent, launcher)
    }

    fun openInstantPaymentForResult(
        activity: Activity,
        launcher: ActivityResultLauncher<Intent>
    ) {
        launcher.launch(Intent(activity, TransferInstantPaymentActivity::class.java))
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

    fun openTransferCreationWithSharedElements(
        activity: Activity,
        sharedAmount: View,
        sharedTransferTitle: View,
    ) {
        // The transition names come from R.string.h0 and R.string.B4. The creation screen's
        // matching views must carry the same names, or the platform finds no shared elements to
        // animate.
        val options = createSharedTransitionOptions(
            sharedAmount = sharedAmount,
            sharedTransferTitle = sharedTransferTitle,
            activity = activity,
        )
        // Unlike openTransferCreationForResult, this start carries the transition bundle and no
        // launcher, so nothing is returned to the caller.
        activity.startActivity(Intent(activity, TransferCreationActivity::class.java), options.toBundle())
    }

    fun openPtoPConfiguration(activity: Activity) {
        activity.startActivity(Intent(activity, PtoPConfigurationActivity::class.java), null)
    }

    fun openPtoPNewPayee(activity: Activity, launcher: ActivityResultLauncher<Intent>) {
        launcher.launch(Intent(activity, TransferPtoPNewPayeeActivity::class.java))
    }

    fun openPtoPNewPayeeForResult(activity: Activity, launcher: ActivityResultLauncher<Intent>) {
        val intent = Intent(activity, TransferPtoPNewPayeeActivity::class.java)
        launcher.launch(intent)
    }

    fun openPtoPPayeeContactList(activity: Activity, launcher: ActivityResultLauncher<Intent>) {
        val intent = Intent(activity, TransferPtoPPayeeContactListActivity::class.java)
        launcher.launch(intent)
    }

    // region Transfer P2P

    fun openPtoPConditionForResult(activity: Activity, launcher: ActivityResultLauncher<Intent>) {
        // Writes false explicitly; isMakeTransferAfterPtoPEnrollment would also return false if
        // the key were absent, so both read the same.
        val intent = Intent(activity, TransferPtoPConditionActivity::class.java).apply {
            putExtra("TRANSFER_INTENT_PTOP_MAKE_TRANSFER_AFTER_ENROLLMENT", false)
        }
        activity.launchActivity(intent, launcher)
    }

    fun openPtoPConditionAfterEnrollment(activity: Activity) {
        // Opens the same condition screen with the flag set to true, started with startActivity,
        // so the caller gets no result back.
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
            // TransferIntentHelper returns false when previousIntent never carried the flag, so
            // the detail screen always receives an explicit boolean.
            putExtra(
                "TRANSFER_INTENT_PTOP_MAKE_TRANSFER_AFTER_ENROLLMENT",
                TransferIntentHelper.isMakeTransferAfterPtoPEnrollment(previousIntent)
            )
        }
        activity.launchActivity(intent, launcher)
    }

    fun openPtoPAccountSettings(activity: Activity) {
        // Account settings opens in two modes. Here the enrollment flag is false and no launcher
        // is used; openPtoPAccountSettingsAfterEnrollment sets the flag to true, forwards the
        // make-transfer flag and starts the screen with a launcher.
        val intent = Intent(activity, TransferPtoPAccountSettingsActivity::class.java).apply {
            putExtra("TRANSFER_INTENT_PTOP_ACCOUNT_SETTINGS_IS_ENROLLMENT", false)
        }
        activity.startActivity(intent, null)
    }

    fun openPtoPAccountSettingsAfterEnrollment(
        activity: Activity,
        previousIntent: Intent,
        launcher: ActivityResultLauncher<Intent>
    ) {
        val intent = Intent(activity, TransferPtoPAccountSettingsActivity::class.java).apply {
            putExtra("TRANSFER_INTENT_PTOP_ACCOUNT_SETTINGS_IS_ENROLLMENT", true)
            // The make-transfer value is copied from previousIntent, with false if it was missing,
            // so the flag set on an earlier screen carries over to the settings screen.
            putExtra(
                "TRANSFER_INTENT_PTOP_MAKE_TRANSFER_AFTER_ENROLLMENT",
                TransferIntentHelper.isMakeTransferAfterPtoPEnrollment(previousIntent)
            )
        }
        activity.launchActivity(intent, launcher)
    }

    fun openPtoPConditionAfterEnrollmentDirect(activity: Activity) {
        val intent = Intent(activity, TransferPtoPConditionActivity::class.java).apply {
            putExtra("TRANSFER_INTENT_PTOP_MAKE_TRANSFER_AFTER_ENROLLMENT", true)
        }
        activity.startActivity(intent, null)
    }

    fun openPtoPCreation(activity: Activity) {
        activity.startActivity(Intent(activity, TransferPtoPCreationActivity::class.java), null)
    }

    fun openPtoPCreationWithoutResult(activity: Activity) {
        activity.startActivity(Intent(activity, TransferPtoPCreationActivity::class.java), null)
    }

    fun openPtoPCreationWithSharedElements(
        activity: Activity,
        sharedAmount: View,
        sharedTransferTitle: View,
    ) {
        // Shares createSharedTransitionOptions with openTransferCreationWithSharedElements, so
        // both creation screens must use the same two transition names on their amount and title
        // views.
        val options = createSharedTransitionOptions(
            sharedAmount = sharedAmount,
            sharedTransferTitle = sharedTransferTitle,
            activity = activity,
        )
        activity.startActivity(Intent(activity, TransferPtoPCreationActivity::class.java), options.toBundle())
    }

    fun openSummaryForResult(activity: Activity, launcher: ActivityResultLauncher<Intent>) {
        launcher.launch(Intent(activity, TransferSummaryActivity::class.java))
    }
    // endregion Transfer P2P

    // region Wero
    fun openEpiConditionDetail(activity: Activity) {
        // Opens the condition-detail screen without EXTRA_CGU_IS_VALIDATION; openEpiCgu targets
        // the same activity and sets that extra explicitly.
        activity.startActivity(Intent(activity, EpiConditionDetailActivity::class.java), null)
    }

    fun openEpiEnrollment(activity: Activity) {
        activity.startActivity(Intent(activity, EpiConditionActivity::class.java), null)
    }

    /**
     * The conditions (EULA) screen; isValidation asks for the approval buttons.
     */
    fun openEpiCgu(activity: Activity, isValidation: Boolean) {
        val intent = Intent(activity, EpiConditionDetailActivity::class.java).apply {
            putExtra("EXTRA_CGU_IS_VALIDATION", isValidation)
        }
        activity.startActivity(intent, null)
    }

    /**
     * The EPI settings screen; withAdhesion is true on the enrollment route (after the EULA).
     */
    fun openEpiInformations(activity: Activity, withAdhesion: Boolean) {
        val intent = Intent(activity, EpiAccountSettingsActivity::class.java).apply {
            putExtra("TRANSFER_INTENT_EPI_WITH_ADHESION", withAdhesion)
        }
        activity.startActivity(intent, null)
    }

    fun goToAccounts(activity: Activity, launcher: ActivityResultLauncher<Intent>) {
        // Of the Epi functions in this region, only this one passes a launcher, through
        // launchActivity; the others use startActivity.
        activity.launchActivity(Intent(activity, EpiAccountEligibilityListActivity::class.java), launcher)
    }

    fun openWeroConfiguration(activity: Activity) {
        activity.startActivity(Intent(activity, WeroConfigurationActivity::class.java), null)
    }

    fun openWeroContactsWithoutPermission(activity: Activity, launcher: ActivityResultLauncher<Intent>) {
        // The two contacts entry points differ only in TRANSFER_WERO_IS_PERMISSION_ENABLE, which
        // is false here and true in openWeroContactsWithPermission.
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
            // putParcelableArrayListExtra takes an ArrayList, so the incoming List is copied into
            // a new ArrayList first. The element type is Parcelable, so every element can be
            // written into the intent.
            putParcelableArrayListExtra("TRANSFER_WERO_CONTACTS_LIST", ArrayList(contacts))
        }
        activity.launchActivity(intent, launcher)
    }
    // endregion Wero

    // region Wise
    fun openWiseCurrencyList(activity: Activity, launcher: ActivityResultLauncher<Intent>) {
        // Among the Wise screens, only the currency list is started through a launcher; FAQ,
        // onboarding and quote use startActivity.
        launcher.launch(Intent(activity, WiseCurrencyListActivity::class.java))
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
        // android.util.Pair is used here because makeSceneTransitionAnimation takes that type.
        // Each pair ties a view to the transition name read from a string resource: h0 for the
        // amount view and B4 for the title view.
        return ActivityOptions.makeSceneTransitionAnimation(
            activity,
            Pair(sharedAmount, activity.getString(R.string.h0)),
            Pair(sharedTransferTitle, activity.getString(R.string.B4)),
        )
    }
    // endregion Shared transition
}

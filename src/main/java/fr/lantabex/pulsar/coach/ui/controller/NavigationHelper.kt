/*
 * Top-level helpers that open the coach screens from any Activity. Each one builds an explicit
 * Intent for its target activity class and puts its arguments under keys from CoachIntentHelper.
 * Most then start the Intent with startActivity and no options bundle, and the receiving activity
 * must read the same keys back. One helper hands the Intent to an ActivityResultLauncher instead,
 * and the carousel helper also overrides the transition animation after starting.
 */
package fr.lantabex.pulsar.coach.ui.controller

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.domain.usecase.carousel.CarouselSource
import fr.lantabex.pulsar.coach.ui.carousel.CoachTransactionsCarouselActivity
import fr.lantabex.pulsar.coach.ui.notifications.accountamount.CoachNotificationsAccountAmountSettingsActivity
import fr.lantabex.pulsar.coach.ui.notifications.accountschoice.standard.CoachNotificationsAccountsChoiceActivity
import fr.lantabex.pulsar.coach.ui.notifications.accountschoice.validation.CoachNotificationsAccountsChoiceValidationActivity
import fr.lantabex.pulsar.coach.ui.notifications.cardschoice.CoachNotificationsCardsChoiceActivity
import fr.lantabex.pulsar.coach.ui.notifications.cardsfornoneuroineeechoice.CoachNotificationsCardsForNonEuroInEEEChoiceActivity
import fr.lantabex.pulsar.coach.ui.notifications.detail.CoachNotificationsDetailActivity
import fr.lantabex.pulsar.coach.ui.notifications.outstandingsettings.CoachNotificationsCardsOutstandingSettingsActivity
import fr.lantabex.pulsar.coach.ui.notifications.transactionssettings.CoachNotificationsTransactionsSettingsActivity
import fr.lantabex.pulsar.coach.ui.subscriptions.details.SubscriptionsDetailsActivity
import fr.lantabex.pulsar.coach.ui.transaction.CoachTransactionActivity
import fr.lantabex.pulsar.coach.ui.transaction.CoachTransactionSource

/**
 * The index travels as an Int extra, so the target screen must read it with the same key and type.
 */
fun openAccountAmountSettings(activity: Activity, index: Int) {
    val intent = Intent(activity, CoachNotificationsAccountAmountSettingsActivity::class.java)
    intent.putExtra(CoachIntentHelper.ACCOUNT_AMOUNT_INDEX_INTENT_EXTRA_TAG, index)
    activity.startActivity(intent, null)
}

fun openAccountsChoice(activity: Activity) {
    val intent = Intent(activity, CoachNotificationsAccountsChoiceActivity::class.java)
    activity.startActivity(intent, null)
}

/**
 * This goes through the caller's launcher, not startActivity, so the result comes back to the
 * callback the caller registered with that launcher, which must already be registered.
 */
fun Activity.launchAccountsChoiceValidation(launcher: ActivityResultLauncher<Intent>) {
    launcher.launch(Intent(this, CoachNotificationsAccountsChoiceValidationActivity::class.java))
}

fun openCardsChoice(activity: Activity) {
    val intent = Intent(activity, CoachNotificationsCardsChoiceActivity::class.java)
    activity.startActivity(intent, null)
}

/**
 * A null autoChoice leaves the extra out entirely, so the target can tell "not given" apart from
 * an explicit false.
 */
fun openCardsForNonEuroInEEEChoice(activity: Activity, autoChoice: Boolean?) {
    val intent = Intent(activity, CoachNotificationsCardsForNonEuroInEEEChoiceActivity::class.java)
    autoChoice?.let {
        intent.putExtra(CoachIntentHelper.COACH_CARD_SELECTION_AUTO_CHOICE, it)
    }
    activity.startActivity(intent, null)
}

fun openCardsOutstandingSettings(activity: Activity) {
    val intent = Intent(activity, CoachNotificationsCardsOutstandingSettingsActivity::class.java)
    activity.startActivity(intent, null)
}

fun openNotificationsDetail(activity: Activity) {
    val intent = Intent(activity, CoachNotificationsDetailActivity::class.java)
    activity.startActivity(intent, null)
}

fun openTransactionsSettings(activity: Activity, index: Int) {
    val intent = Intent(activity, CoachNotificationsTransactionsSettingsActivity::class.java)
    intent.putExtra(CoachIntentHelper.TRANSACTIONS_SETTINGS_INDEX_INTENT_EXTRA_TAG, index)
    activity.startActivity(intent, null)
}

/**
 * source is stored with putExtra, so CoachTransactionSource must be a type Intent accepts as an
 * extra.
 */
fun openTransaction(activity: Activity, source: CoachTransactionSource) {
    val intent = Intent(activity, CoachTransactionActivity::class.java)
    intent.putExtra(CoachIntentHelper.TRANSACTION_SOURCE_INDEX_INTENT_EXTRA_TAG, source)
    activity.startActivity(intent, null)
}

fun openSubscriptionDetails(activity: Activity, merchantId: String) {
    val intent = Intent(activity, SubscriptionsDetailsActivity::class.java)
    intent.putExtra(CoachIntentHelper.SUBSCRIPTION_MERCHANT_ID_INTENT_EXTRA_TAG, merchantId)
    activity.startActivity(intent, null)
}

/**
 * All four values go into one Intent. Total and loaded counts are put in the opposite order from
 * the parameter list, which does not matter because extras are keyed.
 */
fun openTransactionsCarousel(
    activity: Activity,
    transactionId: Int,
    alreadyLoadedCount: Int,
    transactionTotalCount: Int,
    source: CarouselSource
) {
    val intent = Intent(activity, CoachTransactionsCarouselActivity::class.java).apply {
        putExtra(CoachIntentHelper.EXTRA_TRANSACTION_ID, transactionId)
        putExtra(CoachIntentHelper.EXTRA_TRANSACTION_TOTAL_COUNT, transactionTotalCount)
        putExtra(CoachIntentHelper.EXTRA_TRANSACTION_ALREADY_LOADED_COUNT, alreadyLoadedCount)
        putExtra(CoachIntentHelper.EXTRA_CAROUSEL_SOURCE, source)
    }
    activity.startActivity(intent, null)
    // overridePendingTransition applies to the transition just started, so it must follow
    // startActivity. The same animation resource is used for both enter and exit.
    activity.overridePendingTransition(R.anim.b, R.anim.b)
}

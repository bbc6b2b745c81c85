/*
 * Builds explicit Intents for the card feature's screens and starts them from a calling Activity
 * or Fragment, passing each screen's inputs as string-keyed extras that the receiving screen has
 * to read under the same key strings. Navigation takes one of three routes: plain startActivity,
 * the SDK's startModalActivity and startModalForResult extensions (which take launch flags and an
 * optional Bundle), or launching directly on a caller-supplied ActivityResultLauncher. Only the
 * launcher-based routes hand a result back to the caller. The object keeps no state, so methods
 * can be called in any order. A few methods also finish the caller or override the screen
 * transition right after starting the next screen.
 */
package fr.lantabex.pulsar.cards.ui.controller

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.domain.model.card.CardEntity
import fr.lantabex.pulsar.cards.domain.model.card.CardExtraType
import fr.lantabex.pulsar.cards.ui.blocking.CardBlockingActivity
import fr.lantabex.pulsar.cards.ui.cardinfodetail.CardInfoDetailActivity
import fr.lantabex.pulsar.cards.ui.digitalcard.CardActivationActivity
import fr.lantabex.pulsar.cards.ui.digitalcard.DigitalCardDisplayActivity
import fr.lantabex.pulsar.cards.ui.digitalcard.eula.CardEulaActivity
import fr.lantabex.pulsar.cards.ui.ecb.amountdetail.ECBAmountDetailActivity
import fr.lantabex.pulsar.cards.ui.ecb.creation.cardselection.ECBCreationCardSelectionActivity
import fr.lantabex.pulsar.cards.ui.ecb.creation.cgudisclaimer.ECBCreationCGUDisclaimerActivity
import fr.lantabex.pulsar.cards.ui.ecb.creation.settings.ECBCreationSettingsActivity
import fr.lantabex.pulsar.cards.ui.ecb.creation.typeselection.ECBCreationTypeSelectionActivity
import fr.lantabex.pulsar.cards.ui.ecb.subscription.CardSubscriptionECBActivity
import fr.lantabex.pulsar.cards.ui.ecb.subscription.cardselection.CardSelectionECBActivity
import fr.lantabex.pulsar.cards.ui.ecb.subscription.eula.CardEulaECardActivity
import fr.lantabex.pulsar.cards.ui.ecb.unsubscription.UnsubscribeErrorActivity
import fr.lantabex.pulsar.cards.ui.faq.CardFaqActivity
import fr.lantabex.pulsar.cards.ui.fraudalert.confirmation.CardFraudAlertConfirmationActivity
import fr.lantabex.pulsar.cards.ui.fraudalert.decisionsent.CardFraudDecisionAlreadySentActivity
import fr.lantabex.pulsar.cards.ui.fraudalert.doubtremoval.CardDoubtRemovalActivity
import fr.lantabex.pulsar.cards.ui.fraudalert.info.CardFraudAlertInfoActivity
import fr.lantabex.pulsar.cards.ui.fraudalert.list.CardFraudAlertListActivity
import fr.lantabex.pulsar.cards.ui.fraudalert.operationsdetails.CardFraudAlertOperationsDetailsActivity
import fr.lantabex.pulsar.cards.ui.fraudalert.phishingprevention.CardPhishingPreventionActivity
import fr.lantabex.pulsar.cards.ui.fraudalert.signal.CardFraudSignalActivity
import fr.lantabex.pulsar.cards.ui.insurance.CardExtraActivity
import fr.lantabex.pulsar.cards.ui.insurance.CardExtraDetailsActivity
import fr.lantabex.pulsar.cards.ui.manage.CardManageActivity
import fr.lantabex.pulsar.cards.ui.manage.error.featurenotallowed.CardFeatureNotAllowedActivity
import fr.lantabex.pulsar.cards.ui.manage.list.CardManageListActivity
import fr.lantabex.pulsar.cards.ui.model.thresholds.ThresholdsModificationParameters
import fr.lantabex.pulsar.cards.ui.paymentmethod.CardPaymentMethodActivity
import fr.lantabex.pulsar.cards.ui.secretinformation.secretcode.CardSecretCodeActivity
import fr.lantabex.pulsar.cards.ui.thresholds.CardFAQSectionKey
import fr.lantabex.pulsar.cards.ui.thresholds.balance.ThresholdsBalanceActivity
import fr.lantabex.pulsar.cards.ui.thresholds.details.ThresholdsDetailsActivity
import fr.lantabex.pulsar.cards.ui.thresholds.increase.ThresholdsIncreaseActivity
import fr.lantabex.pulsar.cards.ui.thresholds.parentchild.ThresholdsParentChildOfferActivity
import fr.lantabex.pulsar.cards.ui.thresholds.parentchild.modification.ThresholdsModificationActivity
import fr.lantabex.pulsar.cards.ui.visabenefits.CardVisaBenefitsActivity
import fr.lantabex.pulsar.sdk.ui.controller.setCguClosable
import fr.lantabex.pulsar.sdk.utils.extension.android.startModalActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.startModalForResult

/**
 * Stateless singleton, so every call works only from its arguments. Being internal, it is visible
 * only inside this module.
 */
internal object CardNavigationHelper {

    /**
     * The extra type is sent as its value property rather than the enum itself, so the receiving
     * screen gets the raw value under the extra-type key. No flags are set, so the screen opens on
     * top of the caller.
     */
    fun openExtra(activity: Activity, extraType: CardExtraType, cardCode: String, cardTitle: String) {
        activity.startActivity(Intent(activity, CardExtraActivity::class.java).apply {
            putExtra("CARD_INTENT_ARG_CARD_CODE", cardCode)
            putExtra("CARD_INTENT_ARG_CARD_TITLE", cardTitle)
            putExtra("CARD_INTENT_ARG_EXTRA_TYPE", extraType.value)
        })
    }

    /**
     * Opens the details as a modal with FLAG_ACTIVITY_CLEAR_TOP and no extra Bundle; the title and
     * details strings travel only as Intent extras.
     */
    fun openExtraDetails(activity: Activity, cardTitle: String, details: String) {
        activity.startModalActivity(Intent(
            activity,
            CardExtraDetailsActivity::class.java
        ).apply {
            putExtra("CARD_INTENT_ARG_CARD_TITLE", cardTitle)
            putExtra("CARD_INTENT_ARG_INSURANCE_DETAILS", details)
        }, Intent.FLAG_ACTIVITY_CLEAR_TOP, null)
    }

    /**
     * When the caller gives no section key, the default is the secret-code FAQ section's key.
     * Whatever key arrives is stored as is, with no check that it matches a known section.
     */
    fun openFaq(activity: Activity, sectionKey: String = CardFAQSectionKey.SECRET_CODE.sectionKey) {
        activity.startActivity(Intent(activity, CardFaqActivity::class.java).apply {
            putExtra("CARD_INTENT_ARG_SECTION_KEY", sectionKey)
        })
    }

    /**
     * The three booleans are copied unchanged into separate extras. The screen opens modally with
     * FLAG_ACTIVITY_CLEAR_TOP.
     */
    fun openCardInfoDetail(
        activity: Activity,
        isInAlert: Boolean,
        isLimited: Boolean,
        isExtended: Boolean,
    ) {
        activity.startModalActivity(Intent(
            activity,
            CardInfoDetailActivity::class.java
        ).apply {
            putExtra("CARD_INTENT_IS_IN_ALERT", isInAlert)
            putExtra("CARD_INTENT_IS_LIMITED", isLimited)
            putExtra("CARD_INTENT_IS_EXTENDED", isExtended)
        }, Intent.FLAG_ACTIVITY_CLEAR_TOP, null)
    }

    /**
     * The isActivating argument is stored under the key ending in IS_ACTIVE; callers pass the
     * activation direction there.
     */
    fun openFeatureNotAllowed(activity: Activity, functionCode: String, isActivating: Boolean) {
        // One Bundle serves two purposes: it is copied into the Intent by putExtras and also
        // passed as the third argument to startModalActivity.
        val arguments = bundleOf(
            "CARD_INTENT_ARG_CARD_FEATURE_CODE" to functionCode,
            "CARD_INTENT_ARG_CARD_FEATURE_IS_ACTIVE" to isActivating
        )
        activity.startModalActivity(
            Intent(
                activity,
                CardFeatureNotAllowedActivity::class.java
            ).apply { putExtras(arguments) },
            Intent.FLAG_ACTIVITY_CLEAR_TOP,
            arguments
        )
    }

    /**
     * The launcher is used only when a data block is present. Otherwise the same screen opens
     * without a result route, and nothing comes back through the launcher.
     */
    fun openDigitalCardDisplay(activity: Activity, eCardDataBlock: String? = null, launcher: ActivityResultLauncher<Intent>) {
        // Both null and an empty string take the else branch. For example, eCardDataBlock = ""
        // opens DigitalCardDisplayActivity with no extras and no result callback.
        if (eCardDataBlock != null && eCardDataBlock.isNotEmpty()) {
            val arguments = bundleOf("CARD_INTENT_ARG_E_CARD_DATA_BLOCK" to eCardDataBlock)
            activity.startModalForResult(
                Intent(activity, DigitalCardDisplayActivity::class.java).apply {
                    putExtras(arguments)
                },
                launcher,
                Intent.FLAG_ACTIVITY_CLEAR_TOP,
                arguments
            )
        } else {
            // This path sends no extras, so the display screen has to cope with the data-block key
            // being absent.
            activity.startModalActivity(
                Intent(activity, DigitalCardDisplayActivity::class.java),
                Intent.FLAG_ACTIVITY_CLEAR_TOP,
                null
            )
        }
    }

    /**
     * The in-progress flag goes both into the Intent and, as the Bundle argument, to the modal
     * helper, as in openFeatureNotAllowed.
     */
    fun openCardActivation(activity: Activity, isInProgress: Boolean) {
        val arguments = bundleOf("DIGITAL_CARD_ACTIVATION_IN_PROGRESS" to isInProgress)
        activity.startModalActivity(
            Intent(activity, CardActivationActivity::class.java).apply { putExtras(arguments) },
            Intent.FLAG_ACTIVITY_CLEAR_TOP,
            arguments
        )
    }

    /**
     * The phone is nullable. A null phone is still stored under its key as a null String, so the
     * key exists but holds no number.
     */
    fun openFraudAlertInfo(activity: Activity, isInAlert: Boolean, phone: String?) {
        activity.startModalActivity(Intent(
            activity,
            CardFraudAlertInfoActivity::class.java
        ).apply {
            putExtra("CARD_INTENT_FRAUD_CENTER_PHONE", phone)
            putExtra("CARD_INTENT_IS_IN_ALERT", isInAlert)
        }, Intent.FLAG_ACTIVITY_CLEAR_TOP, null)
    }

    fun openPhishingPrevention(activity: Activity) {
        activity.startActivity(Intent(activity, CardPhishingPreventionActivity::class.java))
    }

    /**
     * When cardId is null, the card-id key is left out entirely rather than stored as null, so the
     * list screen sees no card id at all.
     */
    fun openFraudAlertList(activity: Activity, cardId: String? = null) {
        activity.startModalActivity(Intent(activity, CardFraudAlertListActivity::class.java).apply {
            cardId?.let { putExtra("CARD_INTENT_ARG_CARD_ID", cardId) }
        }, Intent.FLAG_ACTIVITY_CLEAR_TOP, null)
    }

    /**
     * Starts the confirmation modal first and then finishes the caller. Because the caller is
     * removed from the back stack, pressing back on the confirmation screen does not return to it.
     */
    fun openFraudAlertConfirmation(activity: Activity) {
        activity.startModalActivity(
            Intent(activity, CardFraudAlertConfirmationActivity::class.java),
            Intent.FLAG_ACTIVITY_CLEAR_TOP,
            null
        )
        activity.finish()
    }

    fun openFraudAlertOperationsDetails(activity: Activity) {
        activity.startModalActivity(Intent(
            activity,
            CardFraudAlertOperationsDetailsActivity::class.java
        ), Intent.FLAG_ACTIVITY_CLEAR_TOP, null)
    }

    /**
     * The on-error flag is always true on this path. The card may be null. Whatever it holds must
     * be a type bundleOf accepts, such as Parcelable or Serializable; otherwise bundleOf throws
     * IllegalArgumentException.
     */
    fun openDoubtRemoval(activity: Activity, card: CardEntity?) {
        val args = bundleOf(
            "CARD_INTENT_DOUBT_REMOVAL_ON_ERROR" to true,
            "CARD_INTENT_FRAUD_ENTITY" to card
        )
        // NEW_TASK combined with CLEAR_TASK clears the existing task before the doubt-removal
        // screen starts, so it becomes the task's root and back does not return to earlier
        // screens.
        activity.startModalActivity(
            Intent(activity, CardDoubtRemovalActivity::class.java).apply {
                putExtras(args)
            },
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK,
            args
        )
    }

    /**
     * The showHomeEnabled argument goes under the navigation show-home key, and showECard goes
     * under the e-card key.
     */
    fun openCardManageList(activity: Activity, showHomeEnabled: Boolean, showECard: Boolean) {
        activity.startActivity(Intent(activity, CardManageListActivity::class.java).apply {
            putExtra("EXTRA_NAVIGATION_SHOW_HOME", showHomeEnabled)
            putExtra("CARD_INTENT_SHOW_E_CARD", showECard)
        })
        // Called right after startActivity so that the same screen_transition animation replaces
        // the default for this transition, both entering and exiting.
        activity.overridePendingTransition(R.anim.screen_transition, R.anim.screen_transition)
    }

    /**
     * isInvalidate defaults to false. The three flags clear the whole task, leaving
     * CardManageActivity as the only screen in it.
     */
    fun openCardManageAndInvalidate(activity: Activity, isInvalidate: Boolean = false) {
        activity.startActivity(Intent(activity, CardManageActivity::class.java).apply {
            putExtra("IS_INVALIDATE_NEEDED", isInvalidate)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
        })
    }

    /**
     * The flags are assigned rather than added, so FLAG_ACTIVITY_MULTIPLE_TASK is the only flag on
     * this Intent. IS_FROM_MENU is always false on this path.
     */
    fun openCardManage(activity: Activity, cardId: String, forceNavBar: Boolean, isEcard: Boolean) {
        val intent = Intent(activity, CardManageActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_MULTIPLE_TASK
        }

        intent.putExtras(
            bundleOf(
                "CARD_INTENT_ARG_CARD_ID" to cardId,
                "IS_FROM_MENU" to false,
                "FORCE_NAV_BAR" to forceNavBar,
                "IS_ECARD" to isEcard
            )
        )
        activity.startActivity(intent)
        // Uses the same transition override as openCardManageList, applied to the start that just
        // happened.
        activity.overridePendingTransition(R.anim.screen_transition, R.anim.screen_transition)
    }

    /**
     * The message key is always present. A caller that supplies no message sends the empty default
     * instead of leaving the key out.
     */
    fun showUnsubscribeError(activity: Activity, errorMessage: String = "") {
        activity.startModalActivity(Intent(activity, UnsubscribeErrorActivity::class.java).apply {
            putExtra("CARD_INTENT_MESSAGE", errorMessage)
        }, Intent.FLAG_ACTIVITY_CLEAR_TOP, null)
    }

    /**
     * The flag is inverted: with the default isSubscription = true, IS_ECB_CREATION is false, and
     * isSubscription = false sends true. isOwned defaults to true.
     */
    fun showEcardEula(activity: FragmentActivity, cardId: String, isOwned: Boolean = true, isSubscription: Boolean = true) {
        activity.startActivity(Intent(
            activity,
            CardEulaECardActivity::class.java
        ).apply {
            // setCguClosable is an SDK extension applied to this Intent before the card extras are
            // added.
            setCguClosable(true)
            putExtra("CARD_INTENT_ARG_CARD_ID", cardId)
            putExtra("CARD_INTENT_IS_OWNED", isOwned)
            putExtra("CARD_INTENT_IS_ECB_CREATION", !isSubscription)
        })
    }

    /**
     * isUnsubscribeMode defaults to false, so callers that omit it open selection for subscribing.
     */
    fun openCardSelectionEcb(activity: FragmentActivity, isUnsubscribeMode: Boolean = false) {
        activity.startActivity(Intent(
            activity,
            CardSelectionECBActivity::class.java
        ).apply {
            putExtra("CARD_UNSUBSCRIBE_ECARD", isUnsubscribeMode)
        })
    }

    fun openSubscriptionEcb(activity: Activity) {
        activity.startModalActivity(Intent(
            activity,
            CardSubscriptionECBActivity::class.java
        ), Intent.FLAG_ACTIVITY_CLEAR_TOP, null)
    }

    fun openPaymentMethod(activity: Activity) {
        activity.startActivity(Intent(activity, CardPaymentMethodActivity::class.java))
    }

    fun openFraudSignal(activity: Activity) {
        activity.startActivity(Intent(activity, CardFraudSignalActivity::class.java))
    }

    /**
     * Clears the task and starts the screen at its root, like openCardManageAndInvalidate, so back
     * leaves the app flow instead of returning to the fraud screens.
     */
    fun openFraudDecisionAlreadySent(activity: Activity) {
        activity.startActivity(Intent(
            activity,
            CardFraudDecisionAlreadySentActivity::class.java
        ).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
        })
    }

    fun openEcbAmountDetail(activity: Activity) {
        activity.startActivity(Intent(activity, ECBAmountDetailActivity::class.java))
    }

    /**
     * The selection screen's result is delivered to the caller's launcher. No extras are sent.
     */
    fun openEcbCreationCardSelection(activity: Activity, launcher: ActivityResultLauncher<Intent>) {
        activity.startModalForResult(
            Intent(
                activity,
                ECBCreationCardSelectionActivity::class.java
            ),
            launcher,
            Intent.FLAG_ACTIVITY_CLEAR_TOP,
            null
        )
    }

    /**
     * eCBType is passed as an Int extra alongside the card id. The result comes back through the
     * launcher.
     */
    fun openEcbCreationSettings(
        activity: Activity,
        cardId: String,
        eCBType: Int,
        launcher: ActivityResultLauncher<Intent>
    ) {
        activity.startModalForResult(
            Intent(activity, ECBCreationSettingsActivity::class.java).apply {
                putExtra("CARD_INTENT_ARG_CARD_ID", cardId)
                putExtra("CARD_INTENT_ARG_ECB_TYPE", eCBType)
            },
            launcher,
            Intent.FLAG_ACTIVITY_CLEAR_TOP,
            null
        )
    }

    /**
     * The contract state picks the first screen of the creation flow: true opens type selection
     * and false opens the CGU disclaimer. Both receive the same card id, and whichever opens
     * reports back through the same launcher.
     */
    fun openEcbCreationFlow(activity: Activity, cardId: String, isContractSigned: Boolean, launcher: ActivityResultLauncher<Intent>) {
        val intent = if (isContractSigned) {
            Intent(
                activity,
                ECBCreationTypeSelectionActivity::class.java
            ).apply { putExtra("CARD_INTENT_ARG_CARD_ID", cardId) }
        } else {
            Intent(
                activity,
                ECBCreationCGUDisclaimerActivity::class.java
            ).apply { putExtra("CARD_INTENT_ARG_CARD_ID", cardId) }
        }

        activity.startModalForResult(intent, launcher, Intent.FLAG_ACTIVITY_CLEAR_TOP, null)
    }

    fun openThresholdsBalance(activity: Activity, cardId: String, isCompanionCard: Boolean) {
        activity.startActivity(Intent(activity, ThresholdsBalanceActivity::class.java).apply {
            putExtra("CARD_INTENT_ARG_CARD_ID", cardId)
            putExtra("CARD_INTENT_IS_COMPANION", isCompanionCard)
        })
    }

    /**
     * When finishActivity is true, the caller is finished after the thresholds screen starts, so
     * back skips it. When false, the caller stays beneath.
     */
    fun openThresholdsDetails(activity: Activity, cardId: String, finishActivity: Boolean, isCompanionCard: Boolean) {
        activity.startActivity(Intent(activity, ThresholdsDetailsActivity::class.java).apply {
            putExtra("CARD_INTENT_ARG_CARD_ID", cardId)
            putExtra("CARD_INTENT_IS_COMPANION", isCompanionCard)
        })
        if (finishActivity) { activity.finish() }
    }

    /**
     * Unpacks the parameters object into a Bundle that goes into the Intent and to
     * startModalForResult. The result returns through the launcher.
     */
    fun openThresholdsIncrease(
        activity: Activity,
        parameters: ThresholdsModificationParameters,
        launcher: ActivityResultLauncher<Intent>
    ) {
        // Compared with openThresholdsModification, this Bundle carries the SecurPass-active flag
        // instead of the derogatory-threshold flag. Every value must be a type bundleOf supports.
        val args = bundleOf(
            "CARD_INTENT_ARG_CARD_ID" to parameters.cardId,
            "CARD_INTENT_ARG_PERMANENT_CODE" to parameters.permanentCode,
            "CARD_INTENT_ARG_PAYMENT_AMOUNT" to parameters.paymentAmount,
            "CARD_INTENT_ARG_WITHDRAWAL_AMOUNT" to parameters.withdrawalAmount,
            "CARD_INTENT_ARG_IS_SECUR_PASS_ACTIVE" to parameters.isSecurPassDeviceStatusActive,
            "CARD_INTENT_IS_COMPANION" to parameters.isCompanionCard
        )

        activity.startModalForResult(
            Intent(activity, ThresholdsIncreaseActivity::class.java).apply {
                putExtras(args)
            },
            launcher,
            Intent.FLAG_ACTIVITY_CLEAR_TOP,
            args
        )
    }

    /**
     * Builds the same Bundle shape as openThresholdsIncrease, except the fifth entry is the
     * derogatory-threshold flag. A receiver expecting the SecurPass key will not find it here.
     */
    fun openThresholdsModification(
        activity: Activity,
        parameters: ThresholdsModificationParameters,
        launcher: ActivityResultLauncher<Intent>
    ) {
        val args = bundleOf(
            "CARD_INTENT_ARG_CARD_ID" to parameters.cardId,
            "CARD_INTENT_ARG_PERMANENT_CODE" to parameters.permanentCode,
            "CARD_INTENT_ARG_PAYMENT_AMOUNT" to parameters.paymentAmount,
            "CARD_INTENT_ARG_WITHDRAWAL_AMOUNT" to parameters.withdrawalAmount,
            "CARD_INTENT_ARG_PERMANENT_DEROGATORY_THRESHOLDS" to parameters.isCurrentLimitHasDerogatoryThreshold,
            "CARD_INTENT_IS_COMPANION" to parameters.isCompanionCard
        )

        activity.startModalForResult(
            Intent(
                activity,
                ThresholdsModificationActivity::class.java
            ).apply {
                putExtras(args)
            },
            launcher,
            Intent.FLAG_ACTIVITY_CLEAR_TOP,
            args
        )
    }

    /**
     * requireContext throws IllegalStateException if the fragment is not attached, so this must be
     * called while the fragment has a context. The activity is started through the fragment.
     */
    fun openThresholdsParentChildOffer(fragment: Fragment, cardId: String, isCompanionCard: Boolean) {
        fragment.startActivity(Intent(
            fragment.requireContext(),
            ThresholdsParentChildOfferActivity::class.java
        ).apply {
            putExtra("CARD_INTENT_ARG_CARD_ID", cardId)
            putExtra("CARD_INTENT_IS_COMPANION", isCompanionCard)
        })
    }

    /**
     * Reuses the active-card entry point and also sets the doubt-removal flag, which the
     * launcher-based blocking paths never set. The Intent is built from the application context,
     * and no result is returned.
     */
    fun openBlockingFromDoubtRemoval(activity: Activity, cardId: String) {
        activity.startActivity(Intent(activity.applicationContext, CardBlockingActivity::class.java).apply {
            putExtra("CARD_INTENT_ARG_CARD_ID", cardId)
            putExtra("CARD_INTENT_ARG_ENTRY_POINT", "CARD_INTENT_PARAM_BLOCKING_ACTIVE_CARD")
            putExtra("CARD_INTENT_BLOCKING_FROM_DOUBT_REMOVAL", true)
            // Assigning the flags replaces any earlier ones. FLAG_ACTIVITY_NEW_TASK lets the
            // blocking screen start in a task matching its affinity instead of the caller's stack.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        })
    }

    /**
     * Differs from launchBlockingForBlockedCard only in the entry-point string. Both go through
     * launchBlockingActivity, so the result comes back to the given launcher.
     */
    fun launchBlockingForActiveCard(fragment: Fragment, cardId: String, launcher: ActivityResultLauncher<Intent>) {
        launchBlockingActivity(fragment, cardId, "CARD_INTENT_PARAM_BLOCKING_ACTIVE_CARD", launcher)
    }

    fun launchBlockingForBlockedCard(fragment: Fragment, cardId: String, launcher: ActivityResultLauncher<Intent>) {
        launchBlockingActivity(fragment, cardId, "CARD_INTENT_PARAM_BLOCKING_BLOCKED_CARD", launcher)
    }

    /**
     * The boolean tells the secret-code screen whether a digital secret code exists, under its own
     * key next to the card id.
     */
    fun openSecretCode(activity: Activity, cardId: String, hasDigitalSecretCode: Boolean) {
        activity.startActivity(Intent(activity, CardSecretCodeActivity::class.java).apply {
            putExtra("CARD_INTENT_ARG_CARD_ID", cardId)
            putExtra("CARD_INTENT_ARG_DIGITAL_SECRET_CODE", hasDigitalSecretCode)
        })
    }

    fun openEula(activity: Activity) {
        activity.startActivity(Intent(activity, CardEulaActivity::class.java))
    }

    /**
     * Launches directly on the caller's launcher, with no flags, so the benefits screen's result
     * goes back to the caller. The four extras must stay the same as in startVisaBenefits.
     */
    fun launchVisaBenefits(
        launcher: ActivityResultLauncher<Intent>,
        activity: Activity,
        benefitId: String,
        cardVisualCode: String,
        canUpgrade: Boolean,
        isProspect: Boolean,
    ) {
        launcher.launch(Intent(activity, CardVisaBenefitsActivity::class.java).apply {
            putExtra("CARD_INTENT_VISA_PROMO_BENEFITS_ID", benefitId)
            putExtra("CARD_INTENT_VISA_PROMO_CARD_VISUAL_CODE", cardVisualCode)
            putExtra("CARD_INTENT_VISA_PROMO_BENEFITS_UPGRADE_ENABLED", canUpgrade)
            putExtra("CARD_INTENT_VISA_PROMO_BENEFITS_IS_PROSPECT", isProspect)
        })
    }

    /**
     * Sends the same four extras as launchVisaBenefits, but starts the screen as a modal with
     * FLAG_ACTIVITY_NEW_TASK and no result route. The Bundle argument is not passed here.
     */
    fun startVisaBenefits(
        activity: Activity,
        benefitId: String,
        cardVisualCode: String,
        canUpgrade: Boolean,
        isProspect: Boolean,
    ) {
        activity.startModalActivity(Intent(
            activity,
            CardVisaBenefitsActivity::class.java
        ).apply {
            putExtra("CARD_INTENT_VISA_PROMO_BENEFITS_ID", benefitId)
            putExtra("CARD_INTENT_VISA_PROMO_CARD_VISUAL_CODE", cardVisualCode)
            putExtra("CARD_INTENT_VISA_PROMO_BENEFITS_UPGRADE_ENABLED", canUpgrade)
            putExtra("CARD_INTENT_VISA_PROMO_BENEFITS_IS_PROSPECT", isProspect)
        }, Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    /**
     * Shared by both fragment blocking entry points. It sets no flags and no doubt-removal extra,
     * and requireContext throws if the fragment is detached.
     */
    private fun launchBlockingActivity(
        fragment: Fragment,
        cardId: String,
        entryPoint: String,
        launcher: ActivityResultLauncher<Intent>
    ) {
        launcher.launch(Intent(fragment.requireContext(), CardBlockingActivity::class.java).apply {
            putExtra("CARD_INTENT_ARG_CARD_ID", cardId)
            putExtra("CARD_INTENT_ARG_ENTRY_POINT", entryPoint)
        })
    }
}

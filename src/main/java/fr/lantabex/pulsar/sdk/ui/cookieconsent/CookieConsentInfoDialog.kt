/*
 * Shows a bottom-sheet dialog asking for cookie consent, whose description makes the configured
 * link text open the consent policy URL. The accept-all and refuse-all buttons write one value for
 * every CookieConsentType, tag the matching event with the resulting consent string, run the
 * caller's callback and then dismiss. The middle button opens the customisation screen instead.
 * The dialog field ties show, dismiss and isShowing together, so isShowing reflects only the
 * dialog from the latest show until dismiss clears it.
 */
package fr.lantabex.pulsar.sdk.ui.cookieconsent

import android.app.Activity
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import fr.lantabex.pulsar.sdk.R
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.formatTechnicalParam
import fr.lantabex.pulsar.sdk.configuration.general.GeneralParams
import fr.lantabex.pulsar.sdk.configuration.general.findGeneralConfiguration
import fr.lantabex.pulsar.sdk.databinding.CookieConsentInfoDialogBinding
import fr.lantabex.pulsar.sdk.datasource.cookieconsent.CookieConsentManager
import fr.lantabex.pulsar.sdk.datasource.cookieconsent.CookieConsentType
import fr.lantabex.pulsar.sdk.ui.cookieconsent.controller.SettingsNavigationHelper
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.extension.android.openUrl
import fr.lantabex.pulsar.ui.utils.createClickableSpan
import fr.lantabex.pulsar.ui.utils.showBasicDialog

/**
 * Information dialog for the cookie consent
 *
 * @param activity: Activity from which dialog is invoked
 * @param configuration: Pulsar configuration, for consent parameters
 * @param cookieConsentManager: CookieConsentManager needed for user consents
 * @param tagManager: Tag Manager for analytics purposes
 */
class CookieConsentInfoDialog(
    private val activity: Activity,
    private val configuration: PulsarConfiguration,
    private val cookieConsentManager: CookieConsentManager,
    private val tagManager: TagManager
) {

    companion object

    /**
     * Null before show, after dismiss, or when showBasicDialog returns null.
     */
    private var dialog: BottomSheetDialog? = null

    /**
     * Builds the description and makes the first occurrence of [clickablePart] open [url]
     */
    private fun buildClickableDescription(description: String, clickablePart: String, url: String): Spannable {
        val spannable = SpannableString.valueOf(description)
        // Example: description "Read our policy now" and clickablePart "policy" give start 9 and
        // end 15; a part that is not found gives -1, and the check below then skips the span.
        val start = spannable.indexOf(clickablePart)
        val end = start + clickablePart.length
        val clickableSpan = createClickableSpan { activity.openUrl(url) }
        // indexOf of an empty string returns 0, so the emptiness check stops a zero-length span
        // from being set.
        if (clickablePart.isNotEmpty() && start > -1) {
            spannable.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }

    private fun buildDescription(): Spannable = with(configuration) {
        val generalConfiguration = findGeneralConfiguration()
        val url = generalConfiguration.formatTechnicalParam(GeneralParams.COOKIE_CONSENT_URL_KEY)
        // The popup text receives the R.string.b text plus a trailing space as its second
        // argument, while the link text receives none.
        val text = generalConfiguration.formatTechnicalParam(GeneralParams.COOKIE_CONSENT_POPUP_TEXT,
            activity.getString(R.string.b) + " "
        )
        val linkText =
            generalConfiguration.formatTechnicalParam(GeneralParams.COOKIE_CONSENT_POPUP_LINK_TEXT)

        return buildClickableDescription(text, linkText, url)
    }

    private fun saveConsent(value: Boolean) {
        // Every consent type gets the same value, so accept all or refuse all overwrites any
        // individual choice.
        val updatedConsent = CookieConsentType.values().associateWith { value }
        cookieConsentManager.saveConsents(updatedConsent)
    }

    /**
     * Dismiss the display dialog
     */
    fun dismiss() {
        dialog?.dismiss()
        // Clearing the reference makes isShowing return false and lets the next show build a new
        // dialog.
        dialog = null
    }

    /**
     * Check if cookie consent dialog is showing or not
     *
     * @return: true if dialog is displayed, false otherwise
     */
    fun isShowing(): Boolean = dialog?.isShowing == true

    /**
     * Display the cookie consent dialog
     *
     * @param cookieConsentCallback: Callback to be executed after user accepts/refuses all consents
     */
    fun show(cookieConsentCallback: () -> Unit = {}) {
        val binding = CookieConsentInfoDialogBinding.inflate(activity.layoutInflater)

        tagManager.tag(CookieConsentPageLoadTags.INFORM)

        binding.firstButton.setOnClickListener {
            // Saving before tagging makes the tagged consent string follow the new choice; the
            // callback runs before the dialog is dismissed.
            saveConsent(true)
            tagManager.tag(
                CookieConsentEventTags.ACCEPT_ALL,
                CookieConsentTagKeys.METRICS to cookieConsentManager.toConsentString()
            )
            cookieConsentCallback.invoke()
            dismiss()
        }
        binding.thirdButton.setOnClickListener {
            saveConsent(false)
            tagManager.tag(
                CookieConsentEventTags.REFUSE_ALL,
                CookieConsentTagKeys.METRICS to cookieConsentManager.toConsentString()
            )
            cookieConsentCallback.invoke()
            dismiss()
        }
        binding.secondButton.setOnClickListener {
            // Neither saves consents nor invokes the callback; it only dismisses this dialog.
            SettingsNavigationHelper.openCustomisation(activity, true)
            dismiss()
        }

        binding.titleText.apply {
            text = buildDescription()
            // LinkMovementMethod routes taps on the text to the clickable span.
            movementMethod = LinkMovementMethod.getInstance()
        }

        // Set to expanded so the sheet opens fully instead of at its peek height.
        dialog = activity.showBasicDialog(binding.root, false)?.also { it.behavior.state = BottomSheetBehavior.STATE_EXPANDED }
        dialog?.show()
    }
}

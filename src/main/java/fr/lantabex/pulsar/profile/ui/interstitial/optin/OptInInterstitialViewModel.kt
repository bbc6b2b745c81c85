/*
 * Runs an opt-in interstitial that asks the user to accept email and/or SMS contact, moving the
 * screen through Loading, ShowContent, ToasterLoading, Error and Closing states via setState.
 * start must run first: it loads the OptInEntry whose email and phone entries the click handlers
 * later save. Clicks arrive through onOptInClicked and onOptOutClicked, which tag analytics, then
 * route by OptInType to handlers that save the choice through ProfileUseCase and either show the
 * SMS step or call close. close acknowledges the notification when an id is given, else dismisses
 * the interstitial; failure paths tag an error and show an Error state carrying the greeting.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.optin

import fr.lantabex.pulsar.profile.R
import fr.lantabex.pulsar.profile.domain.usecase.ProfileUseCase
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.domain.interstitial.InterstitialManager
import fr.lantabex.pulsar.sdk.ui.error.getErrorKey
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import kotlinx.coroutines.rx3.await

class OptInInterstitialViewModel(
    dispatcherProvider: DispatcherProvider,
    private val configuration: PulsarConfiguration,
    private val profileUseCase: ProfileUseCase,
    private val interstitialManager: InterstitialManager,
    private val tagManager: TagManager
) : BaseViewModel(dispatcherProvider, OptInInterstitialState.Loading) {

    // region Fields
    private val requests: MutableList<Any> = arrayListOf()
    /**
     * Replaced by start; every handler reads email or phone from it and skips the save when that
     * entry is null.
     */
    private var optInEntry: OptInEntry = OptInEntry()
    // endregion

    // region Private methods

    private fun buildGreetingText(): StringFactory = if (configuration.userParameters.getFirstName().isNotEmpty()) {
        // The first-name variant is used only when the first name is non-empty; an empty name
        // falls back to the generic resource below.
        fromResources(R.string.D0, configuration.userParameters.getFirstName())
    } else {
        fromResources(R.string.E0)
    }

    /**
     * Accepting in the email-only flow saves the email with isContact true and then closes, so no
     * SMS step follows.
     */
    private fun onEmailMediaValidatedClicked(notificationId: String?) = launchAction(
        {
            setState(OptInInterstitialState.ToasterLoading)
            // When no email entry exists the save is skipped but close still runs, so the
            // interstitial ends either way.
            optInEntry.email?.copy(isContact = true)?.let {
                profileUseCase.updateOptIn(it, true).await()
            }
            close(notificationId, OptInType.OPT_IN_EMAIL)
        },
        {
            trackOptInError(OptInType.OPT_IN_EMAIL, it)
            setState(OptInInterstitialState.Error(buildGreetingText()))
        }
    )

    /**
     * Declining email: the copy carries isContact false and updateOptIn gets false, so both agree
     * on the refusal.
     */
    private fun onEmailNoClicked(optInType: OptInType, notificationId: String?) = launchAction(
        {
            setState(OptInInterstitialState.ToasterLoading)
            optInEntry.email?.copy(isContact = false)?.let {
                profileUseCase.updateOptIn(it, false).await()
            }
            // For OPT_IN_EMAIL_AND_SMS the screen moves on to the SMS step with its own text (A0);
            // for OPT_IN_EMAIL it closes with the passed type.
            if (optInType == OptInType.OPT_IN_EMAIL_AND_SMS) {
                setState(
                    OptInInterstitialState.ShowContent(
                        buildGreetingText(),
                        fromResources(R.string.A0),
                        OptInType.OPT_IN_SMS_AFTER_EMAIL,
                        R.drawable.m
                    )
                )
            } else {
                close(notificationId, optInType)
            }
        },
        {
            trackOptInError(OptInType.OPT_IN_EMAIL, it)
            setState(OptInInterstitialState.Error(buildGreetingText()))
        }
    )

    /**
     * Accepting in the combined flow saves the email and shows the SMS step instead of closing, so
     * the screen stays open until the SMS answer.
     */
    private fun onEmailYesClicked() = launchAction(
        {
            setState(OptInInterstitialState.ToasterLoading)
            optInEntry.email?.copy(isContact = true)?.let {
                profileUseCase.updateOptIn(it, true).await()
            }
            setState(
                OptInInterstitialState.ShowContent(
                    buildGreetingText(),
                    fromResources(R.string.z0),
                    OptInType.OPT_IN_SMS_AFTER_EMAIL,
                    R.drawable.m
                )
            )
            // start tracked only the first step's page load, so the SMS step is tracked here once
            // it is shown.
            trackPageLoad(OptInType.OPT_IN_SMS_AFTER_EMAIL)
        },
        {
            trackOptInError(OptInType.OPT_IN_EMAIL, it)
            setState(OptInInterstitialState.Error(buildGreetingText()))
        }
    )

    /**
     * Shared by SMS accept and decline; isContact drives both the copied entry and the flag sent
     * to updateOptIn, then the screen closes as OPT_IN_SMS.
     */
    private fun onSmsMediaValidatedClicked(
        notificationId: String?,
        isContact: Boolean
    ) = launchAction(
        {
            setState(OptInInterstitialState.ToasterLoading)
            optInEntry.phone?.copy(isContact = isContact)?.let {
                profileUseCase.updateOptIn(it, isContact).await()
            }
            close(notificationId, OptInType.OPT_IN_SMS)
        },
        {
            trackOptInError(OptInType.OPT_IN_SMS, it)
            setState(OptInInterstitialState.Error(buildGreetingText()))
        }
    )

    private fun trackOptInError(optInType: OptInType, error: Exception) {
        // Only OPT_IN_SMS gets its own tag name; every other type, including
        // OPT_IN_SMS_AFTER_EMAIL, gets null and falls back to the default name below.
        val campaignName: String? = when (optInType) {
            OptInType.OPT_IN_SMS -> "majcc_application_Pageload_majccoptinsmserreur"
            else -> null
        }

        // The label keeps the real type while the name may be the default, e.g.
        // OPT_IN_SMS_AFTER_EMAIL gives the default name with that type's label.
        tagManager.tag(
            campaignName ?: "majcc_application_Pageload_majccoptinemailerreur",
            *arrayOf(
                "typeOptin" to OptInType.toLabel(optInType),
                "custom.typeErreur" to error.getErrorKey()
            )
        )
    }

    private fun trackOptOutClick(optInType: OptInType) {
        // Both email types tag the email event labelled OPT_IN_EMAIL and both SMS types the SMS
        // event labelled OPT_IN_SMS; any other type tags nothing.
        when (optInType) {
            OptInType.OPT_IN_EMAIL_AND_SMS,
            OptInType.OPT_IN_EMAIL -> {
                tagManager.tag(
                    "majcc_application_Clickevent_majccoptinemailinterstitiel_optout",
                    *arrayOf("typeOptin" to OptInType.toLabel(OptInType.OPT_IN_EMAIL))
                )
            }
            OptInType.OPT_IN_SMS_AFTER_EMAIL,
            OptInType.OPT_IN_SMS -> {
                tagManager.tag(
                    "majcc_application_Clickevent_majccoptinsmsinterstitiel_optout",
                    *arrayOf("typeOptin" to OptInType.toLabel(OptInType.OPT_IN_SMS))
                )
            }
            else -> {
                // NOOP
            }
        }
    }

    private fun trackOptInClick(optInType: OptInType) {
        // Grouped the same way as trackOptOutClick, so each accept and decline pair reports under
        // the same label.
        when (optInType) {
            OptInType.OPT_IN_EMAIL_AND_SMS,
            OptInType.OPT_IN_EMAIL -> {
                tagManager.tag(
                    "majcc_application_Clickevent_majccoptinemailinterstitiel_optin",
                    *arrayOf("typeOptin" to OptInType.toLabel(OptInType.OPT_IN_EMAIL))
                )
            }
            OptInType.OPT_IN_SMS_AFTER_EMAIL,
            OptInType.OPT_IN_SMS -> {
                tagManager.tag(
                    "majcc_application_Clickevent_majccoptinsmsinterstitiel_optin",
                    *arrayOf("typeOptin" to OptInType.toLabel(OptInType.OPT_IN_SMS))
                )
            }
            else -> {
                // NOOP
            }
        }
    }

    private fun trackPageLoad(optInType: OptInType) {
        // The argument picks the event, but the label comes from optInEntry.optInType, so on the
        // SMS step after a combined flow it reads OPT_IN_EMAIL_AND_SMS.
        when (optInType) {
            OptInType.OPT_IN_EMAIL_AND_SMS,
            OptInType.OPT_IN_EMAIL -> {
                tagManager.tag(
                    "majcc_application_Pageload_majccoptinemailinterstitiel",
                    *arrayOf("typeOptin" to OptInType.toLabel(optInEntry.optInType))
                )
            }
            OptInType.OPT_IN_SMS_AFTER_EMAIL,
            OptInType.OPT_IN_SMS -> {
                tagManager.tag(
                    "majcc_application_Pageload_majccoptinsmsinterstitiel",
                    *arrayOf("typeOptin" to OptInType.toLabel(optInEntry.optInType))
                )
            }
            else -> {
                // NOOP
            }
        }
    }

    // endregion

    // region Public methods

    fun close(
        notificationId: String? = null,
        optInType: OptInType? = null
    ) = launchAction(
        {
            // Shows the loading toaster while the manager call runs; the manager call itself ends
            // the screen, since no later state is set here.
            setState(OptInInterstitialState.ToasterLoading)
            if (notificationId != null) {
                interstitialManager.acknowledgeNotification(notificationId)
            } else {
                interstitialManager.dismiss()
            }
        },
        {
            // A failure is tagged only when a type was passed, so a bare close() only shows the
            // Error state.
            if (optInType != null) {
                trackOptInError(optInType, it)
            }
            setState(OptInInterstitialState.Error(buildGreetingText()))
        }
    )

    fun onOptOutClicked(
        optInType: OptInType,
        notificationId: String?
    ) {
        // Tagged before routing, so the click is recorded even if the save later fails.
        trackOptOutClick(optInType)

        // The combined flow declines email first and may continue to SMS; SMS types save false and
        // close; other types just close.
        when (optInType) {
            OptInType.OPT_IN_EMAIL_AND_SMS,
            OptInType.OPT_IN_EMAIL -> onEmailNoClicked(optInType, notificationId)
            OptInType.OPT_IN_SMS_AFTER_EMAIL,
            OptInType.OPT_IN_SMS -> onSmsMediaValidatedClicked(notificationId, false)
            else -> close(notificationId, optInType)
        }
    }

    fun onOptInClicked(
        optInType: OptInType,
        notificationId: String?
    ) {
        // Tagged before routing, as with opt-out.
        trackOptInClick(optInType)

        when (optInType) {
            // Unlike OPT_IN_EMAIL, the combined accept does not close, because the SMS question
            // still follows.
            OptInType.OPT_IN_EMAIL_AND_SMS -> onEmailYesClicked()
            OptInType.OPT_IN_EMAIL -> onEmailMediaValidatedClicked(notificationId)
            OptInType.OPT_IN_SMS_AFTER_EMAIL,
            OptInType.OPT_IN_SMS -> onSmsMediaValidatedClicked(notificationId, true)
            else -> close(notificationId, optInType)
        }
    }

    /**
     * Null flags count as false through orFalse before the entry is requested.
     */
    fun start(isMailOptIn: Boolean?, isSmsOptIn: Boolean?) = launchAction(
        {
            optInEntry = profileUseCase.getOptInEntry(isMailOptIn.orFalse(), isSmsOptIn.orFalse()).await()
            // OPT_IN_NONE never shows content: the state becomes Closing and no page load is
            // tracked.
            val state = if (optInEntry.optInType == OptInType.NONE) {
                OptInInterstitialState.Closing
            } else {
                trackPageLoad(optInEntry.optInType)
                // Both email types get the B0 text with drawable i; every other type, such as
                // OPT_IN_SMS, gets C0 with drawable m.
                when (optInEntry.optInType) {
                    OptInType.OPT_IN_EMAIL,
                    OptInType.OPT_IN_EMAIL_AND_SMS -> {
                        OptInInterstitialState.ShowContent(
                            buildGreetingText(),
                            fromResources(R.string.B0),
                            optInEntry.optInType,
                            R.drawable.i
                        )
                    }
                    else -> {
                        OptInInterstitialState.ShowContent(
                            buildGreetingText(),
                            fromResources(R.string.C0),
                            optInEntry.optInType,
                            R.drawable.m
                        )
                    }
                }
            }
            setState(state)
        },
        {
            // The error type follows isMailOptIn only: true tags OPT_IN_EMAIL, while false or null
            // tags OPT_IN_SMS, even when isSmsOptIn is false too.
            trackOptInError(
                if (isMailOptIn.orFalse()) {
                    OptInType.OPT_IN_EMAIL
                } else {
                    OptInType.OPT_IN_SMS
                },
                it
            )
            setState(OptInInterstitialState.Error(buildGreetingText()))
        }
    )
    // endregion
}

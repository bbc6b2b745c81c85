/*
 * Presenter for a consent screen. On start it loads the user's info and stored consents together,
 * builds a list of rows and passes it to the view: a title, a subtitle, up to two consent
 * switches, a data-protection row and an info box. Toggling a switch posts the new status,
 * replaces that switch in the cached rows, sends an analytics tag and refreshes the view. Any
 * failure rebuilds the list with an unavailable-service row in place of the switches. The fields
 * rows and userName carry state from start into later toggles, so toggles read the list that start
 * built.
 */
package fr.lantabex.pulsar.profile.ui.consent

import fr.lantabex.pulsar.comm.bapi.model.consent.ConsentStatus
import fr.lantabex.pulsar.comm.bapi.model.consent.ConsentType
import fr.lantabex.pulsar.profile.R
import fr.lantabex.pulsar.profile.configuration.ProfileFeatures
import fr.lantabex.pulsar.profile.configuration.findProfileModule
import fr.lantabex.pulsar.profile.domain.model.ConsentRgpdCategories
import fr.lantabex.pulsar.profile.domain.usecase.ConsentUseCase
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.formatTechnicalParam
import fr.lantabex.pulsar.sdk.configuration.general.GeneralParams
import fr.lantabex.pulsar.sdk.configuration.general.findGeneralConfiguration
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.ui.error.getErrorKey
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import io.reactivex.rxjava3.core.Single

// Indexes of the switch rows in the list built by buildConsentRows
private const val POSITION_PAYMENT_ROW = 2

/**
 * Title and subtitle take indexes 0 and 1, so the payment switch sits at 2 and the receipts
 * switch, when the feature adds it, follows at 3.
 */
private const val POSITION_RECEIPTS_ROW = 3

internal class ConsentRgpdPresenter(
    scheduler: SchedulerProvider,
    private val consentUseCase: ConsentUseCase,
    private val tagManager: TagManager,
    private val pulsarConfiguration: PulsarConfiguration
) : AbstractPresenter<ConsentRgpdContract.View>(scheduler),
    ConsentRgpdContract.Presenter {

    /**
     * Replaced as a whole after a load or a failure, and changed in place by a successful toggle
     * before being handed back to the view.
     */
    private var rows: MutableList<ConsentEntryRow> = mutableListOf()
    /**
     * Kept so the failure path can rebuild the greeting title, and stays empty until user info
     * loads.
     */
    private var userName: String = ""

    override fun start() {
        super.start()
        view.showLoader()
        // Both requests must succeed before rows are built, and a failure in either one goes to
        // the error branch.
        Single.zip(
                consentUseCase.getUserInfo(),
                consentUseCase.getMultiConsentRgpd(),
                { userInfo, multiConsent -> Pair(userInfo, multiConsent) }
            ).handleSubscription(
            { (userInfo, consentList) ->
                userName = userInfo.firstName
                val title = fromResources(R.string.g, userName)
                rows = buildConsentRows(title, consentList, shouldRenderServiceUnavailable = false)
                    .toMutableList()
                // fromToaster is false because this is the first screen render and not the answer
                // to a toggle.
                view.refreshStateSwitch(rows, fromToaster = false)
            },
            {
                // The failure is tagged with its error key, and then the screen shows the
                // unavailable-service layout.
                tagManager.tag(
                        "privacycenter_application_Clickevent_privacycenter_personnalisermesoffres_optinavisimpot",
                        "custom.typeErreur" to it.getErrorKey(),
                )
                renderRows(shouldShowToaster = false)
            }
        )
        // Sent right after subscribing, so the page-load tag fires whether or not the load
        // succeeds.
        tagManager.tag("privacycenter_application_Pageload_privacycenter_personnalisermesoffres")
    }

    override fun onRgpdLinkClicked() {
        // The privacy URL comes from the general configuration under the RGPD key.
        view.openUrl(pulsarConfiguration.findGeneralConfiguration().formatTechnicalParam(GeneralParams.RGPD_URL_KEY))
    }

    override fun onMoreInfoClicked() {
        view.openLearnMore()
    }

    override fun saveStatusConsentRgpd(consentType: ConsentType, isChecked: Boolean) {
        // The toaster loader shows while the post is in flight, and refreshStateSwitch with
        // fromToaster true follows on both outcomes.
        view.showToasterLoader()
        consentUseCase.postConsentRgpd(
                consentStatus = if (isChecked) ConsentStatus.YES else ConsentStatus.NO,
                consentType = consentType
            ).handleSubscription(
            {
                // The Boolean the post returns becomes the new switch state. Other consent types
                // replace no row, but the view is still refreshed.
                when (consentType) {
                    ConsentType.RGPD_PAYMENT -> {
                        rows[POSITION_PAYMENT_ROW] = ConsentEntryRow.ConsentSwitchTileUiModel(
                            ConsentRgpdCategories.getRgpdCategoryFromConsentType(consentType),
                            it
                        )
                        // The payment tag picks its event from the returned state, while the
                        // receipts tag below picks its event from the requested isChecked.
                        tagManager.tag(
                            "privacycenter_application_Clickevent_privacycenter_personnalisermesoffres_optindonneestransactionnelles",
                            "event.event_name" to if (it) "event252" else "event253"
                        )
                    }
                    ConsentType.RGPD_RECEIPTS -> {
                        rows[POSITION_RECEIPTS_ROW] = ConsentEntryRow.ConsentSwitchTileUiModel(
                            ConsentRgpdCategories.getRgpdCategoryFromConsentType(consentType),
                            it
                        )
                        tagManager.tag(
                            "privacycenter_application_Clickevent_privacycenter_personnalisermesoffres_optinavisimpot",
                            "event.event_name" to if (isChecked) "event252" else "event253"
                        )
                    }
                    else -> Unit
                }
                view.refreshStateSwitch(rows, fromToaster = true)
            },
            {
                // Any type other than RGPD_PAYMENT is tagged with the receipts event name.
                tagManager.tag(
                        if (consentType == ConsentType.RGPD_PAYMENT) {
                            "privacycenter_application_Clickevent_privacycenter_personnalisermesoffres_optindonneestransactionnelles"
                        } else {
                            "privacycenter_application_Clickevent_privacycenter_personnalisermesoffres_optinavisimpot"
                        },
                        "custom.typeErreur" to it.getErrorKey()
                )
                // A failed post replaces every row, so the switches give way to the
                // unavailable-service row.
                renderRows(shouldShowToaster = true)
            }
        )
    }

    private fun renderRows(shouldShowToaster: Boolean) {
        val title = fromResources(R.string.g, userName)
        // The list is empty because no switch row is built in this mode.
        rows = buildConsentRows(title, emptyList(), shouldRenderServiceUnavailable = true).toMutableList()
        view.refreshStateSwitch(rows, fromToaster = shouldShowToaster)
    }

    /**
     * listOfNotNull drops the null entries. With the receipts feature on, a normal build gives six
     * rows: title, subtitle, payment, receipts, data protection, info box. An unavailable build
     * gives five: title, subtitle, unavailable, data protection, info box.
     */
    private fun buildConsentRows(
        title: StringFactory,
        consentList: List<Pair<ConsentType, Boolean>>,
        shouldRenderServiceUnavailable: Boolean
    ) = listOfNotNull(
        ConsentEntryRow.ConsentTitleUiModel(title),
        ConsentEntryRow.ConsentSubtitleUiModel(fromResources(R.string.f)),
        if (shouldRenderServiceUnavailable.not()) {
            ConsentEntryRow.ConsentSwitchTileUiModel(
                consentRgpdCategories = ConsentRgpdCategories.PAYMENT,
                isChecked = consentList.isConsentEnabled(ConsentType.RGPD_PAYMENT)
            )
        } else {
            null
        },
        if (shouldRenderServiceUnavailable.not() && pulsarConfiguration.findProfileModule().isFeatureEnabled(ProfileFeatures.PROFILE_FEATURE_CONSENT_RECEIPTS) ) {
            // The receipts switch appears only when the profile module enables the receipts
            // feature.
            ConsentEntryRow.ConsentSwitchTileUiModel(
                consentRgpdCategories = ConsentRgpdCategories.RECEIPTS,
                isChecked = consentList.isConsentEnabled(ConsentType.RGPD_RECEIPTS)
            )
        } else {
            null
        },
        if (shouldRenderServiceUnavailable) {
            ConsentEntryRow.ConsentUnavailableServiceUiModel
        } else {
            null
        },
        ConsentEntryRow.ConsentDataProtectUiModel(R.string.b),
        ConsentEntryRow.ConsentInfoBoxUiModel
    )

    /**
     * The first pair with a matching type decides the value, and a type with no pair yields null,
     * which goes through orFalse().
     */
    private fun List<Pair<ConsentType, Boolean>>.isConsentEnabled(consentType: ConsentType): Boolean =
            this.firstOrNull { it.first == consentType }?.second.orFalse()

}

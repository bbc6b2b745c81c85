/*
 * Drives a contact screen for the user's advisor and/or agency. start hides the content and loads
 * the person, whose advisor and agency core ids and labels fix the mode, title and page tag. It
 * then fetches the phone, agency and advisor, and renders labels, opening days, the address and a
 * menu of message, appointment and call entries. When CALL_OPTIMAL is on, it also loads extended
 * services that may open a schedule dialog. Mutable fields carry state between these steps, so
 * click handlers only act once the matching load has filled them.
 */
package fr.lantabex.pulsar.contact.ui.agency

import fr.lantabex.pulsar.contact.R
import fr.lantabex.pulsar.contact.configuration.ContactFeatures
import fr.lantabex.pulsar.contact.domain.model.AgencyDetails
import fr.lantabex.pulsar.contact.domain.model.advisor.Advisor
import fr.lantabex.pulsar.contact.domain.model.agency.Agency
import fr.lantabex.pulsar.contact.domain.model.businessdepartments.OptimalBusinessDepartments
import fr.lantabex.pulsar.contact.domain.model.enums.AgencyOpenIndicatorEnum
import fr.lantabex.pulsar.contact.domain.model.extendedservice.MissionType
import fr.lantabex.pulsar.contact.domain.repository.BapiExtendedServicesRepository
import fr.lantabex.pulsar.contact.domain.repository.ContactAgentRepository
import fr.lantabex.pulsar.contact.domain.repository.ContactOrgRepository
import fr.lantabex.pulsar.contact.domain.repository.ContactPersonRepository
import fr.lantabex.pulsar.contact.ui.agency.adapter.AgencyMenuEntry
import fr.lantabex.pulsar.contact.ui.agency.adapter.Call
import fr.lantabex.pulsar.contact.ui.agency.adapter.MakeAppointment
import fr.lantabex.pulsar.contact.ui.agency.adapter.OptimalInformationDialogItem
import fr.lantabex.pulsar.contact.ui.agency.adapter.SendMessage
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.areAllFeaturesEnabled
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.configuration.isHabilitationEnabled
import fr.lantabex.pulsar.sdk.configuration.habilitations.ContactHabilitationKey
import fr.lantabex.pulsar.sdk.domain.repository.user.UserBapiRepository
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.date.DateManager
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.capitalizeName
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.concat
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.empty
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.joinParts
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

import io.reactivex.rxjava3.core.Single

internal class ContactAgencyDetailPresenter(
    scheduler: SchedulerProvider,
    private val configuration: PulsarConfiguration,
    private val agentRepository: ContactAgentRepository,
    private val orgRepository: ContactOrgRepository,
    private val personRepository: ContactPersonRepository,
    private val userRepository: UserBapiRepository,
    private val extendedServicesRepository: BapiExtendedServicesRepository,
    private val tagManager: TagManager,
    private val dateManager: DateManager
) : AbstractPresenter<ContactAgencyDetailContract.View>(scheduler),
    ContactAgencyDetailContract.Presenter {

    /**
     * Filled from the person's labels in loadPerson; a null or empty agencyName makes every agency
     * label null.
     */
    private var advisorName: String? = null
    private var agencyName: String? = null

    /**
     * Starts empty so label builders and click handlers can read its nullable parts before
     * loading; replaced only by a fetch result holding a non-empty advisor or agency id.
     */
    private var agencyDetails: AgencyDetails = AgencyDetails()

    /**
     * An empty string means no advisor or agency; when both ids are empty, fetchAdvisorAndAgency
     * fails at once.
     */
    private var advisorId: String = ""
    private var agencyId: String = ""
    /**
     * Set by the zip in fetchPhoneAndAgency, or by the fallback to agencyDetails.phoneNumber in
     * renderAgencyDetails; the Call menu entry and callClicked both depend on it.
     */
    private var agencyPhoneNumber: String? = null
    /**
     * Becomes true once the fallback number has replaced the missing one, which turns off the
     * advisor subtitle in shouldShowAdvisorPhone while BAPI_ORG_V3 is enabled.
     */
    private var agencyPhoneUsed: Boolean = false

    /**
     * Set only when the business departments carry a phone number; until then onOptimalCallClicked
     * does nothing.
     */
    private var optimalPhone: String? = null

    private fun isAdvisorPhoneDisplayed(): Boolean = configuration.areAllFeaturesEnabled(
        ContactFeatures.CALL,
        ContactFeatures.DISPLAY_PHONE_ADVISOR
    )

    /**
     * True only with both CALL and DISPLAY_PHONE_AGENCY on and no number yet, for example when the
     * advisor phone fetch failed and was mapped to "".
     */
    private fun isAgencyPhoneMissing(): Boolean {
        return configuration.isFeatureEnabled(ContactFeatures.CALL) &&
            configuration.isFeatureEnabled(ContactFeatures.DISPLAY_PHONE_AGENCY) &&
            agencyPhoneNumber.isNullOrEmpty()
    }

    /**
     * Needs the LOCATION feature plus either both coordinates or a non-empty address, the same two
     * cases onGeolocationClicked handles.
     */
    private fun isLocationAvailable(agency: Agency): Boolean {
        return configuration.isFeatureEnabled(ContactFeatures.LOCATION) &&
            ((agency.latitude != null && agency.longitude != null) ||
                agency.address.isNotEmpty())
    }

    /**
     * A result counts as loaded when at least one of the two ids is non-null and non-empty.
     */
    private fun hasAdvisorOrAgency(details: AgencyDetails): Boolean {
        return details.advisor?.id.isNullOrEmpty().not() ||
            details.agency?.id.isNullOrEmpty().not()
    }

    /**
     * The phone fallback must run before buildMenuEntries, because the Call entry is only added
     * with a non-empty number and its subtitle reads agencyPhoneUsed.
     */
    private fun renderAgencyDetails() {
        if (isAgencyPhoneMissing()) {
            agencyPhoneUsed = true
            agencyPhoneNumber = agencyDetails.phoneNumber
        }
        buildMenuEntries()
        // The header uses the advisor form of the label (agency name inside a resource string),
        // while the address uses the plain name.
        showAgencyLabel(buildFormattedLabel(true), advisorName)
        agencyDetails.agency?.let {
            renderOpenDays(it)
            // With no agency loaded, the agency details are hidden even if the header label was
            // shown.
            showAgency(buildFormattedLabel(false), it)
        } ?: view.hideAgencyDetails()
    }

    private fun renderOpenDays(agency: Agency) {
        // Both the week list and the current-day indicator are built from the same agency and
        // today's date.
        val openDays = AgencyOpenDaysUi.buildOpenDays(agency, dateManager.today())
        val openIndicator = AgencyOpenDaysUi.buildCurrentDay(
            agency,
            dateManager.today()
        ).openingIndicator
        view.showOpenDays(openDays)
        // A closing hour is passed only when the indicator is Opened; any other state gets null.
        view.showClosingHour(openIndicator.label, (openIndicator as? AgencyOpenIndicatorEnum.Opened)?.closingHour)
        view.showImage(openIndicator.drawableRes)
        if (AgencyOpenDaysUi.hasExceptionalDay(openDays)) view.showExceptionalDayNotice()
    }

    private fun showLoadError() {
        view.showRetry()
    }

    private fun showTitle() {
        val titleRes =
            if (isAdvisorMode()) R.string.contact_content_advisor_title else R.string.contact_content_agency_title
        view.showTitle(titleRes)
    }

    private fun fetchAdvisor(): Single<Advisor> = agentRepository.getAdvisor(advisorId)

    private fun fetchAdvisorAndAgency(): Single<AgencyDetails> {
        return when {
            // This error reaches onError in loadAgencyAndAdvisor, which shows the retry view.
            agencyId.isEmpty() && advisorId.isEmpty() -> Single.error(Throwable("Aucune information disponible"))
            // With a single id, only that request runs and its failure fails the whole load.
            agencyId.isEmpty() -> fetchAdvisor().map { advisor -> AgencyDetails(null, advisor) }
            advisorId.isEmpty() -> fetchAgency().map { agency -> AgencyDetails(agency, null) }
            else -> {
                // Each side's failure becomes a fresh empty instance; the equals check then turns
                // it into null, so one failed side still yields details. If both fail,
                // hasAdvisorOrAgency rejects the result.
                val emptyAgency = Agency()
                val emptyAdvisor = Advisor()
                Single.zip(
                    fetchAgency().onErrorReturn { emptyAgency },
                    fetchAdvisor().onErrorReturn { emptyAdvisor }
                ) { agency, advisor ->
                    AgencyDetails(
                        if (agency == emptyAgency) null else agency,
                        if (advisor == emptyAdvisor) null else advisor
                    )
                }
            }
        }
    }

    /**
     * A failure becomes "", so it never fails the zip; the empty number later triggers the agency
     * phone fallback.
     */
    private fun fetchPhoneNumber(): Single<String> =
        agentRepository.getAdvisorPhoneNumber(advisorId).onErrorReturn { "" }

    private fun fetchAgency(): Single<Agency> = orgRepository.getAgency(agencyId)

    private fun fetchPhoneAndAgency(): Single<AgencyDetails> {
        // Only when CALL and DISPLAY_PHONE_ADVISOR are both on; the zip writes agencyPhoneNumber
        // as a side effect before the details reach onSuccess. Otherwise the number stays null.
        return if (isAdvisorPhoneDisplayed()) {
            Single.zip(
                fetchPhoneNumber(),
                fetchAdvisorAndAgency()
            ) { phone: String, agency: AgencyDetails ->
                agencyPhoneNumber = phone
                agency
            }
        } else {
            fetchAdvisorAndAgency()
        }
    }

    /**
     * A null mission type fails here, and loadOptimalAccess then just hides the loader.
     */
    private fun fetchOrgForMission(missionType: MissionType?): Single<OptimalBusinessDepartments> {
        return missionType?.let {
            orgRepository.getBusinessDepartments(it.code)
        } ?: Single.error(Throwable("client non eligible"))
    }

    /**
     * Both forms capitalize the name; only the advisor form wraps it in the contact_det_ag_in
     * resource.
     */
    private fun buildAgencyLabel(agencyName: String, isAdvisor: Boolean): StringFactory {
        return if (isAdvisor) {
            fromResources(R.string.contact_det_ag_in, agencyName.capitalizeName())
        } else {
            fromText(agencyName.capitalizeName())
        }
    }

    /**
     * Subtitle of the Call entry: the advisor resource when shouldShowAdvisorPhone holds,
     * otherwise the agency's call pricing, or the same resource if pricing is null.
     */
    private fun buildDefaultLabel(): StringFactory {
        return if (shouldShowAdvisorPhone()) {
            fromResources(R.string.contact_det_sum_sub_phone_advisor)
        } else {
            agencyDetails.agency?.callPricing ?: fromResources(
                R.string.contact_det_sum_sub_phone_advisor
            )
        }
    }

    /**
     * Sent when the optimal call is placed; the choice follows the advisor or agency mode.
     */
    private fun clickEventTag(): String {
        return if (isAdvisorMode()) {
            "contact_application_Clickevent_popupoffreoptimalcontacterunconseiller_appeler"
        } else {
            "contact_application_Clickevent_popupoffreoptimalcontactermonagence_appeler"
        }
    }

    /**
     * A company line appears only for company clients with a non-empty company name; otherwise the
     * part is empty.
     */
    private fun buildCompanyLabel(companyName: String): StringFactory {
        return if (companyName.isNotEmpty() && configuration.userParameters.isCompanyClient) {
            fromResources(R.string.contact_mail_env_por, companyName)
        } else {
            empty()
        }
    }

    private fun buildFormattedLabel(isAdvisor: Boolean): StringFactory? {
        val name = agencyName
        // A null or empty agencyName gives null, which showAgencyLabel turns into hidden agency
        // details.
        if (name.isNullOrEmpty()) return null
        else return buildAgencyLabel(name, isAdvisor)
    }

    /**
     * Builds the message body for the email composer from company, user id, secondary id, user
     * name and bank code, joined with an empty separator and wrapped in a template resource.
     */
    private fun buildUserInfoLabel(): StringFactory {
        val userParameters = configuration.userParameters
        val uiCompanyLabel = buildCompanyLabel(userParameters.labelCompanyName)
        val uiUserId = fromResources(R.string.contact_mail_env_log, userParameters.userId)
        val uiSecondaryId = buildSecondaryIdLabel(
            userParameters.loginConfiguration.secondaryIdentifier
        )
        val uiUserName = fromResources(
            R.string.contact_mail_env_use, userParameters.fullNameWithLastNameUppercase
        )
        val uiBankCode = fromResources(R.string.contact_mail_env_agn, userParameters.bankCode)
        val uiUserInfo = joinParts(
            "", uiCompanyLabel, uiUserId, uiSecondaryId,
            uiUserName, uiBankCode
        )
        return fromResources(R.string.contact_mail_env_por_template, uiUserInfo)
    }

    /**
     * The agency may still be null here and is passed as is to buildCurrentDay.
     */
    private fun buildOpenDaysLabel(): StringFactory {
        return AgencyOpenDaysUi.buildCurrentDay(agencyDetails.agency, dateManager.today())
            .openingTimeLabel
    }

    /**
     * PREMIUM wins over GOOD_BETTER_BEST whatever the list order: [GOOD_BETTER_BEST, PREMIUM]
     * picks PREMIUM, and a list with neither gives null.
     */
    private fun pickMissionType(missions: List<MissionType>): MissionType? {
        return missions.firstOrNull { it == MissionType.PREMIUM } ?:
        missions.firstOrNull { it == MissionType.GOOD_BETTER_BEST }
    }

    private fun buildSecondaryIdLabel(secondaryIdentifier: String?): StringFactory {
        return if (!secondaryIdentifier.isNullOrEmpty()) {
            fromResources(R.string.contact_mail_env_usr, secondaryIdentifier)
        } else {
            empty()
        }
    }

    private fun isAdvisorContactEnabled(): Boolean {
        return configuration.userParameters.habilitations.isHabilitationEnabled(
            ContactHabilitationKey.CONTACT_ADVISOR_ENABLED,
            true
        )
    }

    /**
     * Each entry is either an instance or null through takeIf, and the nulls are filtered, so the
     * present entries keep the order message, appointment, call.
     */
    private fun buildMenuEntries() {
        val menuEntries = ArrayList<AgencyMenuEntry?>()
        menuEntries.add(
            SendMessage().takeIf { canSendMessage() }
        )
        menuEntries.add(
            MakeAppointment().takeIf {
                configuration.isFeatureEnabled(ContactFeatures.APPOINTMENT)
            }
        )
        // Title is the call label, a space, then today's opening time label for the agency.
        menuEntries.add(
            Call(
                concat(fromResources(R.string.contact_det_sum_call), fromText(" "), buildOpenDaysLabel()),
                buildDefaultLabel()
            ).takeIf { !agencyPhoneNumber.isNullOrEmpty() }
        )
        view.showAdapterMenu(menuEntries.filterNotNull())
    }

    /**
     * True only after loadPerson found a non-empty advisor core id; before that, the agency
     * variants are chosen.
     */
    private fun isAdvisorMode(): Boolean = !advisorId.isNullOrEmpty()

    override fun sendMessageClicked() {
        trackEvent(
            "contact_application_Clickevent_monconseiller_envoiemessage",
            "contact_application_Clickevent_monagence_envoiemessage"
        )
        // The custom mail screen takes precedence; otherwise the composer opens only when a
        // contact email exists, and a null email does nothing beyond the tag.
        if (isCustomMailEnabled()) {
            view.openCustomMail()
        } else {
            agencyDetails.contactEmail?.let { contactEmail ->
                view.openEmailComposer(contactEmail, buildUserInfoLabel())
            }
        }
    }

    private fun isCustomMailEnabled(): Boolean {
        return configuration.isFeatureEnabled(ContactFeatures.MAIL_TO_CUSTOM)
    }

    private fun loadAgencyAndAdvisor() {
        // If neither id is usable, retry is shown; on success the loader is hidden here or by
        // loadOptimalAccess.
        fetchPhoneAndAgency()
            .handleSubscription(
            onSuccess = { details: AgencyDetails ->
                if (hasAdvisorOrAgency(details)) {
                    agencyDetails = details
                    renderAgencyDetails()
                    // When CALL_OPTIMAL is on, hiding the loader moves to loadOptimalAccess, which
                    // hides it on both success and error.
                    if (configuration.isFeatureEnabled(ContactFeatures.CALL_OPTIMAL))
                        loadOptimalAccess()
                    else view.hideLoader()
                } else showLoadError()
            },
            onError = { showLoadError() }
        )
    }

    private fun loadOptimalAccess() {
        // Chains the accessible services, the picked mission type and the business departments for
        // that mission's code.
        extendedServicesRepository.loadAccessibleServices()
                .flatMap { missions -> fetchOrgForMission(pickMissionType(missions)) }
            .handleSubscription(
            onSuccess = { businessDepartments ->
                businessDepartments.communicationData?.phoneNumber?.let {
                    // The dialog opens only when the departments carry a phone number; the loader
                    // is hidden in every case.
                    optimalPhone = it
                    showOptimalDialog(businessDepartments)
                }
                view.hideLoader()
            },
            onError = { view.hideLoader() }
        )
    }

    private fun loadPerson() {
        // Loads user data first, then the person; a missing advisor or agency leaves its id as "".
        userRepository.loadUserData().flatMap { userData -> personRepository.getPerson(userData) }
            .handleSubscription(
            onSuccess = { person ->
                val advisor = person.advisor
                advisorId = advisor?.coreId ?: ""
                val agency = person.agency
                agencyId = agency?.coreId ?: ""
                advisorName = advisor?.label
                agencyName = agency?.label
                showTitle()
                trackEvent(
                    "contact_application_Pageload_monconseiller",
                    "contact_application_Pageload_monagence"
                )
                loadAgencyAndAdvisor()
            },
            onError = { showLoadError() }
        )
    }

    /**
     * Picks the advisor tag in advisor mode and the agency tag otherwise, so it must run after the
     * ids are set.
     */
    private fun trackEvent(advisorTagName: String, agencyTagName: String) {
        val tagName =
            if (isAdvisorMode()) advisorTagName else agencyTagName
        tagManager.tag(tagName)
    }

    /**
     * A null label hides the details; with no advisor name only the agency is shown; otherwise
     * both are shown.
     */
    private fun showAgencyLabel(formattedAgencyLabel: StringFactory?, advisorName: String?) {
        when {
            formattedAgencyLabel == null ->
                view.hideAgencyDetails()
            advisorName.isNullOrEmpty() ->
                view.displayAgencyWithoutAdvisor(formattedAgencyLabel)
            else ->
                view.showAdvisor(advisorName, formattedAgencyLabel)
        }
    }

    /**
     * With BAPI_ORG_V3 off it is always true. With it on, it is true only if DISPLAY_PHONE_ADVISOR
     * is on and no fallback was used; after a fallback it is false, so the pricing is shown.
     */
    private fun shouldShowAdvisorPhone(): Boolean {
        val bapiOrgV3Enabled = configuration.isFeatureEnabled(ContactFeatures.BAPI_ORG_V3)
        val displayPhoneAdvisorEnabled =
            configuration.isFeatureEnabled(ContactFeatures.DISPLAY_PHONE_ADVISOR)
        return (displayPhoneAdvisorEnabled && !agencyPhoneUsed) || !bapiOrgV3Enabled
    }

    /**
     * Requires the advisor contact habilitation and either custom mail, or MAIL_TO with a
     * non-empty contact email.
     */
    private fun canSendMessage(): Boolean {
        val customMailEnabled = isCustomMailEnabled()
        val mailToEnabled = configuration.isFeatureEnabled(ContactFeatures.MAIL_TO)

        return isAdvisorContactEnabled() &&
            (customMailEnabled || (mailToEnabled && agencyDetails.contactEmail.orEmpty().isNotEmpty()))
    }

    /**
     * Items go in a fixed order: title, description, one schedule per open day, the optional
     * pricing mention, then the two buttons.
     */
    private fun showOptimalDialog(businessDepartments: OptimalBusinessDepartments) {
        val items = mutableListOf<OptimalInformationDialogItem>()

        items.add(OptimalInformationDialogItem.Title(fromResources(R.string.contact_opt_nfo_tti)))
        items.add(
            OptimalInformationDialogItem.Description(
                fromResources(R.string.contact_opt_nfo_ipt)
            )
        )

        businessDepartments.openDays?.forEach {
            // A missing day type gives an empty day label rather than skipping the row.
            items.add(OptimalInformationDialogItem.Schedule(it.dayType?.formattedLabel ?: "", it.timeRange))
        }

        businessDepartments.communicationData?.callPricing?.let {
            items.add(OptimalInformationDialogItem.Mention(fromText(it)))
        }
        items.add(
            OptimalInformationDialogItem.PrimaryButton(
                fromResources(
                    R.string.contact_opt_nfo_btn,
                    businessDepartments.communicationData?.phoneNumber
                )
            )
        )
        items.add(OptimalInformationDialogItem.SecondaryButton(fromResources(R.string.contact_opt_nfo_lbe)))

        view.showSchedule(items)
    }

    private fun showAgency(agencyLabel: StringFactory?, agency: Agency) {
        view.showAgencyAddress(agencyLabel, agency.address)
        view.setLocationButtonVisible(isLocationAvailable(agency))
    }

    override fun callClicked() {
        trackEvent(
            "contact_application_Clickevent_monconseiller_appelernumero",
            "contact_application_Clickevent_monagence_appelernumero"
        )
        // The tag is sent even when there is no number to dial.
        agencyPhoneNumber?.let { view.dialPhoneNumber(it) }
    }

    override fun onGeolocationClicked() {
        // Coordinates take precedence over the address; with neither, or with no agency, nothing
        // happens.
        agencyDetails.agency?.let { agency: Agency ->
            if (agency.latitude != null && agency.longitude != null) {
                view.showLocation(agency.latitude, agency.longitude)
            } else if (agency.address.isNotEmpty()) {
                view.showAddress(agency.getFullAddress())
            }
        }
    }

    override fun onOptimalCallClicked() {
        // Without a number, neither the tag nor the call happens.
        optimalPhone?.let {
            tagManager.tag(clickEventTag())
            view.callPhone(it)
        }
    }

    override fun onOptimalCallCanceled() {
        view.dismissScheduleDialog()
    }

    /**
     * Content stays hidden while the chain loadPerson, loadAgencyAndAdvisor, then
     * loadOptimalAccess runs.
     */
    override fun start() {
        view.hideContent()
        loadPerson()
    }

    override fun makeAppointmentClicked() {
        view.openAppointmentBooking()
    }

    override fun getOptimalPopupPageLoadTag(): String {
        return if (isAdvisorMode()) {
            "contact_application_Pageload_popupoffreoptimalcontacterunconseiller"
        } else {
            "contact_application_Pageload_popupoffreoptimalcontactermonagence"
        }
    }
}

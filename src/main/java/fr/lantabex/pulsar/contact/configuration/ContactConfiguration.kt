/*
 * Assembles the contact module's ModuleConfiguration from three private tables: a default on/off
 * value per feature key, the activity class for each navigation key, and the technical parameter
 * keys the module reads. getModuleConfiguration hands out that single instance. The contact
 * extension instead looks the module up again by name among a PulsarConfiguration's modules, so it
 * only succeeds once a module named MODULE_NAME is in that list.
 */
package fr.lantabex.pulsar.contact.configuration

import fr.lantabex.pulsar.contact.R
import fr.lantabex.pulsar.contact.configuration.ContactFeatures.*
import fr.lantabex.pulsar.contact.configuration.ContactParams.AGENCY_CASH_MACHINE
import fr.lantabex.pulsar.contact.configuration.ContactParams.REPORT_BUG_MAIL_KEY
import fr.lantabex.pulsar.contact.configuration.ContactParams.USEFUL_NUMBERS_URL_KEY
import fr.lantabex.pulsar.contact.ui.agenciescashmachine.AgenciesAndCashMachineActivity
import fr.lantabex.pulsar.contact.ui.agency.ContactAgencyDetailActivity
import fr.lantabex.pulsar.contact.ui.feedback.MyFeelbackActivity
import fr.lantabex.pulsar.contact.ui.frequentlyaskedquestions.FrequentlyAskedQuestionsActivity
import fr.lantabex.pulsar.contact.ui.main.ContactMainActivity
import fr.lantabex.pulsar.contact.ui.reportbug.answer.ReportBugAnswerActivity
import fr.lantabex.pulsar.contact.ui.reportbug.confirm.ReportBugConfirmActivity
import fr.lantabex.pulsar.contact.ui.reportbug.issue.ReportBugIssueActivity
import fr.lantabex.pulsar.contact.ui.reportbug.issuedescription.ReportBugIssueDescriptionActivity
import fr.lantabex.pulsar.contact.ui.reportbug.send.ReportBugSendActivity
import fr.lantabex.pulsar.contact.ui.reportbug.update.UpdateAppActivity
import fr.lantabex.pulsar.contact.ui.usefulnumbers.UsefulNumbersWebViewActivity
import fr.lantabex.pulsar.sdk.configuration.ConfigurationKey
import fr.lantabex.pulsar.sdk.configuration.ModuleConfiguration
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.TechnicalKey
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey.CONTACT_AGENCIES_AND_CASH_MACHINE
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey.CONTACT_AGENCY_DETAIL
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey.CONTACT_FREQUENTLY_ASKED_QUESTIONS
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey.CONTACT_MAIN
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey.CONTACT_MY_FEELBACK
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey.CONTACT_REPORT_BUG_ANSWER
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey.CONTACT_REPORT_BUG_CONFIRM_SEND
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey.CONTACT_REPORT_BUG_ISSUE
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey.CONTACT_REPORT_BUG_ISSUE_DESCRIPTION
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey.CONTACT_REPORT_BUG_SEND
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey.CONTACT_UPDATE_APP
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey.CONTACT_USEFUL_NUMBERS
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources

/**
 * Default state of each feature switch; every ContactFeatures constant has exactly one entry,
 * including CARD_BLOCKING and REQUIRE_AGE whose paramKey is null. APPOINTMENT here resolves to
 * ContactFeatures.APPOINTMENT through the star import. With mapOf, a key repeated further down
 * would silently replace the earlier value.
 */
private val contactFeatureFlags: Map<ConfigurationKey, Boolean> = mapOf(
    CALL to true,
    CALL_OPTIMAL to false,
    DISPLAY_PHONE_ADVISOR to true,
    DISPLAY_PHONE_AGENCY to true,
    APPOINTMENT to true,
    NEW_APPOINTMENT_ENTRY_POINT to false,
    MAIL to false,
    MSI_WEBVIEW to false,
    MAIL_TO to true,
    MAIL_TO_CUSTOM to false,
    FREQUENTLY_ASKED_QUESTIONS to true,
    AGENCIES_CASH_MACHINE to true,
    USEFUL_NUMBERS to true,
    REPORT_BUG to false,
    REPORT_BUG_PARAMETERS to false,
    SUGGESTION to true,
    UNREAD_MESSAGE_BADGE to false,
    CARD_BLOCKING to true,
    SUPPORT_BLOCKING_PRO to false,
    BAPI_ORG_V3 to false,
    REQUIRE_AGE to false,
    LOCATION to false,
    ACCESS_EXTRA_MENU to false,
)

/**
 * Pairs each of the twelve navigation keys with the activity class shown for it; a new screen of
 * the module needs its NavigationKey and activity added here to be part of navigationMap.
 */
private val activityByNavigationKey = mapOf(
    CONTACT_MAIN to ContactMainActivity::class.java,
    CONTACT_REPORT_BUG_ISSUE to ReportBugIssueActivity::class.java,
    CONTACT_REPORT_BUG_ISSUE_DESCRIPTION to ReportBugIssueDescriptionActivity::class.java,
    CONTACT_REPORT_BUG_ANSWER to ReportBugAnswerActivity::class.java,
    CONTACT_REPORT_BUG_SEND to ReportBugSendActivity::class.java,
    CONTACT_AGENCY_DETAIL to ContactAgencyDetailActivity::class.java,
    CONTACT_UPDATE_APP to UpdateAppActivity::class.java,
    CONTACT_MY_FEELBACK to MyFeelbackActivity::class.java,
    CONTACT_FREQUENTLY_ASKED_QUESTIONS to FrequentlyAskedQuestionsActivity::class.java,
    CONTACT_USEFUL_NUMBERS to UsefulNumbersWebViewActivity::class.java,
    CONTACT_AGENCIES_AND_CASH_MACHINE to AgenciesAndCashMachineActivity::class.java,
    CONTACT_REPORT_BUG_CONFIRM_SEND to ReportBugConfirmActivity::class.java
)

/**
 * ContactParams.APPOINTMENT is written in full because the star import of ContactFeatures already
 * brings a different APPOINTMENT into scope, and the bare name would refer to the feature
 * constant.
 */
private val contactParams: List<TechnicalKey> = listOf(
    AGENCY_CASH_MACHINE, ContactParams.APPOINTMENT,
    USEFUL_NUMBERS_URL_KEY,
    REPORT_BUG_MAIL_KEY,
)

/**
 * Top-level vals in this file are initialised in declaration order, so this one must stay below
 * the three tables it reads; MODULE_NAME, being a const, is inlined and may sit after it.
 */
private val contactModuleConfiguration = ModuleConfiguration(
    name = MODULE_NAME,
    title = R.string.c0.fromResources(),
    featureMap = contactFeatureFlags,
    navigationMap = activityByNavigationKey,
    technicalParams = contactParams,
)

const val MODULE_NAME = "contact"

/**
 * Scans modules on every access and returns the first whose name equals MODULE_NAME; first throws
 * NoSuchElementException when none matches, and any later duplicate is ignored.
 */
val PulsarConfiguration.contact
    get() = modules.first { it.name == MODULE_NAME }

/**
 * Returns the same prebuilt instance on every call, so all callers share one configuration object.
 */
fun getModuleConfiguration(): ModuleConfiguration = contactModuleConfiguration

/**
 * The registered contact module; throws like [contact] when none is registered.
 */
fun PulsarConfiguration.findContactModuleConfiguration(): ModuleConfiguration = contact

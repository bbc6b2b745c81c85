/*
 * Collects the details of a bug report from a form (date, time, how often the issue occurs,
 * connection types and website), checks them, and passes them to ReportBugUseCase before opening
 * the mail app. start gives the view the answer lists and click callbacks, and each callback
 * stores its answer and hides that field's error. On submit, every field is checked and the
 * details are passed to the use case. For an authenticated user, the agency label is then loaded
 * through the user and person repositories before the mail parameters are built. createdAt is
 * taken once, at construction, and seeds both the switch values and the pickers' starting
 * positions.
 */
package fr.lantabex.pulsar.contact.ui.reportbug.send

import fr.lantabex.pulsar.contact.R
import fr.lantabex.pulsar.contact.domain.repository.ContactPersonRepository
import fr.lantabex.pulsar.contact.domain.usecase.reportbug.ReportBugUseCase
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.domain.repository.user.UserBapiRepository
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.date.DateFormatter
import fr.lantabex.pulsar.sdk.utils.date.TimeFormatter
import fr.lantabex.pulsar.sdk.utils.date.dateFromEpochMillis
import fr.lantabex.pulsar.sdk.utils.date.toEpochMillis
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.capitalizeName
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime

internal class ReportBugSendPresenter(
    scheduler: SchedulerProvider,
    private val reportBugUseCase: ReportBugUseCase,
    private val configuration: PulsarConfiguration,
    private val tagManager: TagManager,
    private val userRepository: UserBapiRepository,
    private val personRepository: ContactPersonRepository,
    now: () -> LocalDateTime
) : AbstractPresenter<ReportBugSendContract.View>(scheduler), ReportBugSendContract.Presenter {

    private val issueFrequencies = listOf(
        fromResources(R.string.B0),
        fromResources(R.string.A0)
    )
    private val websiteChoices = listOf(
        fromResources(R.string.Z),
        fromResources(R.string.X),
        fromResources(R.string.C0)
    )
    private var dateText: String = ""
    private var timeText: String = ""
    private var issueFrequency: String = ""
    private val connectionTypes = mutableListOf<String>()
    private var website: String = ""
    /**
     * now is called only here, so createdAt stays fixed for the presenter's lifetime; turning the
     * switch on later still gives the creation moment, not the current time.
     */
    private val createdAt = now()

    /**
     * Connection types are a multi-choice: checking adds the type to the list and unchecking
     * removes it.
     */
    private fun onConnectionTypeChoiceClicked(connectionType: String, checked: Boolean) {
        view.setErrorConnectionVisible(false)
        if (checked) {
            connectionTypes.add(connectionType)
        } else {
            connectionTypes.remove(connectionType)
        }

    }

    private fun onIssueFrequencyClicked(answer: String) {
        view.setErrorProblemVisible(false)
        issueFrequency = answer
    }

    private fun onWebsiteChoiceClicked(answer: String) {
        view.setErrorInternetVisible(false)
        website = answer
    }

    /**
     * Nothing is sent here; the details are only stored in the use case, which later reads them in
     * buildMailParameters.
     */
    private fun sendReport() {
        reportBugUseCase.setIssueDetails(dateText, timeText, issueFrequency, connectionTypes, website)
    }

    // Shows an error for every empty field; returns true when all fields are filled.
    private fun checkFieldsEmpty(): Boolean {
        // Each of the five checks runs even after an empty field is found, so all errors show at
        // once; with an empty date and website, both errors appear and the method returns false.
        val errors = mutableListOf<Boolean>()

        errors.add(
            dateText.isEmpty().also { view.setErrorDateVisible(it) }
        )

        errors.add(
            timeText.isEmpty().also { view.setErrorTimeVisible(it) }
        )

        errors.add(
            issueFrequency.isEmpty().also { view.setErrorProblemVisible(it) }
        )

        errors.add(
            connectionTypes.isEmpty().also { view.setErrorConnectionVisible(it) }
        )

        errors.add(
            website.isEmpty().also { view.setErrorInternetVisible(it) }
        )

        return !errors.any { it }
    }

    private fun fetchAgencyInformation() {
        view.showToasterLoading()
        val reportBugSingle = userRepository
            .loadUserData()
            .flatMap(personRepository::getPerson)

        // Success and error end the same way, with the loader hidden and the mail app opened. On
        // error no agency name is set. On success, a null agency or label becomes an empty string
        // before capitalizeName.
        reportBugSingle.handleSubscription(
            onSuccess = {
                reportBugUseCase.setAgencyName(it.agency?.label.orEmpty().capitalizeName())
                view.hideToasterLoading()
                view.openMailApp(reportBugUseCase.buildMailParameters())
            },
            onError = {
                view.hideToasterLoading()
                view.openMailApp(reportBugUseCase.buildMailParameters())
            }
        )
    }

    private fun formatDate(date: LocalDate): String {
        return date.format(DateFormatter.slashDate)
    }

    private fun formatTime(time: LocalTime): String {
        return time.format(TimeFormatter.colonFormatter)
    }

    private fun isUserAuthenticated(): Boolean {
        return configuration.userParameters.authenticated
    }

    override fun onSwitchChanged(isChecked: Boolean) {
        // Turning the switch off keeps the date and time already entered; either way, both errors
        // are cleared.
        if (isChecked) {
            dateText = formatDate(createdAt.toLocalDate())
            timeText = formatTime(createdAt.toLocalTime())
            view.setDate(dateText)
            view.setTime(timeText)
        }
        view.setErrorDateVisible(false)
        view.setErrorTimeVisible(false)
    }

    override fun onDateClicked() {
        view.setErrorDateVisible(false)
        // The picker opens on createdAt; a picked date no longer comes from the switch, so the
        // switch is reset.
        view.showDatePicker(createdAt.toEpochMillis()) { dateMillis ->
            dateText = formatDate(dateFromEpochMillis(dateMillis))
            view.setDate(dateText)
            view.resetSwitch()
        }
    }

    override fun onTimeClicked() {
        view.setErrorTimeVisible(false)
        // As with the date, the picker starts at createdAt's hour and minute, and a picked time
        // resets the switch.
        view.showTimePicker(createdAt.hour, createdAt.minute) { hour, min ->
            timeText = formatTime(LocalTime.of(hour, min))
            view.setTime(timeText)
            view.resetSwitch()
        }
    }

    override fun onExitConfirmed() {
        if (isUserAuthenticated()) {
            view.navigateToContactMain()
        } else {
            view.navigateToLoginAssistance()
        }
    }

    override fun start() {
        tagManager.tag("reportbug_application_Pageload_reportbug_problemerencontreprecisions")
        view.setIssueFrequencyAnswers(issueFrequencies) { onIssueFrequencyClicked(it) }
        view.bindConnectionTypeChoices { connectionType, checked -> onConnectionTypeChoiceClicked(connectionType, checked) }
        view.setWebsiteAnswers(websiteChoices) { onWebsiteChoiceClicked(it) }
    }

    override fun onSubmitRequested() {
        // Validation comes first, so the click tag and the stored details only happen for a
        // complete form.
        if (!checkFieldsEmpty()) {
            return
        }
        tagManager.tag("reportbug_application_Clickevent_reportbug_problemerencontreprecisions")
        // sendReport must run before buildMailParameters in either branch, since the mail is built
        // from the details it stores.
        sendReport()
        // Unauthenticated users skip the agency lookup and get the mail without an agency name.
        if (isUserAuthenticated()) {
            fetchAgencyInformation()
        } else {
            view.openMailApp(reportBugUseCase.buildMailParameters())
        }
    }
}

/*
 * Drives an EULA screen. loadEulaPdf downloads the document from the URL configured under the
 * technical key, then shows it with the current read and accepted flags. Checkbox and
 * end-of-document events rebuild those flags through updateConditions. Validation either runs a
 * SecurPass status check, ending in a success effect or an error state, or goes straight to the
 * subclass's onEulaValidated.
 */
package fr.lantabex.pulsar.sdk.eula

import fr.lantabex.pulsar.sdk.authentication.securpass.SecurPassRepository
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.TechnicalKey
import fr.lantabex.pulsar.sdk.configuration.findTechnicalParam
import fr.lantabex.pulsar.sdk.domain.OsDeprecationManager
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.ui.mvi.GenericError
import fr.lantabex.pulsar.sdk.utils.FileDownloader
import java.io.File
import kotlinx.coroutines.rx3.await

abstract class EulaBaseViewModel(
    dispatcherProvider: DispatcherProvider,
    private val configuration: PulsarConfiguration,
    private val fileDownloader: FileDownloader,
    private val fileName: String,
    private val technicalKey: TechnicalKey,
    private val securPassRepository: SecurPassRepository? = null,
    private val osDeprecation: OsDeprecationManager? = null,
) : BaseViewModel(dispatcherProvider = dispatcherProvider, initialState = EulaState.Loading) {
    /**
     * The last read/accepted flags, replaced by updateConditions on each change so later states
     * keep them.
     */
    private var validationConditions = EulaValidationConditions()
    /**
     * Null until loadEulaPdf succeeds, and onDownloadPdfClicked sends nothing while it is null.
     */
    private var eulaFile: File? = null

    fun loadEulaPdf() {
        // Reuses the stored flags so a reload keeps what the user already did; a failed lookup or
        // download becomes a GenericError.
        launchAction(
            block = { _ ->
                eulaFile = fileDownloader.downloadFile(
                    url = configuration.findTechnicalParam(technicalKey),
                    fileName = fileName,
                    overrideFileIfPresent = true
                ).await()
                setState(updateConditions(validationConditions.isRead, validationConditions.isAccepted))
            },
            onError = {
                setState(GenericError(it))
            }
        )
    }

    fun onValidateClicked(isSecurPassNeeded: Boolean) {
        // The SecurPass check runs only when it is requested and both helpers were supplied;
        // otherwise validation goes straight to the subclass.
        if (isSecurPassNeeded && securPassRepository != null && osDeprecation != null) {
            launchAction(
                block = { _ ->
                    setState(EulaState.Loading)
                    val status = securPassRepository.getFullStatus().await()
                    when {
                        // Branch order matters: an unsupported OS fails first, then a user
                        // enrolled on validation, and only a local enrolment succeeds; any other
                        // status is an error.
                        osDeprecation.isOsUnsupported() ->
                            setState(EulaState.SecurPassCheckError(securPassEnrolmentStatus = status))
                        // A user already enrolled on validation gets an error
                        status.isUserEnrolledOnValidation ->
                            setState(EulaState.SecurPassCheckError(securPassEnrolmentStatus = status))
                        status.isUserEnrolledLocally -> {
                            // Success is sent as an effect, not a state, so the state stays the
                            // Loading set above.
                            sendEffect(EulaEffect.OnSecurPassCheckSuccess)
                        }
                        else -> setState(EulaState.SecurPassCheckError(securPassEnrolmentStatus = status))
                    }
                },
                onError = { setState(GenericError(it)) }
            )
        } else {
            onEulaValidated()
        }
    }

    fun onAcceptedChanged(isAccepted: Boolean) {
        action {
            // Touching the checkbox also counts as having read the document.
            setState(updateConditions(isRead = true, isAccepted = isAccepted))
        }
    }

    fun onDownloadPdfClicked() {
        action {
            eulaFile?.let {
                sendEffect(EulaEffect.OnDownload(it))
            }
        }
    }

    abstract fun onEulaValidated()

    fun onEulaEnded() {
        action {
            // Reaching the end marks the document read and keeps the current acceptance.
            setState(updateConditions(isRead = true, isAccepted = validationConditions.isAccepted))
        }
    }

    private fun updateConditions(isRead: Boolean, isAccepted: Boolean): EulaState.ShowEula {
        validationConditions = EulaValidationConditions(isRead, isAccepted)
        return EulaState.ShowEula(eulaFile, validationConditions)
    }
}

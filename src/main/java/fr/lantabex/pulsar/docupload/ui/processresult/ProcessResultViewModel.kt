/*
 * Runs a document upload for a result screen in stages: a prepare call built from file names and
 * hashes, one Ede call per returned link, a validate call, then an analysis call that repeats
 * while it reports the waiting status. Each stage moves the MVI state through Loading steps to
 * Success or one of several error states. It also starts and stops a named duration in the
 * optional timer and records the last stage reached in step. The whole chain runs as one job under
 * one timeout, so cancel() or the timeout can stop any stage. Leaving the screen goes through
 * effects that carry a result code and an analytics map built from the current state and the
 * timings.
 */
package fr.lantabex.pulsar.docupload.ui.processresult

import fr.lantabex.pulsar.docupload.domain.model.AnalyseUploadInfo
import fr.lantabex.pulsar.docupload.domain.model.DocumentOcrRequestIdentifier
import fr.lantabex.pulsar.docupload.domain.model.EdeCollectInfo
import fr.lantabex.pulsar.docupload.domain.model.FileUploadInfo
import fr.lantabex.pulsar.docupload.domain.model.PrepareUploadInfo
import fr.lantabex.pulsar.docupload.domain.model.ValidateUploadInfo
import fr.lantabex.pulsar.docupload.domain.usecase.DocUploadUseCase
import fr.lantabex.pulsar.docupload.ui.DocUploadDataInternal
import fr.lantabex.pulsar.docupload.ui.ImageDocument
import fr.lantabex.pulsar.docupload.ui.processresult.ProcessResultEffect.ProcessResultCancelEffect
import fr.lantabex.pulsar.docupload.ui.processresult.ProcessResultEffect.ProcessResultLeaveEffect
import fr.lantabex.pulsar.docupload.ui.processresult.ProcessResultState.AnalysePending
import fr.lantabex.pulsar.docupload.ui.processresult.ProcessResultState.AnalysisError
import fr.lantabex.pulsar.docupload.ui.processresult.ProcessResultState.AnalysisTimeoutError
import fr.lantabex.pulsar.docupload.ui.processresult.ProcessResultState.AttemptError
import fr.lantabex.pulsar.docupload.ui.processresult.ProcessResultState.Loading
import fr.lantabex.pulsar.docupload.ui.processresult.ProcessResultState.ReadError
import fr.lantabex.pulsar.docupload.ui.processresult.ProcessResultState.Success
import fr.lantabex.pulsar.docupload.ui.processresult.ProcessResultState.TransmissionError
import fr.lantabex.pulsar.docupload.ui.processresult.ValidateDataCode.LAD_KO
import fr.lantabex.pulsar.docupload.ui.processresult.ValidateDataCode.LAD_WAITING
import fr.lantabex.pulsar.docupload.ui.processresult.ValidateDataCode.OK
import fr.lantabex.pulsar.docupload.utils.DocUploadFileHelper
import fr.lantabex.pulsar.sdk.ui.controller.provider.InformationProvider
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.ui.mvi.State
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.withTimeout

/**
 * View model for the upload result screen; the caller supplies the upload attempt number, while
 * the analysis retry count lives here, and every exit is sent as a ProcessResultLeaveEffect or
 * ProcessResultCancelEffect.
 */
internal class ProcessResultViewModel(
    dispatcherProvider: DispatcherProvider,
    private val useCase: DocUploadUseCase,
    private val fileHelper: DocUploadFileHelper,
    private val informationProvider: InformationProvider,
    timer: DocUploadTimer,
    private val tagManager: TagManager
) : BaseViewModel(dispatcherProvider, initialState = Loading(ProcessUIStep.BEGINNING)) {

    // Data
    private var prepareUploadInfo: PrepareUploadInfo? = null
    /**
     * Kept after validation because analyseUpload reads the request id from it on every polling
     * round.
     */
    private var validateUploadInfo: ValidateUploadInfo? = null
    /**
     * Set on each analysis round and handed to Success when the status is OK.
     */
    private var analyseUploadInfo: AnalyseUploadInfo? = null

    // Jobs
    private var uploadJob: Job? = null

    // retry
    private var attempt = 1
    /**
     * Starts at 1 on every startUpload and grows only through retryAnalysis; handleTimeout
     * compares it with MAX_ANALYSIS.
     */
    private var analysisAttempt = 1

    // Timer
    private val timer: DocUploadTimer? =
        if (informationProvider.isProviderVerified) {
            // When the provider is verified no timing is recorded at all, and buildAnalytics skips
            // the timing entries for the same condition.
            null
        } else {
            timer
        }

    // Last step reached
    private var step: ProcessResultStep = ProcessResultStep.START

    /**
     * Begins a fresh upload: counters, the four named durations and step are reset before the
     * attempt check, so analytics for a closed attempt carry step START.
     */
    fun startUpload(
        data: DocUploadDataInternal,
        selectedDocuments: List<ImageDocument>,
        attempt: Int
    ) {
        this.attempt = attempt
        this.analysisAttempt = 1
        timer?.clear(
            PREPARE_DURATION,
            EDE_DURATION,
            VALIDATE_DURATION,
            READ_DURATION
        )
        step = ProcessResultStep.START
        // With MAX_UPLOAD at 3, attempts 1 to 3 run the pipeline and attempt 4 closes the screen
        // without any call.
        if (hasExceededAttempts()) {
            closeUploadProcess()
        } else {
            launchPrepareUpload(data, selectedDocuments)
        }
    }

    /**
     * Reruns the whole pipeline from the prepare call under the same upload attempt; only
     * analysisAttempt grows, and timers are not cleared here.
     */
    fun retryAnalysis(
        data: DocUploadDataInternal,
        selectedDocuments: List<ImageDocument>
    ) {
        analysisAttempt += 1
        step = ProcessResultStep.START
        action {
            setLoadingState(ProcessUIStep.BEGINNING)
        }
        launchPrepareUpload(data, selectedDocuments)
    }

    /**
     * Asks the view to cancel with retry set, leaving the restart to whoever handles the effect.
     */
    fun retry() {
        emitCancel(true)
    }

    /**
     * Uses the manual result code, except from Success, where buildLeaveResult still returns the
     * success code.
     */
    fun switchToManualInput() {
        action { state ->
            val (resultCode, data) = buildLeaveResult(state, resultCode = RESULT_CODE_MANUAL)
            sendEffect(
                effect = ProcessResultLeaveEffect(LeaveChoice.MANUAL_INPUT, resultCode, data)
            )
        }
    }

    fun cancel() {
        // A state that is not a ProcessResultState maps to null and closes like the finished
        // states.
        when (getState() as? ProcessResultState) {
            is AnalysePending, is Loading -> {
                // Cancel running job
                uploadJob?.cancel(CancellationException())
                // The job is cancelled with a CancellationException, so the onError handler and
                // the stage catch blocks skip their error screens.
                emitCancel(retry = false)
            }
            AnalysisError,
            AnalysisTimeoutError,
            AttemptError,
            ReadError,
            is Success,
            TransmissionError,
            null -> closeUploadProcess()
        }
    }

    /**
     * Closes with result code 1, or -1 when the state is Success.
     */
    fun closeUploadProcess() {
        action { state ->
            val (resultCode, data) = buildLeaveResult(state)
            sendEffect(
                effect = ProcessResultLeaveEffect(LeaveChoice.CLOSE, resultCode, data)
            )
        }
    }

    /**
     * Example: from Success the pair is (-1, map holding the analysis info); from ReadError with
     * the manual code it is (2, map with timings only).
     */
    private fun buildLeaveResult(state: State, resultCode: Int = RESULT_CODE_CLOSE_UPLOAD) =
        if (state is Success) {
            RESULT_CODE_SUCCESS to buildAnalytics(state.info)
        } else {
            resultCode to buildAnalytics(null)
        }

    /**
     * The effect carries only the retry flag, without a result code or analytics.
     */
    private fun emitCancel(retry: Boolean) {
        action {
            sendEffect(effect = ProcessResultCancelEffect(retry = retry))
        }
    }

    // region Internal tools

    private suspend fun setLoadingState(step: ProcessUIStep) {
        setState(Loading(step))
    }

    // endregion

    // region Upload files process

    private fun launchPrepareUpload(
        uploadData: DocUploadDataInternal,
        selectedDocuments: List<ImageDocument>
    ) {
        // Only the latest job is kept, so cancel() reaches the pipeline most recently started.
        uploadJob = launchAction(
            block = {
                withTimeout(uploadData.timeOut * 1000L) {
                    step = ProcessResultStep.PREPARE_UPLOAD
                    timer?.start(PREPARE_DURATION)
                    // Retrieve PrepareUpload information
                    val filesUploadInfo = selectedDocuments.map { file ->
                        FileUploadInfo(
                            name = file.file.name,
                            hash = fileHelper.computeHash(file.file)
                        )
                    }
                    // The request id from this response is the identifier passed to every
                    // following stage.
                    prepareUploadInfo =
                        useCase.prepareUpload(uploadData.selectedDocumentType, filesUploadInfo)
                            .await()
                    val sreqId = prepareUploadInfo?.requestId
                    // Missing identifier
                    if (prepareUploadInfo == null || sreqId == null) {
                        // A missing response or request id shows the transmission error.
                        handleTransmissionError()
                    } else {
                        timer?.stop(PREPARE_DURATION)
                        // Else upload files
                        uploadFiles(selectedDocuments, sreqId)
                    }
                }
            },
            onError = { exception ->
                timer?.stop(PREPARE_DURATION)
                when (exception) {
                    is TimeoutCancellationException -> handleTimeout()
                    // TimeoutCancellationException is a CancellationException, so it must be
                    // matched first; any other cancellation shows nothing.
                    !is CancellationException -> {
                        handleTransmissionError()
                    }
                }
            }
        )
    }

    private suspend fun uploadFiles(
        selectedDocuments: List<ImageDocument>,
        identifier: DocumentOcrRequestIdentifier
    ) {
        // Runs nothing more if prepareUploadInfo has become null.
        setLoadingState(ProcessUIStep.PREPARE_FINISHED)
        // Call Ede service for each selected file
        prepareUploadInfo?.let { prepareUploadInfo ->
            callEde(
                selectedDocuments,
                identifier,
                prepareUploadInfo.fileLinks
            )
        }
    }

    // Call Ede with given file and file index to call the right link
    private suspend fun callEde(
        selectedDocuments: List<ImageDocument>,
        identifier: DocumentOcrRequestIdentifier,
        edeServiceLinks: List<String>
    ) {
        try {
            timer?.start(EDE_DURATION)
            step = ProcessResultStep.CALL_EDE
            // No link means nothing can be sent, which is reported as a read failure rather than a
            // transmission error.
            if (edeServiceLinks.isEmpty()) {
                timer?.stop(EDE_DURATION)
                handleReadFailure()
            } else {
                // Single.zip waits for every request and fails as soon as one fails; a response
                // that is not an EdeCollectInfo also makes it fail, and every failure lands in the
                // catch below.
                val ideLinks = Single.zip(buildEdeRequests(selectedDocuments, edeServiceLinks)) { edeResponse ->
                    edeResponse.map { if (it is EdeCollectInfo) it else throw IllegalStateException() }
                }.await()
                // An empty returned link counts as a failed upload even when the call itself
                // succeeded.
                if (ideLinks.any { it.link.isEmpty() }) throw IllegalStateException()
                setLoadingState(ProcessUIStep.EDE_FINISHED)
                timer?.stop(EDE_DURATION)
                // Links are passed in the same order as the returned file links.
                validateUpload(identifier, ideLinks.map(EdeCollectInfo::link))
            }
        } catch (exception: Exception) {
            timer?.stop(EDE_DURATION)
            when (exception) {
                is TimeoutCancellationException -> handleTimeout()
                // Any non-cancellation failure, including the IllegalStateException thrown above,
                // ends in ReadError.
                !is CancellationException -> handleReadFailure()
            }
        }
    }

    // Validate upload with given identifier
    private suspend fun validateUpload(
        identifier: DocumentOcrRequestIdentifier,
        ideLinks: List<String>
    ) {
        try {
            timer?.start(VALIDATE_DURATION)
            step = ProcessResultStep.VALIDATE_UPLOAD
            // The identifier is rebuilt from its entity code and id before the call.
            validateUploadInfo = useCase.validateUpload(
                DocumentOcrRequestIdentifier(identifier.entityCode, identifier.id),
                downloads = ideLinks
            ).await()
            timer?.stop(VALIDATE_DURATION)
            val requestId = validateUploadInfo?.requestId?.id
            // Order matters: a missing request id gives TransmissionError even when the status is
            // OK, and both OK and LAD_WAITING count as accepted.
            when {
                requestId == null -> handleMissingIdentifier()
                validateUploadInfo?.statusCode == OK.value
                        || validateUploadInfo?.statusCode == LAD_WAITING.value -> handleValidateSuccess()
                // With or without a refusal label the result is ReadError; the two branches differ
                // only by name.
                !validateUploadInfo?.refusalReasonLabel.isNullOrEmpty() -> handleFailureMessage()
                else -> handleValidateError()
            }
        } catch (exception: Exception) {
            timer?.stop(VALIDATE_DURATION)
            when (exception) {
                is TimeoutCancellationException -> handleTimeout()
                // handleValidateSuccess runs inside this try, so a non-cancellation failure
                // escaping analyseUpload would also land here.
                !is CancellationException -> handleValidateError()
            }
        }
    }

    private suspend fun handleValidateSuccess() {
        setLoadingState(ProcessUIStep.VALIDATE_FINISHED)
        // The read duration starts before the splash delay and covers every polling round.
        timer?.start(READ_DURATION)
        analyseUpload()
    }

    /**
     * Pairs links with documents by index: with 2 documents and 3 links the third Single fails and
     * so does the whole zip, while documents beyond the number of links are never sent.
     */
    private fun buildEdeRequests(
        selectedDocuments: List<ImageDocument>,
        links: List<String>
    ): List<Single<EdeCollectInfo>> = links.mapIndexed { index, link ->
        if (index in selectedDocuments.indices) {
            val document = selectedDocuments[index]
            useCase.edeCollect(link, document.file, document.type.mediaType)
        } else {
            Single.error(Throwable("no document present"))
        }
    }

    // Analyse upload of the validated request
    private suspend fun analyseUpload() {
        // Each round, including every repeat from handleReadPending, waits one second before
        // calling the service.
        delay(ANALYSE_SPLASH_DELAY)
        try {
            step = ProcessResultStep.READ_DATA
            // Without a validated request id no call is made and the null result falls through to
            // handleReadFailure.
            analyseUploadInfo = validateUploadInfo?.requestId?.let {
                useCase.analyseUpload(it.id).await()
            } // Call analyseUpload service
            // Stop if not LAD WAITING
            if (analyseUploadInfo?.status != LAD_WAITING.value) {
                timer?.stop(READ_DURATION)
            }
            when {
                analyseUploadInfo?.status == LAD_WAITING.value -> handleReadPending()
                analyseUploadInfo?.status == LAD_KO.value -> handleAnalysisFailure()
                analyseUploadInfo?.status == OK.value -> handleReadSuccess()
                !analyseUploadInfo?.refusalReasonLabel.isNullOrEmpty() -> handleFailureMessage()
                else -> handleReadFailure()
            }
        } catch (exception: Exception) {
            timer?.stop(READ_DURATION)
            // There is no timeout branch here: a timeout during analysis is a
            // CancellationException and sets no error state in this catch.
            if (exception !is CancellationException) {
                handleReadFailure()
            }
        }
    }

    // endregion

    // region Error

    private fun reportTechnicalError(errorType: String) {
        // Every technical error is tagged under one key with its error type.
        tagManager.tag(
            tagKey = "collecte_application_PageLoad_collecte:erreurtechnique",
            "typeErreur" to errorType
        )
    }

    private suspend fun emitReadError() {
        reportTechnicalError(TECHNICAL_ERROR)
        setState(ReadError)
    }

    private suspend fun emitTransmissionError() {
        reportTechnicalError(TECHNICAL_ERROR)
        setState(TransmissionError)
    }

    private suspend fun handleAnalysisError() {
        tagManager.tag(
            tagKey = "collecte_application_PageLoad_collectededocuments:erreurdocument"
        )
        setState(AnalysisError)
    }

    private suspend fun handleAnalysisTimeout() {
        tagManager.tag(
            tagKey = "collecte_application_PageLoad_collectededocuments:ecrandattente"
        )
        setState(AnalysisTimeoutError)
    }

    private suspend fun handleAttemptError(errorType: String) {
        reportTechnicalError(errorType)
        setState(AttemptError)
    }

    // AnalysisError step

    private suspend fun handleAnalysisFailure() {
        // Uses the upload attempt, not the analysis count: at attempt 3 canRetry is false and
        // AttemptError is shown.
        if (canRetry()) {
            handleAnalysisError()
        } else {
            handleAttemptError(TECHNICAL_ERROR)
        }
    }

    private suspend fun handleFailureMessage() {
        emitReadError()
    }

    // Transmission step

    private suspend fun handleTransmissionError() {
        emitTransmissionError()
    }

    private suspend fun handleMissingIdentifier() {
        emitTransmissionError()
    }

    // Read step

    private suspend fun handleReadPending() {
        // Repeats by recursion, so polling goes on until another status, a failure, cancellation
        // or the overall timeout.
        setState(AnalysePending)
        analyseUpload()
    }

    private suspend fun handleReadSuccess() {
        tagManager.tag(
            tagKey = "collecte_application_PageLoad_collectededocuments:transmissionreussie"
        )
        // Success
        setState(Success(analyseUploadInfo))
        // Step is set after the state, so analytics built from this state report SUCCESS.
        step = ProcessResultStep.SUCCESS
    }

    // Read step errors
    private suspend fun handleValidateError() {
        emitReadError()
    }
    private suspend fun handleReadFailure() {
        emitReadError()
    }

    // region Generic error cases

    private suspend fun handleTimeout() {
        // Show the timeout screen until the analysis attempts are exhausted
        if (analysisAttempt < MAX_ANALYSIS) {
            handleAnalysisTimeout()
        } else {
            handleAttemptError(TIMEOUT_ERROR)
        }
    }

    /**
     * True only above MAX_UPLOAD, so the third attempt still runs.
     */
    private fun hasExceededAttempts(): Boolean = attempt > MAX_UPLOAD

    /**
     * Strictly below MAX_UPLOAD, so a LAD_KO result on the third attempt can no longer offer a
     * retry.
     */
    private fun canRetry(): Boolean = attempt < MAX_UPLOAD

    // endregion

    // region analytics

    // build data for analytics
    private fun buildAnalytics(analyseUploadInfo: AnalyseUploadInfo?): Map<String, Any?> {
        val map = mutableMapOf<String, Any?>()
        // The analysis info appears only for Success, since callers pass null otherwise.
        analyseUploadInfo?.let { map[ANALYTICS_DOC_UPLOAD_INFO] = it }
        // Same condition that left the timer null, so timings are added only when a timer exists.
        if (!informationProvider.isProviderVerified) {
            map.putAll(buildTimings())
        }
        return map
    }

    // Build timings for analytics
    private fun buildTimings(): Map<String, Any?> {
        // Missing durations count as 0 in the sum only; e.g. 200, 1500, 300 and 2000 give a global
        // time of 4000.
        val prepareDuration = timer?.duration(PREPARE_DURATION) ?: 0L
        val edeDuration = timer?.duration(EDE_DURATION) ?: 0L
        val validateDuration = timer?.duration(VALIDATE_DURATION) ?: 0L
        val readDuration = timer?.duration(READ_DURATION) ?: 0L
        val globalDuration = prepareDuration + edeDuration + validateDuration + readDuration
        return mapOf(
            ANALYTICS_TIME_STEP to step.text,
            ANALYTICS_TIME_GLOBAL to globalDuration,
            ANALYTICS_TIME_PREPARE to timer?.duration(PREPARE_DURATION),
            ANALYTICS_TIME_EDE to timer?.duration(EDE_DURATION),
            ANALYTICS_TIME_VALIDATE to timer?.duration(VALIDATE_DURATION),
            ANALYTICS_TIME_READ to timer?.duration(READ_DURATION)
        )
    }

    // endregion

    companion object {
        /**
         * The same limit is used with > in hasExceededAttempts and with < in canRetry.
         */
        private const val MAX_UPLOAD = 3
        private const val MAX_ANALYSIS = 3

        /**
         * Milliseconds waited before each analysis call.
         */
        private const val ANALYSE_SPLASH_DELAY = 1000L

        /**
         * Result codes returned through the leave effect; success is -1, close is 1, manual input
         * is 2.
         */
        private const val RESULT_CODE_SUCCESS = -1
        private const val RESULT_CODE_CLOSE_UPLOAD = 1
        private const val RESULT_CODE_MANUAL = 2

        private const val ANALYTICS_DOC_UPLOAD_INFO = "doc_upload.info"
        private const val ANALYTICS_TIME_STEP = "step"
        private const val ANALYTICS_TIME_GLOBAL = "global_time"
        private const val ANALYTICS_TIME_PREPARE = "prepare_time"
        private const val ANALYTICS_TIME_EDE = "ede_time"
        private const val ANALYTICS_TIME_VALIDATE = "validate_time"
        private const val ANALYTICS_TIME_READ = "read_time"
        private const val TECHNICAL_ERROR = "erreur technique"
        private const val TIMEOUT_ERROR = "erreur timeout"
        /**
         * Keys shared by clear, start, stop and duration on the timer, so each stage must use the
         * same key throughout.
         */
        private const val PREPARE_DURATION = "doc_upload_prepare_duration"
        private const val EDE_DURATION = "doc_upload_ede_duration"
        private const val VALIDATE_DURATION = "doc_upload_validate_duration"
        private const val READ_DURATION = "doc_upload_read_duration"
    }

    // endregion
}

/*
 * Defines the closed set of MVI states for an upload's processing result: success with optional
 * info, loading at a given step, and separate error and pending outcomes.
 */
package fr.lantabex.pulsar.docupload.ui.processresult

import fr.lantabex.pulsar.docupload.domain.model.AnalyseUploadInfo
import fr.lantabex.pulsar.sdk.ui.mvi.State

sealed interface ProcessResultState : State {
  @JvmInline
  value class Success(val info: AnalyseUploadInfo?) : ProcessResultState
  data class Loading(val step: ProcessUIStep) : ProcessResultState
  data object AttemptError : ProcessResultState
  data object ReadError : ProcessResultState
  data object TransmissionError : ProcessResultState
  data object AnalysisError : ProcessResultState
  data object AnalysisTimeoutError : ProcessResultState
  data object AnalysePending : ProcessResultState
}

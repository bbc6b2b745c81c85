/*
 * One-off EULA screen events: open the downloaded file, report activation success with its
 * response, or report a passed SecurPass check.
 */
package fr.lantabex.pulsar.sdk.eula

import fr.lantabex.pulsar.sdk.ui.mvi.Effect
import java.io.File

sealed class EulaEffect : Effect {
    data class OnDownload(val file: File) : EulaEffect()
    data class OnActivationSuccess(
        val response: EulaResponse
    ) : EulaEffect()

    data object OnSecurPassCheckSuccess : EulaEffect()
}

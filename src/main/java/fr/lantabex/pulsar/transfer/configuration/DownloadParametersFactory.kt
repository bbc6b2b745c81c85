package fr.lantabex.pulsar.transfer.configuration

import java.io.File
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * Supplies the download directory as the parameters of the [fr.lantabex.pulsar.sdk.utils.FileDownloader] definition.
 */
internal class DownloadParametersFactory(private val downloadDirectory: File) : Function0<ParametersHolder> {
    /**
     * Wraps the directory as the single parameter, so it is the first one the receiving definition
     * sees.
     */
    override fun invoke(): ParametersHolder = parametersOf(downloadDirectory)
}

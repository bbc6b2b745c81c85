/*
 * Wraps one fixed directory as the single Koin parameter, so a definition destructuring the holder
 * receives it first.
 */
package fr.lantabex.pulsar.subscriptionmanagement.configuration

import java.io.File
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * Supplies the download directory as Koin parameters.
 */
internal class DownloadParametersFactory(

    private val downloadDirectory: File
) : () -> ParametersHolder {

    /**
     * Each call builds a fresh holder.
     */
    override fun invoke(): ParametersHolder = parametersOf(downloadDirectory)
}

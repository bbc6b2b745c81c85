/*
 * Holds a download directory and, on each call, builds a new Koin ParametersHolder that contains
 * only that directory.
 */
package fr.lantabex.pulsar.accounts.configuration

import java.io.File
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

private class DownloadDirectoryParameters(private val downloadDirectory: File) : () -> ParametersHolder {
    override fun invoke(): ParametersHolder {
        return parametersOf(downloadDirectory)
    }
}

package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.sdk.utils.FileDownloader
import java.io.File
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Définition du téléchargeur de fichiers
 * Un '[File]' est demandé en paramètre
 */
internal object FileDownloaderFactory : (Scope, ParametersHolder) -> FileDownloader {
    /**
     * The caller must pass a File as the first parameter; Koin fails to resolve otherwise.
     * Downloads use the default OkHttp client.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): FileDownloader =
        FileDownloader(
            client = scope.get(okhttpClientDefault),
            directory = holder.elementAt(0, File::class)
        )
}

/*
 * Builds the document OCR API from the scope's cache manager and router and the data source
 * registered as authenticatedBapiDatasource.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.comm.bapi.services.documentocr.DocumentOcrApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DocumentOcrApiDefinition : (Scope, ParametersHolder) -> DocumentOcrApi {

    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        DocumentOcrApi(
            cacheManager = scope.get(),
            router = scope.get(),
            dataSource = scope.get(qualifier = authenticatedBapiDatasource)
        )

}

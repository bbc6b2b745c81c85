/*
 * Fetches the list of codes for a given code type from WAPI. It resolves the CODES route with the
 * type and reads the HAL response through the WAPI data source. A missing embedded section or
 * missing items both become an empty list.
 */
package fr.lantabex.pulsar.sdkblue.datasource.wapi.api

import com.fasterxml.jackson.core.type.TypeReference
import fr.lantabex.pulsar.comm.ApiFacade
import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.bapi.resources.HalResource
import fr.lantabex.pulsar.comm.cache.CacheManager
import fr.lantabex.pulsar.sdkblue.configuration.WapiRoutes
import fr.lantabex.pulsar.sdkblue.datasource.wapi.WapiDataSource
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.CodeLabelTypeWapi
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.HalEmbeddedResourceWapi
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.HalResourceListWapi
import io.reactivex.rxjava3.core.Single

internal class CodeWapiFacade(
    cacheManager: CacheManager,
    router: RouteResolver,
    dataSource: WapiDataSource
) : ApiFacade<HalResource>(cacheManager, router, dataSource) {

    /**
     * The codes of one code type, e.g. the objects of the contact form; none gives an empty list.
     */
    fun getCodes(codeType: String): Single<List<CodeLabelTypeWapi>> =
        dataSource.getResource(
            router.resolve(WapiRoutes.CODES, codeType),
            object : TypeReference<HalEmbeddedResourceWapi<HalResourceListWapi<CodeLabelTypeWapi>>>() {}
        ).map { it.embedded?.items.orEmpty() }
}

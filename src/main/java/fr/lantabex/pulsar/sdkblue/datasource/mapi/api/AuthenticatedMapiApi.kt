/*
 * Exposes MAPI calls as Completables on top of ApiFacade, which routes each key through the given
 * resolver and data source. keepAlive fetches KEEP_ALIVE as an EmptyResource. sendContactForm
 * posts a ContactForm to CONTACT without reading a result.
 */
package fr.lantabex.pulsar.sdkblue.datasource.mapi.api

import fr.lantabex.pulsar.comm.ApiFacade
import fr.lantabex.pulsar.comm.EmptyResource
import fr.lantabex.pulsar.comm.RestResource
import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.cache.CacheManager
import fr.lantabex.pulsar.sdkblue.configuration.MapiRoutes
import fr.lantabex.pulsar.sdkblue.datasource.mapi.MapiDataSource
import fr.lantabex.pulsar.sdkblue.datasource.mapi.model.contact.ContactForm

import io.reactivex.rxjava3.core.Completable

class AuthenticatedMapiApi(
    cacheManager: CacheManager,
    router: RouteResolver,
    dataSource: MapiDataSource
) : ApiFacade<RestResource>(
    cacheManager = cacheManager,
    router = router,
    dataSource = dataSource) {

    fun keepAlive(): Completable {
        // ignoreElement drops the fetched EmptyResource, so callers see only success or error.
        return getResource<EmptyResource>(
            MapiRoutes.KEEP_ALIVE).ignoreElement()
    }

    fun sendContactForm(form: ContactForm): Completable {
        return postResourceWithoutResult(
            data = form,
            routeKey = MapiRoutes.CONTACT)
    }
}

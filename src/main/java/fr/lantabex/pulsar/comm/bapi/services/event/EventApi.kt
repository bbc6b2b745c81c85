/*
 * Sends a user report event by building a fixed nested report body around a caller-supplied user
 * id and posting it through the inherited ApiFacade helper. The EventRoutes.USER_REPORT key
 * selects the endpoint. The returned Completable carries no value, only completion or error.
 */
package fr.lantabex.pulsar.comm.bapi.services.event

import fr.lantabex.pulsar.comm.ApiFacade
import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.bapi.BAPIDataSource
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.comm.bapi.model.event.Characteristics
import fr.lantabex.pulsar.comm.bapi.model.event.Event
import fr.lantabex.pulsar.comm.bapi.model.event.Header
import fr.lantabex.pulsar.comm.bapi.model.event.Producer
import fr.lantabex.pulsar.comm.bapi.model.event.ProducingEntity
import fr.lantabex.pulsar.comm.bapi.model.event.UserReport
import fr.lantabex.pulsar.comm.bapi.model.event.UserReportBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource
import fr.lantabex.pulsar.comm.cache.CacheManager
import io.reactivex.rxjava3.core.Completable

class EventApi constructor(cacheManager: CacheManager, router: RouteResolver, dataSource: BAPIDataSource) :
    ApiFacade<HalResource>(cacheManager, router, dataSource) {
    fun sendUserReport(userId: String): Completable {
        // Only userId varies between calls. Every typology code and label in this tree is a
        // constant, so editing one changes every report sent. The Header pairs a producer, which
        // has the user as its producing entity, with an event type/subtype pair.
        val userReport = UserReportBapi(
            UserReport(
                Characteristics(
                    Header(
                        Producer(
                            ShortTypologyBapi("4", "DPApps"), ProducingEntity(
                                userId, ShortTypologyBapi("1", "associé à Tiers")
                            )
                        ),
                        Event(
                            ShortTypologyBapi("U00", "action abonné"),
                            ShortTypologyBapi("UA00", "string")
                        ),
                    )
                )
            )
        )
        // The endpoint comes from the route key rather than a literal path; its path is kept in
        // the EventRoutes map.
        return postResourceWithoutResult(userReport, routeKey = EventRoutes.USER_REPORT)
    }

}

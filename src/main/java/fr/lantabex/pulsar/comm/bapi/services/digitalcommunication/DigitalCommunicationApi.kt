/*
 * Wraps the notification-message endpoints behind four calls on the shared data source: a check
 * for new messages, a paged search, and two acknowledgement posts. Each call builds its request
 * body or query list, turns a DigitalCommunicationRoutes key into a URI, and hands both to the
 * data source. The check-new call is cached under CHECK_NEW. Both acknowledgement calls pass that
 * same key to andClearCache, so all three share one cache entry. The 31-day window in
 * DAY_RELATIVE_TO_MODIF feeds both the check body and the search query.
 */
package fr.lantabex.pulsar.comm.bapi.services.digitalcommunication

import com.fasterxml.jackson.core.type.TypeReference
import fr.lantabex.pulsar.comm.ApiFacade
import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.bapi.BAPIDataSource
import fr.lantabex.pulsar.comm.bapi.model.IdentifierBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.comm.bapi.model.digitalcommunication.acknowledgement.NotificationMessageAcknowledgementAllBapi
import fr.lantabex.pulsar.comm.bapi.model.digitalcommunication.acknowledgement.NotificationMessageAcknowledgementBapi
import fr.lantabex.pulsar.comm.bapi.model.digitalcommunication.acknowledgement.NotificationMessageAcknowledgementCharacteristicsBapi
import fr.lantabex.pulsar.comm.bapi.model.digitalcommunication.acknowledgement.NotificationMessageResponseBapi
import fr.lantabex.pulsar.comm.bapi.model.digitalcommunication.acknowledgementbatch.NotificationMessageAcknowledgementBatchBapi
import fr.lantabex.pulsar.comm.bapi.model.digitalcommunication.acknowledgementbatch.NotificationMessageAcknowledgementBatchCharacteristicsBapi
import fr.lantabex.pulsar.comm.bapi.model.digitalcommunication.acknowledgementbatch.NotificationMessageAcknowledgementBatchCharacteristicsTypeBapi
import fr.lantabex.pulsar.comm.bapi.model.digitalcommunication.acknowledgementbatch.NotificationMessageAcknowledgementItemsBapi
import fr.lantabex.pulsar.comm.bapi.model.digitalcommunication.checknew.NotificationMessageCheckNotificationBapi
import fr.lantabex.pulsar.comm.bapi.model.digitalcommunication.checknew.NotificationMessageCurrentUserCharacteristicsBapi
import fr.lantabex.pulsar.comm.bapi.model.digitalcommunication.checknew.NotificationMessageCurrentUserCheckNewBapi
import fr.lantabex.pulsar.comm.bapi.model.digitalcommunication.getnotification.NotificationMessagesBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource
import fr.lantabex.pulsar.comm.cache.CacheManager
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import timber.log.Timber

class DigitalCommunicationApi(
    cacheManager: CacheManager,
    router: RouteResolver,
    dataSource: BAPIDataSource
) : ApiFacade<HalResource>(cacheManager, router, dataSource) {

    /**
     * forceLoad goes to andCache along with the CHECK_NEW key. The request body is rebuilt on each
     * call and always asks for the same 31-day window.
     */
    fun getCurrentUserCheckNew(forceLoad: Boolean): Single<NotificationMessageCheckNotificationBapi> =
        createCurrentUserCheckNew().run {
            // The anonymous TypeReference subclass works as a Jackson type token, so the response
            // type is known when the body is deserialized.
            dataSource.postResource(
                    uri = router.resolve(DigitalCommunicationRoutes.CHECK_NOTIFICATIONS),
                    resourceType = object : TypeReference<NotificationMessageCheckNotificationBapi>() {},
                    data = this,
                    queryParams = emptyList(),
                    additionalHeaders = emptyList()
            ).andCache(cacheKey = DigitalCommunicationResourceKey.CHECK_NEW, forceLoad = forceLoad)
        }


    /**
     * pageToLoad counts from zero, but the query's pageNumber counts from one: pageToLoad 0 sends
     * pageNumber "1", and pageToLoad 2 sends "3". Results are for the current user, cover the last
     * 31 days and are sorted newest first by creation date.
     */
    fun getNotifications(pageToLoad: Int, pageSize: Int) =
        listOf(
            Pair("pageSize", pageSize.toString()),
            Pair("pageNumber", pageToLoad.plus(1).toString()),
            Pair("userId", "currentUser"),
            Pair("numberOfDays", DAY_RELATIVE_TO_MODIF),
            Pair("sort", "creationDate-DESC")
        ).run {
            dataSource.getResource(
                uri = router.resolve(DigitalCommunicationRoutes.GET_NOTIFICATIONS),
                resourceType = object : TypeReference<NotificationMessagesBapi>() {},
                queryParams = this,
                additionalHeaders = emptyList()
            ).also {
                // Logs when the request is built, not when a response arrives. The text shows the
                // route enum name, not the resolved URI. Inside also, this is still the query
                // list, so all five pairs are printed.
                Timber.d(
                    "Get resource for uri ${DigitalCommunicationRoutes.GET_NOTIFICATIONS} with params $this. Return type is " +
                        object : TypeReference<NotificationMessagesBapi>() {}.type
                )
            }
        }

    /**
     * code and label become the acknowledgement type of a single body with an empty response. The
     * resulting Single is then passed through andClearCache with CHECK_NEW.
     */
    fun currentUserAcknowledgementAll(
        code: String,
        label: String
    ): Single<NotificationMessageAcknowledgementAllBapi> {
        return createAcknowledgement(code, label).run {
            dataSource.postResource(
                uri = router.resolve(DigitalCommunicationRoutes.ACKNOWLEDGEMENT),
                resourceType = object : TypeReference<NotificationMessageAcknowledgementAllBapi>() {},
                data = this,
                queryParams = emptyList(),
                additionalHeaders = emptyList()
            ).andClearCache(DigitalCommunicationResourceKey.CHECK_NEW)
        }
    }

    fun acknowledgeBatch(
        notificationMessageId: String,
        code: String,
        label: String
    ): Completable {
        // Unlike currentUserAcknowledgementAll, this hands the route key itself, not a resolved
        // URI, to postResourceWithoutResult. The Completable gives callers only completion or
        // failure.
        return createAcknowledgementBatch(notificationMessageId, code, label).run {
            postResourceWithoutResult(
                this,
                DigitalCommunicationRoutes.ACKNOWLEDGEMENTBATCH
            )
        }.andClearCache(DigitalCommunicationResourceKey.CHECK_NEW)
    }

    /**
     * Reuses the string constant as an Int, so "31" becomes 31 here. The constant must stay
     * numeric, or toInt throws NumberFormatException.
     */
    private fun createCurrentUserCheckNew() = NotificationMessageCurrentUserCheckNewBapi(
        currentUserCharacteristicsBapi = NotificationMessageCurrentUserCharacteristicsBapi(
            DAY_RELATIVE_TO_MODIF.toInt(),
            0
        )
    )

    private fun createAcknowledgement(
        code: String,
        label: String
    ) = NotificationMessageAcknowledgementBapi(
        characteristics = NotificationMessageAcknowledgementCharacteristicsBapi(
            acknowledgementType = ShortTypologyBapi(
                code = code,
                label = label
            )
        ),
        response = NotificationMessageResponseBapi()
    )

    /**
     * Builds a batch holding exactly one item for the given message id, so each acknowledgeBatch
     * call covers one message. Both the item and the outer batch carry an empty response object.
     */
    private fun createAcknowledgementBatch(
        notificationMessageId: String,
        code: String,
        label: String
    ) = NotificationMessageAcknowledgementBatchBapi(
        characteristics = NotificationMessageAcknowledgementItemsBapi(
            acknowledgementItems = listOf(
                NotificationMessageAcknowledgementBatchCharacteristicsTypeBapi(
                    characteristics = NotificationMessageAcknowledgementBatchCharacteristicsBapi(
                        notificationMessageId = IdentifierBapi(
                            id = notificationMessageId
                        ),
                        acknowledgementType = ShortTypologyBapi(
                            code = code,
                            label = label
                        )
                    ),
                    response = NotificationMessageResponseBapi()
                )
            )
        ),
        response = NotificationMessageResponseBapi()
    )

    companion object {
        // Kept as a string because it is sent as-is as the numberOfDays query value. It is parsed
        // only for the check-new body.
        private const val DAY_RELATIVE_TO_MODIF = "31"
    }
}

/*
 * Sends customer subscription requests to the back end by combining the inherited ApiFacade
 * helpers with CustomerSubscriptionRoutes keys. Customized contract labels are saved through one
 * suspending entry point that picks a create or an update request. They are deleted by entity code
 * and id. Create and update both wrap the id and label in a CustomizedContractBapi. Subscription
 * creation instead returns an RxJava Single built directly on the data source.
 */
package fr.lantabex.pulsar.comm.bapi.services.customersubscription

import com.fasterxml.jackson.core.type.TypeReference
import fr.lantabex.pulsar.comm.ApiFacade
import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.bapi.BAPIDataSource
import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.model.customersubscription.CreateCustomerSubscription
import fr.lantabex.pulsar.comm.bapi.model.customersubscription.CreateCustomerSubscriptionResponseBapi
import fr.lantabex.pulsar.comm.bapi.model.customersubscription.CustomizedContractBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource
import fr.lantabex.pulsar.comm.cache.CacheManager
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.await

class CustomerSubscriptionApi(
    cacheManager: CacheManager,
    router: RouteResolver,
    dataSource: BAPIDataSource
) : ApiFacade<HalResource>(cacheManager, router, dataSource) {

    /**
     * Suspends until the chosen request finishes, and a failed request surfaces as an exception
     * thrown by await.
     */
    suspend fun saveCustomizedContract(
        idBapi: IdBapi,
        newLabel: String,
        originalLabel: String?
    ) {
        // Without an original label the customized contract does not exist yet and is created
        if (originalLabel == null) {
            postCustomizedContract(idBapi, newLabel)
        } else {
            putCustomizedContract(idBapi, newLabel)
        }
    }

    private suspend fun postCustomizedContract(
        idBapi: IdBapi,
        newLabel: String
    ) =
        postResourceWithoutResult(
            CustomizedContractBapi(idBapi, newLabel),
            CustomerSubscriptionRoutes.POST_CUSTOMERSUBSCRIPTIONS_CUSTOMIZEDCONTRACTS
        ).await()

    /**
     * The entity code and id are passed as route arguments in that order, matching the two %s
     * placeholders of the update route.
     */
    private suspend fun putCustomizedContract(
        idBapi: IdBapi,
        newLabel: String
    ) =
        putResource(
            CustomizedContractBapi(idBapi, newLabel),
            CustomerSubscriptionRoutes.PUT_CUSTOMERSUBSCRIPTIONS_CUSTOMIZEDCONTRACTS,
            idBapi.entityCode.toString(),
            idBapi.id.toString()
        ).await()

    suspend fun deleteCustomizedContract(idBapi: IdBapi) {
        deleteResource(
            CustomerSubscriptionRoutes.DELETE_CUSTOMERSUBSCRIPTIONS_CUSTOMIZEDCONTRACTS,
            idBapi.entityCode.toString(),
            idBapi.id.toString()
        ).await()
    }

    /**
     * This method does not suspend and calls no andCache. The caller subscribes to the returned
     * Single, whose body is deserialized through the anonymous TypeReference.
     */
    fun createCustomerSubscription(customerSubscription: CreateCustomerSubscription): Single<CreateCustomerSubscriptionResponseBapi> {
        return dataSource.postResource(
            router.resolve(CustomerSubscriptionRoutes.CREATE_CUSTOMER_SUBSCRIPTIONS),
            object : TypeReference<CreateCustomerSubscriptionResponseBapi>() {},
            customerSubscription,
            emptyList(),
            emptyList()
        )
    }
}

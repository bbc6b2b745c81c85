/*
 * Fetches organisation data (agencies by id, in two versions, and business departments by
 * criteria) from the BAPI data source. Every method takes the same steps: pick an OrgRoutes key
 * and resolve it to a path, request it with a Jackson TypeReference naming the response type,
 * write a debug log, then pass a cache key built from the arguments to andCache. The router and
 * data source used here are members inherited from ApiFacade, which receives them from the
 * constructor.
 */
package fr.lantabex.pulsar.comm.bapi.services.org

import com.fasterxml.jackson.core.type.TypeReference
import fr.lantabex.pulsar.comm.ApiFacade
import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.bapi.BAPIDataSource
import fr.lantabex.pulsar.comm.bapi.model.agency.ReadAgenciesByAgencyIdResponseBapi
import fr.lantabex.pulsar.comm.bapi.model.agency.v3.ReadAgenciesByAgencyIdResponseV3Bapi
import fr.lantabex.pulsar.comm.bapi.model.businessdepartments.BusinessDepartmentsBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource
import fr.lantabex.pulsar.comm.cache.CacheManager
import io.reactivex.rxjava3.core.Single
import timber.log.Timber

class OrgApi(
    cacheManager: CacheManager,
    router: RouteResolver,
    dataSource: BAPIDataSource
) : ApiFacade<HalResource>(cacheManager, router, dataSource) {

    companion object

    /**
     * The agency id goes to router.resolve with the route, whose template holds one %s
     * placeholder; the request carries no query parameters.
     */
    fun getAgency(
        agencyId: String
    ): Single<ReadAgenciesByAgencyIdResponseBapi> {
        val route = OrgRoutes.AGENCIES_AGENCYID
        val queryParameters = emptyList<Pair<String, String>>()
        // The anonymous TypeReference subclass keeps the generic response type at runtime, so
        // Jackson can deserialise the body into it.
        val single = dataSource.getResource(
            router.resolve(route, agencyId),
            object : TypeReference<ReadAgenciesByAgencyIdResponseBapi>() {},
            queryParameters,
            emptyList()
        )
        // The message interpolates the route enum name, not the resolved path.
        Timber.d(
            "Get resource for uri $route with params $queryParameters. Return type is " +
                object : TypeReference<ReadAgenciesByAgencyIdResponseBapi>() {}.type
        )
        return single.andCache(AgencyInformation(agencyId))
    }

    /**
     * Same steps as getAgency, but it uses the v3 route and response type.
     */
    fun getAgencyV3(
        agencyId: String
    ): Single<ReadAgenciesByAgencyIdResponseV3Bapi> {
        val route = OrgRoutes.AGENCIES_AGENCYIDV3
        val queryParameters = emptyList<Pair<String, String>>()
        val single = dataSource.getResource(
            router.resolve(route, agencyId),
            object : TypeReference<ReadAgenciesByAgencyIdResponseV3Bapi>() {},
            queryParameters,
            emptyList()
        )
        Timber.d(
            "Get resource for uri $route with params $queryParameters. Return type is " +
                object : TypeReference<ReadAgenciesByAgencyIdResponseV3Bapi>() {}.type
        )
        return single.andCache(AgencyInformation(agencyId))
    }

    fun getBusinessDepartmentsByBankCodeAndMissionType(
        bankCode: String?,
        missionTypeCode: String?
    ): Single<BusinessDepartmentsBapi> {
        // A null code drops its parameter: bankCode "B1" with a null missionTypeCode gives only
        // bankId=B1, and two nulls give an empty list.
        val bankIdParam = bankCode?.let { "bankId" to it }
        val missionTypeParam = missionTypeCode?.let { "missionType" to it }
        val queryParameters = listOfNotNull(bankIdParam, missionTypeParam)
        val route = OrgRoutes.BUSINESS_DEPARTMENTS_BY_MISSION_TYPE
        val single = dataSource.getResource(
            router.resolve(route),
            object : TypeReference<BusinessDepartmentsBapi>() {},
            queryParameters,
            emptyList()
        )
        Timber.d(
            "Get resource for uri $route with params $queryParameters. Return type is " +
                object : TypeReference<BusinessDepartmentsBapi>() {}.type
        )
        // The key keeps both raw codes, nulls included, so calls that differ only in which code is
        // null get different keys.
        return single.andCache(BusinessDepartments(bankCode, missionTypeCode))
    }
}

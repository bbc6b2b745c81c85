/*
 * Fetches two personal-information category lists, public function and student, through the
 * inherited getResource as Single<PersonalInformationRia>. Each result is handed to andCache under
 * its own PersonalInformationResourceKey, so both lists are keyed apart.
 */
package fr.lantabex.pulsar.comm.ria.services

import fr.lantabex.pulsar.comm.ApiFacade
import fr.lantabex.pulsar.comm.RestResource
import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.bapi.services.personalinformation.PersonalInformationResourceKey
import fr.lantabex.pulsar.comm.cache.CacheManager
import fr.lantabex.pulsar.comm.ria.RIADataSource
import fr.lantabex.pulsar.comm.ria.model.profile.personalinformation.PersonalInformationRia
import fr.lantabex.pulsar.comm.ria.routes.ProfileRiaRoutes
import io.reactivex.rxjava3.core.Single

/**
 * Provides access to personal information resources
 * @param cacheManager to cache resources.
 */
class PersonInformationRiaApi(cacheManager: CacheManager, router: RouteResolver, dataSource: RIADataSource) :
        ApiFacade<RestResource>(cacheManager, router, dataSource) {
    /**
     * Get categories public function
     */
    fun getCategoriesPublicFunction(): Single<PersonalInformationRia> {
        // The route gets no extra argument, so this getter takes no input; the result is cached
        // under CATEGORY_PUBLIC_FUNCTION.
        return getResource<PersonalInformationRia>(ProfileRiaRoutes.RESOURCES_PUBLIC_FUNCTION).andCache(
                PersonalInformationResourceKey.CATEGORY_PUBLIC_FUNCTION)
    }

    /**
     * Get categories student
     */
    fun getCategoriesStudent(): Single<PersonalInformationRia> {
        // Same route-then-key pattern as above, pairing RESOURCES_STUDENT with CATEGORY_STUDENT.
        return getResource<PersonalInformationRia>(ProfileRiaRoutes.RESOURCES_STUDENT).andCache(PersonalInformationResourceKey.CATEGORY_STUDENT)
    }
}

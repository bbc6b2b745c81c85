package fr.lantabex.pulsar.comm.ria.routes

import fr.lantabex.pulsar.comm.RouteKey

/**
 * RESOURCES_NOT_MY_NUMBER takes two path arguments, filled in order. The other three entries are
 * fixed paths.
 */
private val routeUrls = mapOf(
    ProfileRiaRoutes.RESOURCES_NOT_MY_NUMBER to "/resources/interstitials/%s/%s/interstitial.json",
    ProfileRiaRoutes.DQE_EMAIL_LOOKUP to "/ria/dqm/DQEEMAILLOOKUP/",
    ProfileRiaRoutes.RESOURCES_STUDENT to "/resources/interstitials/personalinformation/student.json",
    ProfileRiaRoutes.RESOURCES_PUBLIC_FUNCTION to "/resources/interstitials/personalinformation/publicfunction.json"
)

/**
 * This map is merged into allRouteUrls.
 */
fun getProfileRiaRouteUrls() = routeUrls

/**
 * Routes for ProfileRia feature
 */
enum class ProfileRiaRoutes(private val paramKey: String?) : RouteKey {
    /**
     * Used to get an interstitial (two arguments).
     */
    RESOURCES_NOT_MY_NUMBER("resourcesInterstitialsUrlKey"),

    /**
     * Used to invoke the dqe email lookup url.
     */
    DQE_EMAIL_LOOKUP("dqeEmailLookupUrlKey"),

    /**
     * Used to display the student interstitial.
     */
    RESOURCES_STUDENT("resourcesInterstitialsStudentUrlKey"),

    /**
     * Used to display the interstitial for the public function.
     */
    RESOURCES_PUBLIC_FUNCTION("resourcesInterstitialsPublicFunctionUrlKey");

    /**
     * Returns the parameter key, not the path.
     */
    override fun getRoute() = paramKey
}

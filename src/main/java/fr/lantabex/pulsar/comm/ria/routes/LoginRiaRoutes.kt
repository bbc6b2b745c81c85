/*
 * Maps the login routes to URL templates and builds FAQ URLs. The query separator depends on what
 * the given URL already holds, and region, marche and categorie parameters are then appended.
 */
package fr.lantabex.pulsar.comm.ria.routes

import fr.lantabex.pulsar.comm.RouteKey

private val routeUrls = mapOf(
    LoginRiaRoutes.BACKGROUND_HOME to "/resources/background/startup/%1s/background_startup_%2s.jpg",
    LoginRiaRoutes.FAQ_URL to ""
)

/**
 * Joins an existing query when faqUrl already contains "/?". For example, "host/faq/?x=1" gets "&"
 * and "host/faq" gets "/?".
 */
fun getFaqQuerySeparator(faqUrl: String) = if (faqUrl.contains("/?")) { "&" } else { "/?" }

fun getLoginRiaRouteUrls() = routeUrls
/**
 * A non-empty category takes precedence and always adds region, even when bankCode is empty.
 * Without a category, region is dropped for an empty bankCode, so serverCode "X" gives faqUrl +
 * "/?marche=X".
 */
fun buildFaqUrl(faqUrl: String, bankCode: String, serverCode: String, category: String = "" ) =
    if (category.isNotEmpty()) {
        faqUrl + getFaqQuerySeparator(faqUrl) + "region=" + bankCode + "&marche=" + serverCode + "&categorie=" + category
    } else {
        if (bankCode.isNotEmpty())
            faqUrl + getFaqQuerySeparator(faqUrl) + "region=" + bankCode + "&marche=" + serverCode
        else
            faqUrl + getFaqQuerySeparator(faqUrl) + "marche=" + serverCode
    }


/**
 * Routes for LoginRia feature
 */
enum class LoginRiaRoutes(private val paramKey: String?) : RouteKey {
    /**
     * Get the home page background (two arguments)
     */
    BACKGROUND_HOME(""),

    /**
     * Get faq URL
     */
    FAQ_URL("frequentlyAskedQuestionsUrlKey");

    override fun getRoute() = paramKey

}

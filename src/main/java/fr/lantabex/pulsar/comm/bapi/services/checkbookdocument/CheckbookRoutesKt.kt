/*
 * Maps each of the three checkbook route keys to a fixed path. getRoutes returns this map, and
 * JvmName sets the Java class name to CheckbookRoutesKt.
 */
@file:JvmName("CheckbookRoutesKt")

package fr.lantabex.pulsar.comm.bapi.services.checkbookdocument

private val routes: Map<CheckbookRoutes, String> =
    mapOf(
        CheckbookRoutes.CHECKBOOK_REQUEST to "/checkbookDocument/v1/checkbooks/request",
        CheckbookRoutes.CHECKBOOK_ORDER_REQUEST_ACCOUNT_ELIGIBILITY to "/checkbookDocument/v1/checkbooks/orderRequestAccountEligibility",
        CheckbookRoutes.CHECKBOOK_REQUEST_ACCOUNT_CAPACITY to "/checkbookDocument/v1/checkbooks/requestAccountCapacity"
    )

fun getRoutes() = routes

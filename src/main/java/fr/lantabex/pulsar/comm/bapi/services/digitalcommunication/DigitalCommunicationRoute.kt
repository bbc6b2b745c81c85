/*
 * Maps each of the four DigitalCommunicationRoutes values to its digitalCommunication v1 path.
 */
package fr.lantabex.pulsar.comm.bapi.services.digitalcommunication

private val routePaths: Map<DigitalCommunicationRoutes, String> = mapOf(
        DigitalCommunicationRoutes.CHECK_NOTIFICATIONS to "/digitalCommunication/v1/notificationMessages/currentUserCheckNew",
        DigitalCommunicationRoutes.GET_NOTIFICATIONS to "/digitalCommunication/v1/notificationMessages/search/byCriteria",
        DigitalCommunicationRoutes.ACKNOWLEDGEMENT to "/digitalCommunication/v1/notificationMessages/currentUserAcknowledgementAll",
        DigitalCommunicationRoutes.ACKNOWLEDGEMENTBATCH to "/digitalCommunication/v1/notificationMessages/acknowledgementBatch",
)
/**
 * Returns the same read-only map each time. A route added to the enum without an entry here gets
 * null from a lookup.
 */
fun getRoutePaths() = routePaths

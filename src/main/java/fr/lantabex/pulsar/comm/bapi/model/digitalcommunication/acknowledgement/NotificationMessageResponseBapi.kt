/*
 * An empty response type that Jackson builds through its no-argument creator.
 */
package fr.lantabex.pulsar.comm.bapi.model.digitalcommunication.acknowledgement

import com.fasterxml.jackson.annotation.JsonCreator

class NotificationMessageResponseBapi @JsonCreator constructor()

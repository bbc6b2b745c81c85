/*
 * Flat input for an enrolment request; the nullable fields are still sent when null.
 */
package fr.lantabex.pulsar.comm.bapi.services.authenticationfactor

data class EnrolmentRequestData(
    val technicalId: String?,
    val ecrId: String,
    val bankCode: String,
    val cardId: String,
    val friendlyName: String?,
    val controlToken: String?,
    val enrolmentOriginCode: String,
    val enrolmentOriginLabel: String
)

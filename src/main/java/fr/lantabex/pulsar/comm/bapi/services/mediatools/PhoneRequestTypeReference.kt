/*
 * Jackson type token for decoding a response body as NumberCheckGlobalBapi.
 */
package fr.lantabex.pulsar.comm.bapi.services.mediatools

import com.fasterxml.jackson.core.type.TypeReference
import fr.lantabex.pulsar.comm.bapi.model.phonerequest.NumberCheckGlobalBapi

class PhoneRequestTypeReference : TypeReference<NumberCheckGlobalBapi>()

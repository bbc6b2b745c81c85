/*
 * Jackson type token for decoding a response body as IdentityCheckGlobalBapi.
 */
package fr.lantabex.pulsar.comm.bapi.services.mediatools

import com.fasterxml.jackson.core.type.TypeReference
import fr.lantabex.pulsar.comm.bapi.model.identitycheck.IdentityCheckGlobalBapi

class IdentityCheckTypeReference : TypeReference<IdentityCheckGlobalBapi>()

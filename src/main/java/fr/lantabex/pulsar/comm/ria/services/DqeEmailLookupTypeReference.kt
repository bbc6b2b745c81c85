/*
 * Keeps the generic DqeEmailLookupRes type so Jackson can deserialize lookup responses into it.
 */
package fr.lantabex.pulsar.comm.ria.services

import com.fasterxml.jackson.core.type.TypeReference

import fr.lantabex.pulsar.comm.ria.model.dqe.DqeEmailLookupRes

internal class DqeEmailLookupTypeReference : TypeReference<DqeEmailLookupRes>()

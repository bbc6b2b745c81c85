package fr.lantabex.pulsar.sdkblue.datasource.wapi.api

import com.fasterxml.jackson.core.type.TypeReference

import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.intraday.IntradaySynthesis

/**
 * Type reference used to deserialize an IntradaySynthesis.
 */
class IntradaySynthesisTypeRef1 : TypeReference<IntradaySynthesis>()

package fr.lantabex.pulsar.sdkblue.datasource.wapi.api

import fr.lantabex.pulsar.comm.ApiFacade
import fr.lantabex.pulsar.comm.bapi.resources.HalResource

/**
 * Facade of the intraday operations API.
 */
class IntradayWapiFacade protected constructor() : ApiFacade<HalResource>(null, null, null, null)

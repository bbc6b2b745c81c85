package fr.lantabex.pulsar.sdkblue.datasource.wapi

import fr.lantabex.pulsar.sdkblue.datasource.BlueError

/**
 * A response-free wrapper: it carries an optional BlueError, null by default.
 */
class WapiServiceError(val error: BlueError? = null) : Exception()

/*
 * Fieldless RestResource that Jackson builds through its no-argument creator constructor.
 */
package fr.lantabex.pulsar.sdkblue.datasource.mapi.model.keepalive

import com.fasterxml.jackson.annotation.JsonCreator

import fr.lantabex.pulsar.comm.RestResource

class KeepAlive
@JsonCreator
constructor() : RestResource

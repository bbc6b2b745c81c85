/*
 * Hook for custom processing of raw parameters after full loads.
 */
package fr.lantabex.pulsar.sdk.domain.digitalparameter

import fr.lantabex.pulsar.comm.bapi.model.digitalparameters.DigitalParameterBapi

interface ParamParser {

    fun parseParameters(parameters: DigitalParameterBapi)
}

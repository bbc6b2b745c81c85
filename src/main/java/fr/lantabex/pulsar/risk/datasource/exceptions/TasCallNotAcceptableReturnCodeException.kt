/*
 * Signals that an SDK call returned a ResultCode outside its accepted set, and names both in the
 * message.
 */
package fr.lantabex.pulsar.risk.datasource.exceptions

import fr.lantabex.pulsar.risk.domain.model.ResultCode

internal data class TasCallNotAcceptableReturnCodeException(
    private val retCode: ResultCode,
    private val expectedCodes: Set<ResultCode>,
) : Exception("Return code $retCode not acceptable, expect $expectedCodes")

/*
 * Maps each synthesis route to a path whose %s slot takes the view id passed to resolve.
 */
package fr.lantabex.pulsar.comm.bapi.services.contractsynthesis

private val routePaths: Map<ContractSynthesisRoutes, String> =
    mapOf(
        ContractSynthesisRoutes.ACCOUNT_SYNTHESIS_VIEW to "contractSynthesis/v1/accountSynthesisView/%s",
        ContractSynthesisRoutes.LOAN_SYNTHESIS_VIEW to "contractSynthesis/v1/loanSynthesisView/%s"
    )
fun getRoutePaths() = routePaths

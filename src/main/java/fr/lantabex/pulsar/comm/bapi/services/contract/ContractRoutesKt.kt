/*
 * Maps the contract route keys to their paths, which getRoutePaths hands back.
 */
package fr.lantabex.pulsar.comm.bapi.services.contract

private val routePaths: Map<ContractRoutes, String> =
    mapOf(
        ContractRoutes.SYNTHESIS to "contract/v2/augmentedSynthesisViews",
        ContractRoutes.SEARCH to "contract/v1/contracts/searchAccountEasyBalance"
    )
fun getRoutePaths() = routePaths

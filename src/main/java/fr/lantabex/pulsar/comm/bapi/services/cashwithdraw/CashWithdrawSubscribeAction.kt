/*
 * A function object private to this file; calling it does nothing and returns Unit.
 */
package fr.lantabex.pulsar.comm.bapi.services.cashwithdraw

private object CashWithdrawSubscribeAction : () -> Unit {
    //Does Nothing
    override fun invoke() = Unit
}

/*
 * A mutable list of promotions that forwards every list operation to an ArrayList it creates and
 * owns.
 */
package fr.lantabex.pulsar.comm.promo.model

class PromoList : MutableList<PromoDto> by ArrayList()

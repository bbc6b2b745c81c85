/*
 * Empty marker interface; implementers gain a common supertype and must define nothing.
 */
package fr.lantabex.pulsar.directdebit.ui.common

interface DirectDebitBaseUIModel

/*
 * Closed type for home display cases, implemented here by three singleton objects.
 */
package fr.lantabex.pulsar.smartwithdrawal.ui.home

internal sealed interface SmartWithdrawalHomeModel

/*
 * Declares an empty marker interface; implementing it requires no methods.
 */
package fr.lantabex.pulsar.smartwithdrawal.ui.pager

interface SmartWithdrawalPageFragment

/*
 * Three review kinds (address, pay, job), carrying no further data.
 */
package fr.lantabex.pulsar.profile.ui.model

enum class ReviewType {
    ADDRESS,
    PAY,
    JOB
}

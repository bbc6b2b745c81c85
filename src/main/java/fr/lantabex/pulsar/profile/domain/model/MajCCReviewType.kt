/*
 * Defines four review types, one for each constant.
 */
package fr.lantabex.pulsar.profile.domain.model

enum class MajCCReviewType {
    REVIEW_EI,
    REVIEW_MINOR,
    REVIEW_CC_CIBLE,
    REVIEW_CSP;
}

/*
 * Pairs a URL with a post-parameter string, both required, which Jackson fills through the
 * annotated constructor.
 */
package fr.lantabex.pulsar.sdk.authentication.datasource.response

import com.fasterxml.jackson.annotation.JsonCreator

data class InitWebViewStepUpResponse @JsonCreator constructor(
    val url: String,
    val postParams: String
)

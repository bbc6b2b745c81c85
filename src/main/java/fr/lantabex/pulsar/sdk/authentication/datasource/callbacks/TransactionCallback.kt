package fr.lantabex.pulsar.sdk.authentication.datasource.callbacks

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import fr.lantabex.pulsar.sdk.authentication.datasource.errors.IcgException
import fr.lantabex.pulsar.sdk.authentication.datasource.response.IcgRedirection
import fr.lantabex.pulsar.sdk.authentication.datasource.response.IcgResponse
import fr.lantabex.pulsar.sdk.authentication.datasource.response.IcgTransaction
import fr.lantabex.pulsar.sdk.authentication.datasource.response.Step
import io.reactivex.rxjava3.core.ObservableEmitter
import okhttp3.Response
import kotlin.io.use

internal class TransactionCallback(
    emitter: ObservableEmitter<IcgResponse>,
    objectMapper: ObjectMapper,
    private val transaction: IcgTransaction? = null
) : GenericCallback<IcgResponse>(emitter, objectMapper) {

    private fun JsonNode.hasAnyField(vararg nodes: String) = nodes.any { has(it) }

    override fun handleRedirect(response: Response) {
        // As in SimpleRedirectCallback, a relative Location gets the request's origin with an
        // explicit port.
        var locationUrl = response.header("Location") ?: ""
        if (locationUrl.startsWith("/")) {
            response.request.url.apply {
                locationUrl = "$scheme://$host:$port$locationUrl"
            }
        }

        emitter.onNext(IcgRedirection(locationUrl))
        emitter.onComplete()
    }

    override fun parseResponse(response: Response): IcgResponse {
        // use closes the body even when reading, mapping or the checks below throw.
        return response.body.use { body ->
            val bodyStr = body?.string() ?: ""
            val jsonNode = objectMapper.readTree(bodyStr)
            // When none of these fields is present, the body is read as a Step. Through copy, a
            // known transaction keeps its other fields and only its step is replaced.
            if (!jsonNode.hasAnyField("id", "context", "response")) {
                val stepNode = jsonNode["step"] ?: jsonNode
                val step = objectMapper.treeToValue(stepNode, Step::class.java)

                val notifications = step.phase.notifications
                // These previous results, or an enrollment step that carries notifications, end as
                // an IcgException instead of a value.
                if (step.phase.previousResult == "FAILED_AUTHENTICATION"
                    || step.phase.previousResult == "FALLBACK_INTERNAL_ERROR"
                    || (step.phase.state == "ENROLLMENT" && notifications != null && notifications.isNotEmpty())
                ) {
                    throw IcgException(step)
                }
                transaction?.copy(step = step) ?: IcgTransaction(step = step)
            } else {
                objectMapper.treeToValue(jsonNode, IcgTransaction::class.java)!!
            }
        }
    }
}

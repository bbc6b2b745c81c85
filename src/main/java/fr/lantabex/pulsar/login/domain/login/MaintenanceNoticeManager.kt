/*
 * Holds the login maintenance notices read from digital parameters and answers whether login must
 * show a blocking message or a dismissible notice. parseParameters fills the lists, so call it
 * first; until then every check returns false, every list is empty and getCriticalMessage throws.
 * Two feature flags pick the mode, and MAINTENANCE_MESSAGES_2 is tested first everywhere, so it
 * wins when both are on. That mode reads three topics, one per message type; the other mode reads
 * a national and a general topic and tells blocking from non-blocking by isCritical.
 */
package fr.lantabex.pulsar.login.domain.login

import fr.lantabex.pulsar.comm.bapi.model.digitalparameters.DigitalParameterBapi
import fr.lantabex.pulsar.comm.bapi.model.digitalparameters.TopicsBapi
import fr.lantabex.pulsar.login.configuration.LoginFeatures
import fr.lantabex.pulsar.sdk.authentication.datasource.LoginUserManager
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.domain.digitalparameter.ParamParser
import fr.lantabex.pulsar.sdk.domain.model.service.MaintenanceMessageEntity
import fr.lantabex.pulsar.sdk.domain.repository.digitalparameter.findTopic
import fr.lantabex.pulsar.sdk.domain.repository.digitalparameter.getSubTopicParameterValue
import fr.lantabex.pulsar.sdk.domain.repository.digitalparameter.isSubTopicParameterOn

internal class MaintenanceNoticeManager(
	private val configuration: PulsarConfiguration,
	private val loginUserManager: LoginUserManager,
) : ParamParser {

	/**
	 * Filled only in the MAINTENANCE_MESSAGES mode.
	 */
	private var nationalMessages: List<MaintenanceMessageEntity> = emptyList()
	private var maintenanceMessages: List<MaintenanceMessageEntity> = emptyList()

	/**
	 * Filled only in the MAINTENANCE_MESSAGES_2 mode.
	 */
	private var blockingMessages: List<MaintenanceMessageEntity> = emptyList()
	private var preventiveMessages: List<MaintenanceMessageEntity> = emptyList()
	private var informativeMessages: List<MaintenanceMessageEntity> = emptyList()

	/**
	 * True if login is blocked or if a not yet acknowledged non-blocking notice exists.
	 */
	fun hasAnyNotice(): Boolean = hasBlockingMessage() || shouldShowMaintenanceNotice()

	fun shouldShowMaintenanceNotice(): Boolean {
		return when {
			configuration.isFeatureEnabled(LoginFeatures.MAINTENANCE_MESSAGES_2) ->
				shouldShowConnexionNotice()
			configuration.isFeatureEnabled(LoginFeatures.MAINTENANCE_MESSAGES) ->
				shouldShowCriticalNotice()
			else -> false
		}
	}

	/**
	 * Shown when some message is non-critical and the joined ids of those messages differ from the
	 * user hash. For example, with "a" critical and "b" and "c" not, the ids join to "b;c", and
	 * that string is compared.
	 */
	private fun shouldShowCriticalNotice(): Boolean {
		return allMessages().any { !it.isCritical() } &&
				getNonBlockingMessagesHash() != loginUserManager.computeHashUserId()
	}

	/**
	 * National messages come first, which decides which critical message getCriticalMessage
	 * returns.
	 */
	private fun allMessages(): List<MaintenanceMessageEntity> {
		return nationalMessages + maintenanceMessages
	}

	private fun shouldShowConnexionNotice(): Boolean {
		return (preventiveMessages.isNotEmpty() || informativeMessages.isNotEmpty()) &&
				getNonBlockingMessagesHash() != loginUserManager.computeHashUserId()
	}

	/**
	 * Each parse replaces the lists of the active mode. With neither flag on, nothing is assigned
	 * and the lists keep their earlier values.
	 */
	override fun parseParameters(parameters: DigitalParameterBapi) {
		when {
			configuration.isFeatureEnabled(LoginFeatures.MAINTENANCE_MESSAGES_2) -> {
				blockingMessages = parseUnavailabilityMessages(
					parameters.findTopic("ConnexionMessBloquant")
				)
				preventiveMessages = parseMaintenanceMessages(
					parameters.findTopic("ConnexionMessPreventif")
				)
				informativeMessages = parseSecurityMessages(
					parameters.findTopic("ConnexionMessInformatif")
				)
			}
			configuration.isFeatureEnabled(LoginFeatures.MAINTENANCE_MESSAGES) -> {
				nationalMessages = loadMessages(
					parameters,
					topicCode = "MaintenanceMessageNational"
				)
				maintenanceMessages = loadMessages(
					parameters,
					topicCode = "MaintenanceMessage"
				)
			}
		}
	}

	private fun loadMessages(
		parameters: DigitalParameterBapi,
		topicCode: String
	): List<MaintenanceMessageEntity> {
		// If the topic is missing, the null receiver yields an empty list.
		return parameters.findTopic(topicCode).parseTopicMessages()
	}

	// Only sub topics flagged as viewable are kept
	private fun TopicsBapi?.parseTopicMessages(): List<MaintenanceMessageEntity> {
		// Missing values become empty strings, and the type string is copied as given. A sub topic
		// that is not viewable maps to null and is dropped by mapNotNull.
		return this?.subTopics?.mapNotNull { messageTopic ->
			MaintenanceMessageEntity(
				id = messageTopic.getSubTopicParameterValue("id").orEmpty(),
				title = messageTopic.getSubTopicParameterValue("title").orEmpty(),
				message = messageTopic.getSubTopicParameterValue("message").orEmpty(),
				type = messageTopic.getSubTopicParameterValue("type").orEmpty(),
				alignment = messageTopic.getSubTopicParameterValue("text_align").orEmpty(),
			).takeIf { messageTopic.isSubTopicParameterOn("viewable") }
		}.orEmpty()
	}

	/**
	 * The type comes from the topic the message was read from, not from a "type" parameter:
	 * blocking means UNAVAILABILITY, preventive means MAINTENANCE and informative means SECURITY.
	 */
	private fun parseUnavailabilityMessages(parameters: TopicsBapi?): List<MaintenanceMessageEntity> {
		return parameters.parseMessages(MaintenanceMessageEntity.Type.UNAVAILABILITY)
	}

	private fun parseSecurityMessages(parameters: TopicsBapi?): List<MaintenanceMessageEntity> {
		return parameters.parseMessages(MaintenanceMessageEntity.Type.SECURITY)
	}

	private fun parseMaintenanceMessages(parameters: TopicsBapi?): List<MaintenanceMessageEntity> {
		return parameters.parseMessages(MaintenanceMessageEntity.Type.MAINTENANCE)
	}

	// Only sub topics flagged as viewable are kept
	private fun TopicsBapi?.parseMessages(
		type: MaintenanceMessageEntity.Type
	): List<MaintenanceMessageEntity> = this?.subTopics?.mapNotNull { messageTopic ->
		MaintenanceMessageEntity(
			id = messageTopic.getSubTopicParameterValue("id").orEmpty(),
			title = messageTopic.getSubTopicParameterValue("title").orEmpty(),
			message = messageTopic.getSubTopicParameterValue("message").orEmpty(),
			type = type,
			alignment = messageTopic.getSubTopicParameterValue("text_align").orEmpty()
		).takeIf { messageTopic.isSubTopicParameterOn("viewable") }
	}.orEmpty()

	/**
	 * Call this only when hasBlockingMessage is true; with no match, first throws
	 * NoSuchElementException.
	 */
	fun getCriticalMessage(): MaintenanceMessageEntity {
		return if (configuration.isFeatureEnabled(LoginFeatures.MAINTENANCE_MESSAGES_2)) {
			blockingMessages.first()
		} else {
			allMessages().first { it.isCritical() }
		}
	}

	/**
	 * Order is kept (preventive before informative, national before general), and the hash depends
	 * on it.
	 */
	fun getNonBlockingMessages(): List<MaintenanceMessageEntity> {
		return when {
			configuration.isFeatureEnabled(LoginFeatures.MAINTENANCE_MESSAGES_2) -> {
				preventiveMessages + informativeMessages
			}
			else -> {
				(nationalMessages + maintenanceMessages).filterNot { it.isCritical() }
			}
		}
	}

	fun hasBlockingMessage(): Boolean {
		return when {
			configuration.isFeatureEnabled(LoginFeatures.MAINTENANCE_MESSAGES_2) ->
				blockingMessages.isNotEmpty()
			configuration.isFeatureEnabled(LoginFeatures.MAINTENANCE_MESSAGES) ->
				allMessages().any { it.isCritical() }
			else -> false
		}
	}

	/**
	 * Reads only the national list, which only the MAINTENANCE_MESSAGES mode fills.
	 */
	fun hasCriticalNationalMessage(): Boolean {
		return nationalMessages.any { it.isCritical() }
	}

	/**
	 * Ids joined in list order, so ids "m1" and "m2" give "m1;m2". The same ids in another order
	 * give a different hash.
	 */
	fun getNonBlockingMessagesHash(): String = getNonBlockingMessages().joinToString(";") { it.id }

	/**
	 * Stores the hash it is given; the caller decides which value counts as acknowledged.
	 */
	fun saveNonBlockingHash(hash: String) {
		loginUserManager.storeAckHash(hash)
	}

}

/*
 * Drives a screen that edits the single comment attached to one transaction. start loads the first
 * stored comment that has text, plus popular tags, then builds a Data state through updateView.
 * Typing and the show-all-tags click change private fields and rebuild that state. Validation
 * reloads the stored comment and creates, deletes or updates it on the server, reporting progress,
 * success or failure as one-shot effects. All state is rebuilt from the four mutable fields, so
 * start must run before the other calls give meaningful output.
 */
package fr.lantabex.pulsar.accounts.ui.transaction.comment

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.domain.repository.TransactionRepository
import fr.lantabex.pulsar.accountssdk.domain.model.Comment
import fr.lantabex.pulsar.accountssdk.domain.repository.TagRepository
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import kotlinx.coroutines.rx3.await
import timber.log.Timber

class CommentEditionViewModel(
    dispatcherProvider: DispatcherProvider,
    private val transactionRepository: TransactionRepository,
    private val tagRepository: TagRepository,
    private val transactionId: Int,
) : BaseViewModel(
    dispatcherProvider = dispatcherProvider,
    initialState = CommentEditionState.Loading
) {

    /**
     * Text the comment had when loaded, kept so canValidate is true only once the edit differs
     * from it.
     */
    private var initialComment: String = ""
    private var commentText: String = ""
    private var suggestedTags: List<String> = emptyList()
    private var showAllTags: Boolean = false

    /**
     * Any error reaching this handler replaces the whole screen with the Error state.
     */
    override suspend fun handleError(error: Throwable) {
        action {
            setState(CommentEditionState.Error(error))
        }
    }

    /**
     * The stored comment is reloaded here rather than cached, so the choice of action follows the
     * repository's current data. A missing id means create, an empty edit means delete, anything
     * else means update.
     */
    fun onCommentValidation() {
        launchAction(
            block = {
                val currentCommentId = loadCurrentComment().id
                when {
                    currentCommentId == null -> createComment()
                    commentText.isEmpty() -> deleteComment(currentCommentId)
                    else -> updateComment(currentCommentId)
                }
            },
            onError = { throwable ->
                Timber.e(throwable)

                val errorMessage = loadCurrentComment().let { comment ->
                    when {
                        comment.id == null -> R.string.S1
                        commentText.isEmpty() -> R.string.U1
                        else -> R.string.V1
                    }
                }

                sendEffect(
                    CommentEditionEffect(
                        message = errorMessage,
                        type = CommentEditionEventType.FAILURE,
                    )
                )
            }
        )
    }

    fun onCommentChanged(comment: String) {
        commentText = comment

        updateView(shouldUpdateComment = false)
    }

    fun onShowAllTagsClicked() {
        showAllTags = true

        updateView(shouldUpdateComment = false)
    }

    /**
     * Suggestions are expanded from the start when there are ten or fewer, so the "more tags"
     * affordance only appears when something is hidden.
     */
    fun start() {
        action {
            val initialComment = loadCurrentComment()
            commentText = initialComment.text.orEmpty()
            // Qualified with the class label because the local val shadows the field.
            this@CommentEditionViewModel.initialComment = initialComment.text.orEmpty()
            suggestedTags = loadSuggestedTags()
            showAllTags = suggestedTags.size <= MAX_SUGGESTION_COUNT

            updateView(shouldUpdateComment = true)
        }
    }

    /**
     * Only start passes true for shouldUpdateComment; the change and tag handlers pass false.
     */
    private fun updateView(shouldUpdateComment: Boolean) {
        action {
            val maxLength = 50
            // A tag is marked selectable only while comment length plus tag length stays under 50.
            // With a 40-character comment, a 9-letter tag gives 49 and is selectable, while a
            // 10-letter tag gives 50 and is not.
            val suggestedTagsWithSelectionState = suggestedTags.map { suggestedTag ->
                Pair(
                    "#$suggestedTag",
                    commentText.length + suggestedTag.length < maxLength,
                )
            }
            val canValidate = commentText != initialComment
            // While not all tags are shown, the list is cut to the first ten and the view is told
            // more exist. showAllTags is never reset, so once expanded the list stays full.
            val shouldExpandSuggestions = !showAllTags
            setState(
                CommentEditionState.Data(
                    comment = commentText,
                    suggestedTags = if (shouldExpandSuggestions) {
                        suggestedTagsWithSelectionState.take(MAX_SUGGESTION_COUNT)
                    } else {
                        suggestedTagsWithSelectionState
                    },
                    shouldUpdateComment = shouldUpdateComment,
                    canValidate = canValidate,
                    shouldSuggestMoreTags = shouldExpandSuggestions,
                )
            )
        }
    }

    private suspend fun loadCurrentComment(): Comment {
        return transactionRepository.getTransactionComments(transactionId = transactionId)
            .map { comments -> comments.findFirstCommentWithText() }
            .await()
    }

    /**
     * Comments without an id or with null or empty text are skipped. If none qualifies, a
     * placeholder with a null id is returned, which sends validation to the create path.
     */
    private fun List<Comment>.findFirstCommentWithText(): Comment {
        return firstOrNull { comment -> comment.id != null && !comment.text.isNullOrEmpty() }
            ?: Comment(id = null, text = null)
    }

    private suspend fun loadSuggestedTags(): List<String> {
        return try {
            tagRepository.getPopularTags().filterNotNull()
        } catch (exception: Exception) {
            // Suggestions are optional, so a failure yields an empty list
            emptyList()
        }
    }

    /**
     * The SUCCESS effect is sent only if the repository call returns without throwing. The same
     * holds in updateComment and deleteComment.
     */
    private suspend fun createComment() {
        sendEffect(
            CommentEditionEffect(
                message = R.string.u2,
                type = CommentEditionEventType.IN_PROGRESS,
            )
        )

        transactionRepository.createTransactionComment(
            transactionId = transactionId,
            comment = commentText,
        )

        sendEffect(
            CommentEditionEffect(
                message = R.string.R1,
                type = CommentEditionEventType.SUCCESS,
            )
        )
    }

    private suspend fun updateComment(commentId: Int) {
        sendEffect(
            CommentEditionEffect(
                message = R.string.x6,
                type = CommentEditionEventType.IN_PROGRESS,
            )
        )

        transactionRepository.updateTransactionComment(
            transactionId = transactionId,
            commentId = commentId,
            comment = commentText,
        )

        sendEffect(
            CommentEditionEffect(
                message = R.string.W1,
                type = CommentEditionEventType.SUCCESS,
            )
        )
    }

    private suspend fun deleteComment(commentId: Int) {
        sendEffect(
            CommentEditionEffect(
                message = R.string.L2,
                type = CommentEditionEventType.IN_PROGRESS,
            )
        )

        transactionRepository.deleteTransactionComment(
            transactionId = transactionId,
            commentId = commentId,
        )

        sendEffect(
            CommentEditionEffect(
                message = R.string.T1,
                type = CommentEditionEventType.SUCCESS,
            )
        )
    }

    companion object {
        private const val MAX_SUGGESTION_COUNT = 10
    }
}

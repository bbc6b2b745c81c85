/*
 * Drives a paginated document-list screen. On page load it checks eligibility through the use case
 * and then fetches documents, publishing states that hold a filter row followed by document rows
 * or an empty-list row. Later loads fetch again with the current pageIndex, showing a loader row
 * at the bottom of the list. The display and download actions first resolve and download a
 * document through the file downloader, then emit an open-file or directory-chooser effect.
 * saveFile writes that same download to a chosen Uri, and the mutable fields here are shared state
 * across all of these paths.
 */
package fr.lantabex.pulsar.digitalbox.ui.documentlist

import android.net.Uri
import fr.lantabex.pulsar.digitalbox.R
import fr.lantabex.pulsar.digitalbox.domain.model.DigitalBoxDocument
import fr.lantabex.pulsar.digitalbox.domain.model.DigitalBoxEligibility
import fr.lantabex.pulsar.digitalbox.domain.usecase.DigitalBoxUseCase
import fr.lantabex.pulsar.digitalbox.ui.documentlist.adapters.DigitalBoxDocumentListRow
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.ui.mvi.Empty
import fr.lantabex.pulsar.sdk.ui.pagination.Pagination
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.joinParts
import fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.error.MyApiException
import fr.lantabex.pulsar.sdkcenet.domain.model.enums.CeNetEmptyListEnum
import fr.lantabex.pulsar.sdkcenet.ui.utils.FileAcquittalDownloader
import kotlinx.coroutines.rx3.await
import timber.log.Timber

internal class DigitalBoxDocumentListViewModel(
  dispatcherProvider: DispatcherProvider,
  private val digitalBoxUseCase: DigitalBoxUseCase,
  private val fileDownloader: FileAcquittalDownloader,
  private val tagManager: TagManager,
  private val pageSize: Int
) : BaseViewModel(dispatcherProvider, Empty),
  Pagination {

  /**
   * Backing field for pageIndex; onPageLoaded resets it to 0 and it is passed to the use case as
   * upToPage.
   */
  private var currentPage: Int = 0

  /**
   * Taken from the first element of the use case's result pair, and cleared on a fetch error or an
   * empty result.
   */
  private var hasMore: Boolean = false

  /**
   * Selects the eligibility path or the next-page path in loadPage, and selects the error
   * presentation in displayLoadPageError.
   */
  private var isFirstLoad: Boolean = true

  /**
   * The last rows built, kept so the pagination loader and the pagination error can be laid over
   * or restored without refetching.
   */
  private var documents: List<DigitalBoxDocumentListRow> = listOf()

  override var pageIndex: Int
    get() = currentPage
    set(value) {
      currentPage = value
    }

  init {
    // Resets the filter on creation, so the filter button selection and the empty-list message
    // start from the reset filter.
    digitalBoxUseCase.resetFilter()
  }

  override fun hasMore(): Boolean = hasMore

  override fun loadNextPage(loadMore: Boolean) {
    super.loadNextPage(loadMore)
  }

  override fun loadPage() {
    // Both paths share this error handler; loadFirstPage clears isFirstLoad only at its end, so a
    // failure there is still shown as a first-load error.
    launchAction(block = {
      if (isFirstLoad) {
        loadFirstPage()
      } else {
        loadNextPage()
      }
    }, onError = { e ->
      Timber.e(e)
      displayLoadPageError(e)
    })
  }

  /**
   * Action/Event de visualisation d'un document de la liste dans une application applicative tierce
   */
  fun onDisplayDocumentClicked(documentUi: DocumentUiModel) {
    // Steps in order: tag the click, resolve and download into fileDownloader, copy to Downloads,
    // emit OpenFile with the downloader's mimeType, then dismiss the action loader with isLoading
    // = false.
    launchAction(block = {
      tagDocumentClicked(
        TAG_ACTION_DISPLAY_FILE,
        documentUi.types
      )
      loadDocument(documentId = documentUi.id, documentLabel = documentUi.label.code)
      val file = fileDownloader.downloadToDownloadsFolder().await()
      sendEffect(DigitalBoxDocumentListEvent.OpenFile(file, fileDownloader.mimeType))
      setState(DigitalBoxDocumentListState.Loading(isActionLoader = true, isLoading = false))
    }, onError = { e -> displayEventFileError(e) })
  }

  /**
   * Action/Event de téléchargement d'un document de la liste dans un dossier
   */
  fun onDownloadDocumentClicked(documentUi: DocumentUiModel) {
    // Only downloads and asks the UI for a destination; the write happens later in saveFile, which
    // relies on fileDownloader still holding this download.
    launchAction(block = {
      tagDocumentClicked(
        TAG_ACTION_DOWNLOAD_FILE,
        documentUi.types
      )
      loadDocument(documentId = documentUi.id, documentLabel = documentUi.label.code)
      sendEffect(
        DigitalBoxDocumentListEvent.OpenFileDirectoryChooser(
          mimeType = fileDownloader.mimeType,
          fileName = fileDownloader.fileName
        )
      )
      setState(DigitalBoxDocumentListState.Loading(isActionLoader = true, isLoading = false))
    }, onError = { e -> displayEventFileError(e) })
  }

  /**
   * Action/Event de chargement de la page
   */
  fun onPageLoaded() {
    tagManager.tag(TAG_ON_LOAD_PAGE)
    // Forces the eligibility check and restarts from page 0.
    isFirstLoad = true
    pageIndex = 0
    loadPage()
  }

  /**
   * Action/Event de sauvegarde d'un fichier dans une uri donnée
   */
  fun saveFile(fileUri: Uri) {
    // Called with the Uri chosen after OpenFileDirectoryChooser; the final Loading with isLoading
    // = false closes the action loader once the write completes.
    launchAction(block = {
      setState(DigitalBoxDocumentListState.Loading(message = R.string.f, isActionLoader = true))
      fileDownloader.saveToUri(fileUri).await()
      setState(DigitalBoxDocumentListState.Loading(isActionLoader = true, isLoading = false))
    }, onError = { e -> displayEventFileError(e) })
  }

  /**
   * Show error and reset progression state
   */
  private suspend fun displayEventFileError(exception: Exception) {
    // The failure is reported through the action-loader state, so the document list underneath is
    // left as it is.
    setState(DigitalBoxDocumentListState.Loading(message = R.string.t, isError = true, isActionLoader = true))
    Timber.d(exception.message)
  }

  /**
   * Show a full error on first load, else keep current content and notify a pagination error
   */
  private suspend fun displayLoadPageError(exception: Exception) {
    when {
      isFirstLoad -> {
        // Only MyApiException carries a code; for any other exception errorCode is null, so takeIf
        // drops the second line and only the generic message is shown.
        val errorCode = (exception as? MyApiException)?.errorCode
        val fetchServerMessage = fromResources(R.string.r, errorCode)
        setState(
          DigitalBoxDocumentListState.ShowContent(
            listOf(DigitalBoxDocumentListRow.Error(
              description = joinParts(
                separator = "\n",
                fromResources(R.string.q),
                fetchServerMessage.takeIf { !errorCode.isNullOrEmpty() }
              )
            ))
          )
        )
      }
      else -> {
        // Restores the saved rows, which drops the PaginationLoader row appended by loadNextPage.
        setState(DigitalBoxDocumentListState.ShowContent(documents))
        sendEffect(DigitalBoxDocumentListEvent.PaginationError)
      }
    }
  }

  /**
   * Get list of documents
   */
  private fun getDocumentList(upToPage: Int) = digitalBoxUseCase
    .getDocumentList(pageSize, upToPage)
    .doOnSuccess { hasMore = it.first }
    .doOnError { hasMore = false }
    .map { it.second }

  /**
   * Build error ui item from given [eligibility]
   */
  private fun buildEligibilityError(eligibility: DigitalBoxEligibility): DigitalBoxDocumentListRow.Error {
    val initMessage = when {
      // Users who are not eligible or who can subscribe get message s, and all others get q; the
      // eligibility code line follows in both cases.
      eligibility.isNotEligible || eligibility.canSubscribe -> R.string.s
      else -> R.string.q
    }
    return DigitalBoxDocumentListRow.Error(
      description = joinParts(
        separator = "\n",
        initMessage,
        fromResources(R.string.r, eligibility.eligibilityCode.code)
      )
    )
  }

  /**
   * Build filter ui item
   */
  private fun buildFilterRow(): List<DigitalBoxDocumentListRow> {
    // The button shows as selected when the use case reports a modified filter.
    return listOf<DigitalBoxDocumentListRow>(
      DigitalBoxDocumentListRow.FilterButton(
        title = R.string.h,
        isSelected = digitalBoxUseCase.isFilterModified
      )
    )
  }

  /**
   * Build document items from given raw documents
   */
  private fun buildRows(items: List<DigitalBoxDocument>): List<DigitalBoxDocumentListRow> {
    val rows = when {
      items.isEmpty() -> {
        // An empty page ends pagination even when the use case reported more.
        hasMore = false
        listOf(
          when {// Empty case
            // A filtered empty result gets its own message; otherwise the generic empty-list texts
            // are used.
            digitalBoxUseCase.isFilterModified -> DigitalBoxDocumentListRow.EmptyList(
              title = R.string.y,
              description = R.string.x
            )
            else -> DigitalBoxDocumentListRow.EmptyList(
              title = CeNetEmptyListEnum.GENERIC.title,
              description = CeNetEmptyListEnum.GENERIC.description
            )
          }
        )
      }
      else -> items.map { DigitalBoxDocumentListRow.Document(DocumentUiModel(it)) }
    }

    // The filter row is always first, so the resulting list is never empty.
    return buildFilterRow() + rows
  }

  /**
   * Load a document url and download it
   */
  private suspend fun loadDocument(
    documentId: String,
    documentLabel: String
  ) {
    setState(DigitalBoxDocumentListState.Loading(message = R.string.e, isActionLoader = true))
    // The awaited result is passed to downloadFromUrl, which leaves the file held by
    // fileDownloader for the later open or save step.
    val downloadDocumentRp = digitalBoxUseCase.downloadDocument(
      documentId = documentId,
      documentLabel = documentLabel
    ).await()
    Timber.d(downloadDocumentRp)
    fileDownloader.downloadFromUrl(downloadDocumentRp).await()
  }

  /**
   * Load document list actions: fetch the documents list and display it
   */
  private suspend fun loadDocumentList() {
    // Fetch documents
    val documentList = getDocumentList(pageIndex).await()
    // Set content to display
    documents = buildRows(documentList)
    // Replaces the whole displayed list with the freshly built rows.
    setState(DigitalBoxDocumentListState.ShowContent(documents))
  }

  /**
   * Load first page actions: show loader, check eligibility then display the documents or an eligibility error
   */
  private suspend fun loadFirstPage() {
    // Show loader
    setState(DigitalBoxDocumentListState.Loading())
    // The eligibility returned here decides whether any documents are fetched at all.
    val eligibility = digitalBoxUseCase.getDocumentTypes().await()
    when {
      eligibility.isSubscribedAndAuthorized -> loadDocumentList()
      else -> setState(DigitalBoxDocumentListState.ShowContent(listOf(buildEligibilityError(eligibility))))
    }
    // Reached on both branches, so later loadPage calls take the next-page path until onPageLoaded
    // sets the flag again.
    isFirstLoad = false
  }

  /**
   * Load next page actions: display loader at bottom of current list & fetch documents
   */
  private suspend fun loadNextPage() {
    // The loader row is appended only to the displayed state, and documents itself is left
    // unchanged.
    setState(DigitalBoxDocumentListState.ShowContent(documents + DigitalBoxDocumentListRow.PaginationLoader))
    loadDocumentList()
  }

  /**
   * Lowercases and joins the types with ", ", so ["PDF", "Avis"] becomes "pdf, avis" for the
   * libelleTelechargement parameter.
   */
  private fun tagDocumentClicked(
    tag: String,
    documentTypes: List<String>
  ) = tagManager.tag(
    tag, "libelleTelechargement" to documentTypes.joinToString(", ") { it.lowercase() }
  )

  /**
   * Analytics tag names for the display click, the download click and the page load.
   */
  companion object {
    private const val TAG_ACTION_DISPLAY_FILE = "digitalbox_application_Clickevent_digitalbox_visualisation_document"
    private const val TAG_ACTION_DOWNLOAD_FILE = "digitalbox_application_Clickevent_digitalbox_telechargement_document"
    private const val TAG_ON_LOAD_PAGE = "digitalbox_application_Pageload_digitalbox_resultat_recherche_documents"
  }
}

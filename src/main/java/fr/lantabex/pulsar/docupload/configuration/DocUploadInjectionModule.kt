/*
 * Registers the document upload feature's dependencies with Koin, so a single `docUploadModule`
 * value can be loaded to provide the whole feature. Helpers, the timer, the data source, the
 * repository and the use case are singletons, shared by every consumer. View models are factories,
 * built anew on each request. Some take runtime arguments from the caller, matched by position.
 */
package fr.lantabex.pulsar.docupload.configuration

import fr.lantabex.pulsar.comm.ede.EdeDataSource
import fr.lantabex.pulsar.docupload.domain.repository.DocUploadRepository
import fr.lantabex.pulsar.docupload.domain.usecase.DocUploadUseCase
import fr.lantabex.pulsar.docupload.ui.DocUploadDataInternal
import fr.lantabex.pulsar.docupload.ui.documentselection.DocumentSelectionViewModel
import fr.lantabex.pulsar.docupload.ui.documenttype.DocumentTypeViewModel
import fr.lantabex.pulsar.docupload.ui.previsualization.PreVisualizationDocumentViewModel
import fr.lantabex.pulsar.docupload.ui.processresult.DocUploadTimer
import fr.lantabex.pulsar.docupload.ui.processresult.ProcessResultViewModel
import fr.lantabex.pulsar.docupload.utils.BitmapUtils
import fr.lantabex.pulsar.docupload.utils.DocUploadFileHelper
import fr.lantabex.pulsar.docupload.utils.DocUploadImageHelper
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.notConnectedHeaderBuilder
import fr.lantabex.pulsar.sdk.configuration.okhttpClientDefault
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin resolves each definition lazily when `get` is called, so the order of these four
 * registrations does not matter.
 */
val docUploadModule = module {
    viewModels()
    repositoriesInjection()
    useCasesInjection()
    commonInjection()
}

private fun Module.commonInjection() {
    single { DocUploadFileHelper(get()) }
    single { DocUploadImageHelper(get()) }
    single { BitmapUtils() }

    // Being a `single`, every `ProcessResultViewModel` receives this same timer instance.
    single { DocUploadTimer() }
}

private fun Module.repositoriesInjection() {
    single {
        // The host lambda is evaluated whenever the data source invokes it rather than once here,
        // so it reads the configuration at that time. The named qualifiers select specific
        // definitions among several of the same type.
        EdeDataSource(
            { get<PulsarConfiguration>().environment.bpceConfig.urlEdeServer }, // host provider
            get(okhttpClientDefault),
            get(),                                               // ObjectMapper
            get(notConnectedHeaderBuilder)
        )
    }

    single {
        DocUploadRepository(
            get(), //DocumentOcrApi
            get()  //EdeApi
        )
    }
}

private fun Module.useCasesInjection() {
    single {
        DocUploadUseCase(get())
    }
}

private fun Module.viewModels() {
    // Callers must pass a `DocUploadDataInternal` with `parametersOf`; Koin destructures
    // parameters by position.
    factory { (docUploadData: DocUploadDataInternal) ->
        DocumentTypeViewModel(
            get(),          // DispatcherProvider
            docUploadData,  // DocUploadData
            get()           // TagManager
        )
    }

    // The list is resolved by its erased List class; its element type is left to the view model
    factory { (documentsTypeAttended: List<Nothing>, currentDocTab: Int) ->
        PreVisualizationDocumentViewModel(
            get(),
            documentsTypeAttended,
            currentDocTab
        )
    }

    // This takes the same positional parameter as `DocumentTypeViewModel`, and everything else
    // comes from the container.
    factory { (docUploadData: DocUploadDataInternal) ->
        DocumentSelectionViewModel(
            get(),          // DispatcherProvider
            get(),          // DocUploadFileHelper
            get(),          // BitmapUtils
            docUploadData,  // DocUploadData
            get()           // TagManager
        )
    }

    // This takes no parameters, so every dependency must already be registered.
    factory {
        ProcessResultViewModel(
            get(),          // DispatcherProvider
            get(),          // DocUploadUseCase
            get(),          // DocUploadFileHelper
            get(),          // InformationProvider
            get(),          // DocUploadTimer
            get()           // TagManager
        )
    }
}

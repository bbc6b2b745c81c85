package fr.lantabex.pulsar.docupload.ui.documentselection;

/**
 * Base class for document selection.
 */
public abstract class DocumentSelectionBase {
}

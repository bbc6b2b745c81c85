/*
 * Declares an empty abstract class that cannot be instantiated directly and has no fields or
 * methods of its own.
 */
package fr.lantabex.pulsar.docupload.utils;

public abstract class DocUploadHelper {
}

/*
 * Creates a temporary file that is deleted when closed, for use in try-with-resources.
 */
package com.quadalin.tests;

import java.io.File;
import java.io.IOException;

import javax.annotation.CheckForNull;

public class TempFile extends DeletableFile {
    public TempFile(String prefix, @CheckForNull String suffix) throws IOException {
        this(prefix, suffix, null);
    }

    public TempFile(String prefix, @CheckForNull String suffix, @CheckForNull File directory) throws IOException {
        // A suffix such as "txt" becomes ".txt", while a null suffix stays null, so createTempFile
        // uses its default.
        super(File.createTempFile(prefix, suffix != null ? "." + suffix : null, directory));
    }
}

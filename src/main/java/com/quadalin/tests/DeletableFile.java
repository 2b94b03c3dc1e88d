/*
 * Wraps a file so that closing it deletes the file.
 */
package com.quadalin.tests;

import java.io.File;

public class DeletableFile extends CloseableResource<File> {
    public DeletableFile(File file) {
        super(file, File::delete);
    }
}

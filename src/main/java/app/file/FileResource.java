/*
 * Resource wrapping a non-null file; the file is returned as is, always reports size 1, and
 * recycling does nothing.
 */
package app.file;

import java.io.File;
import java.util.Objects;

import app.engine.Resource;

public class FileResource implements Resource {
    public final Object file;

    public FileResource(File file) {
        Objects.requireNonNull(file, "Argument must not be null");
        this.file = file;
    }

    @Override
    public Class getResourceClass() { return file.getClass(); }

    @Override
    public final Object get() { return file; }

    @Override
    public final int getSize() { return 1; }

    @Override
    public void recycle() { }
}

/*
 * Pairs a value with a cleanup callback so that any object can be released by try-with-resources.
 */
package com.quadalin.tests;

import java.io.Closeable;
import java.util.function.Consumer;

public class CloseableResource<T> implements Closeable {
    private final T resource;
    private final Consumer<T> close;

    public CloseableResource(T resource, Consumer<T> close) {
        this.resource = resource;
        this.close = close;
    }

    @Override
    public final void close() {
        // Each call runs the callback again on the same value.
        close.accept(resource);
    }

    public final T getResource() {
        return resource;
    }
}

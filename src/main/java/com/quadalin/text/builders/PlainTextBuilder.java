package com.quadalin.text.builders;

/**
 * Builds plain text: HTML and rich text are reduced to their text, colours are ignored.
 */
public class PlainTextBuilder extends AbstractTextBuilder {
    @Override
    public String toString() {
        return toPlainText();
    }
}

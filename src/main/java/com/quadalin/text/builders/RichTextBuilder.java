/*
 * Converts each input to rich text and joins the results; with the colour flag set, each coloured
 * run is wrapped in a font tag.
 */
package com.quadalin.text.builders;

import com.quadalin.text.TextUtils;

/**
 * Builds rich text; colours are ignored.
 */
public class RichTextBuilder extends AbstractTextBuilder {
    private final boolean colored;

    public RichTextBuilder() {
        this(false);
    }

    RichTextBuilder(boolean colored) {
        this.colored = colored;
    }

    @Override
    public String toString() {
        return render(colored, piece -> TextUtils.toRichText(piece.text));
    }
}

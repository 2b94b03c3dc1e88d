package com.quadalin.text.builders;

/**
 * Builds rich text with {@code <font color="#RRGGBB">} runs.
 */
public class ColoredRichTextBuilder extends RichTextBuilder {
    public ColoredRichTextBuilder() {
        super(true);
    }
}

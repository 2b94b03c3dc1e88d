package com.quadalin.text.builders;

/**
 * Builds HTML as {@link HtmlTextBuilder} does, with {@code <font color="#RRGGBB">} runs.
 */
public class ColoredHtmlTextBuilder extends HtmlTextBuilder {
    public ColoredHtmlTextBuilder() {
        super(false, true);
    }
}

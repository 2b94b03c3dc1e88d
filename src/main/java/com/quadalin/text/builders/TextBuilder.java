package com.quadalin.text.builders;

import java.awt.Color;

import javax.annotation.CheckForNull;

/**
 * Builds one output format from mixed plain, rich and HTML inputs. {@link #toString()} gives the
 * result, an empty string when nothing was added.
 */
public interface TextBuilder {
    boolean isTextAdded();

    TextBuilder append(String text);

    /**
     * Appends the other builder's result.
     */
    default TextBuilder append(TextBuilder builder) {
        return append(builder.toString());
    }

    void prepend(String text);

    /**
     * Prepends the other builder's result.
     */
    default void prepend(TextBuilder builder) {
        prepend(builder.toString());
    }

    /**
     * Appends plain text whose spaces do not wrap: they become {@code &nbsp;} in the HTML that
     * {@link HtmlTextBuilder} and {@link PlainOrFullHtmlTextBuilder} write; the other outputs keep
     * plain spaces.
     */
    void appendWithNoWrap(String text);

    void prependWithNoWrap(String text);

    /**
     * Sets the colour of the text added from now on; null ends the colour. Builders that show no
     * colour ignore it.
     */
    void setColor(@CheckForNull Color color);

    /**
     * Drops the content and the pending colour and starts again with the text.
     */
    void setText(String text);

    /**
     * Keeps that many plain characters of a longer text, followed by {@code ...}.
     */
    default void compress(int length) {
        String plainText = toPlainText();
        if (plainText.length() > length) {
            setText(plainText.substring(0, length) + "..."); // NOI18N
        }
    }

    String toPlainText();
}

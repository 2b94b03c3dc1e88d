/*
 * Records each append, prepend and colour change as an entry, in call order and without
 * conversion. toString and toPlainText rebuild the text by putting appends at the end and prepends
 * at the front, and they drop colour entries. appendTo replays every entry, colours included, into
 * another builder, so that builder's own format rules apply.
 */
package com.quadalin.text.builders;

import com.quadalin.text.TextUtils;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import javax.annotation.CheckForNull;

/**
 * Keeps its inputs and colour changes verbatim; {@link #appendTo(TextBuilder)} replays them into
 * another builder, which applies its own conversion.
 */
public class RawTextBuilder implements TextBuilder {
    /**
     * Entries are kept in call order; colour changes sit between texts, so a replay colours
     * exactly the text added after them.
     */
    private final List<Input> inputs = new ArrayList<>();

    @Override
    public boolean isTextAdded() {
        // Colour entries carry null text, and empty text counts as nothing added, so only a
        // non-empty append or prepend makes this true.
        return inputs.stream().anyMatch(input -> input.text != null && !input.text.isEmpty());
    }

    @Override
    public TextBuilder append(String text) {
        inputs.add(new Input(Kind.APPEND, text, null));
        return this;
    }

    @Override
    public void prepend(String text) {
        inputs.add(new Input(Kind.PREPEND, text, null));
    }

    @Override
    public void appendWithNoWrap(String text) {
        inputs.add(new Input(Kind.APPEND_NO_WRAP, text, null));
    }

    @Override
    public void prependWithNoWrap(String text) {
        inputs.add(new Input(Kind.PREPEND_NO_WRAP, text, null));
    }

    @Override
    public void setColor(@CheckForNull Color color) {
        inputs.add(new Input(Kind.COLOR, null, color));
    }

    @Override
    public void setText(String text) {
        // Clearing also removes the recorded colour changes, so a later replay starts with no
        // colour set.
        inputs.clear();
        append(text);
    }

    @Override
    public String toPlainText() {
        // Each input is converted on its own before the joining.
        return join(TextUtils::toPlainText);
    }

    @Override
    public String toString() {
        return join(Function.identity());
    }

    /**
     * Replays the inputs and colour changes, in order, into the target.
     */
    public void appendTo(TextBuilder target) {
        for (Input input : inputs) {
            switch (input.kind) {
                case APPEND:
                    target.append(input.text);
                    break;
                case PREPEND:
                    target.prepend(input.text);
                    break;
                case APPEND_NO_WRAP:
                    target.appendWithNoWrap(input.text);
                    break;
                case PREPEND_NO_WRAP:
                    target.prependWithNoWrap(input.text);
                    break;
                // Only COLOR entries reach here, and their text is null.
                default:
                    target.setColor(input.color);
            }
        }
    }

    private String join(Function<String, String> conversion) {
        StringBuilder result = new StringBuilder();
        for (Input input : inputs) {
            if (input.kind == Kind.APPEND || input.kind == Kind.APPEND_NO_WRAP) {
                result.append(conversion.apply(input.text));
            } else if (input.kind != Kind.COLOR) {
                // Each prepend goes before everything joined so far, so after append "b", prepend
                // "a" and prepend "x" the result is "xab".
                result.insert(0, conversion.apply(input.text));
            }
        }
        return result.toString();
    }

    private enum Kind {
        APPEND, PREPEND, APPEND_NO_WRAP, PREPEND_NO_WRAP, COLOR
    }

    private static final class Input {
        private final Kind kind;
        @CheckForNull
        private final String text;
        @CheckForNull
        private final Color color;

        Input(Kind kind, @CheckForNull String text, @CheckForNull Color color) {
            this.kind = kind;
            this.text = text;
            this.color = color;
        }
    }
}

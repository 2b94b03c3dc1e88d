package com.quadalin.text.builders;

import com.quadalin.text.TextUtils;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Function;
import java.util.function.Predicate;

import javax.annotation.CheckForNull;

/**
 * Keeps the inputs of a builder with their colour runs; the builders render them in their format.
 * <p>
 * The colour rules: a colour opens a run only when text follows; null or another colour closes the
 * open run; a run still open stays unclosed; each prepend gets its own closed run in the colour
 * current at that call.
 */
abstract class AbstractTextBuilder implements TextBuilder {
    private final List<Run> runs = new ArrayList<>();
    @CheckForNull
    private Color color;

    @Override
    public boolean isTextAdded() {
        return !runs.isEmpty();
    }

    @Override
    public TextBuilder append(String text) {
        add(text, false);
        return this;
    }

    @Override
    public void prepend(String text) {
        insert(text, false);
    }

    @Override
    public void appendWithNoWrap(String text) {
        add(text, true);
    }

    @Override
    public void prependWithNoWrap(String text) {
        insert(text, true);
    }

    @Override
    public void setColor(@CheckForNull Color newColor) {
        if (Objects.equals(color, newColor)) {
            return;
        }
        color = newColor;
        if (!runs.isEmpty()) {
            runs.get(runs.size() - 1).closed = true;
        }
    }

    @Override
    public void setText(String text) {
        runs.clear();
        color = null;
        append(text);
    }

    @Override
    public String toPlainText() {
        return render(false, piece -> TextUtils.toPlainText(piece.text));
    }

    private void add(String text, boolean noWrap) {
        if (text.isEmpty()) {
            return;
        }
        Run last = runs.isEmpty() ? null : runs.get(runs.size() - 1);
        if (last == null || last.closed) {
            last = new Run(color);
            runs.add(last);
        }
        last.pieces.add(new Piece(text, noWrap));
    }

    private void insert(String text, boolean noWrap) {
        if (text.isEmpty()) {
            return;
        }
        Run run = new Run(color);
        run.pieces.add(new Piece(text, noWrap));
        run.closed = true;
        runs.add(0, run);
    }

    final boolean anyPiece(Predicate<Piece> predicate) {
        return runs.stream().flatMap(run -> run.pieces.stream()).anyMatch(predicate);
    }

    /**
     * @param colored whether to write the colour runs as font tags
     * @param content gives each input in the output format
     */
    final String render(boolean colored, Function<Piece, String> content) {
        StringBuilder result = new StringBuilder();
        for (Run run : runs) {
            boolean tagged = colored && run.color != null;
            if (tagged) {
                result.append("<font color=\"").append(TextUtils.toHex(run.color)).append("\">"); // NOI18N
            }
            for (Piece piece : run.pieces) {
                result.append(content.apply(piece));
            }
            if (tagged && run.closed) {
                result.append("</font>"); // NOI18N
            }
        }
        return result.toString();
    }

    /**
     * One input as it was given.
     */
    static final class Piece {
        final String text;
        final boolean noWrap;

        Piece(String text, boolean noWrap) {
            this.text = text;
            this.noWrap = noWrap;
        }
    }

    /**
     * Inputs in one colour, or in none.
     */
    private static final class Run {
        @CheckForNull
        private final Color color;
        private final List<Piece> pieces = new ArrayList<>();
        private boolean closed;

        Run(@CheckForNull Color color) {
            this.color = color;
        }
    }
}

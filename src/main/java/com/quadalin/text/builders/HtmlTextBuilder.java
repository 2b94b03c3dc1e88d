package com.quadalin.text.builders;

import com.quadalin.text.TextUtils;
import com.quadalin.text.html.HtmlTextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Builds HTML: full HTML when any input is full HTML, light HTML when any input is light HTML or
 * rich text, and otherwise a paragraph of plain text in full HTML or, when light HTML is
 * preferred, in light HTML. Colours are ignored.
 */
public class HtmlTextBuilder extends AbstractTextBuilder {
    private static final Pattern PARAGRAPH = Pattern.compile("^\\s*<p(\\s[^>]*)?>(.*)</p>\\s*$", // NOI18N
            Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    private static final String NO_WRAP_SPACE = "&nbsp;"; // NOI18N
    static final String FULL_HTML_START = "<html><body><p>"; // NOI18N
    static final String FULL_HTML_END = "</p></body></html>"; // NOI18N
    private static final String LIGHT_HTML_START = "<html light=\"true\"><body>"; // NOI18N
    private static final String LIGHT_HTML_END = "</body></html>"; // NOI18N

    private final boolean preferLightHtml;
    private final boolean colored;

    public HtmlTextBuilder() {
        this(false, false);
    }

    HtmlTextBuilder(boolean preferLightHtml, boolean colored) {
        this.preferLightHtml = preferLightHtml;
        this.colored = colored;
    }

    /**
     * @return a builder that writes plain text as a paragraph in light HTML
     */
    public static HtmlTextBuilder createHtmlTextBuilderPreferLightHtml() {
        return new HtmlTextBuilder(true, false);
    }

    @Override
    public String toString() {
        if (!isTextAdded()) {
            return "";
        }
        boolean full = anyPiece(HtmlTextBuilder::isFullHtml);
        boolean light = !full && anyPiece(piece -> !piece.noWrap && !TextUtils.isPlainText(piece.text));
        boolean fullOutput = full || !light && !preferLightHtml;
        String content = render(colored, piece -> isFullHtml(piece) ? paragraphContent(piece.text)
                : piece.noWrap || TextUtils.isPlainText(piece.text) ? escape(piece, fullOutput)
                : HtmlTextUtils.removeHtmlBodyTags(TextUtils.toLightHtml(piece.text)));
        if (light) {
            return LIGHT_HTML_START + content + LIGHT_HTML_END;
        }
        return (fullOutput ? FULL_HTML_START : LIGHT_HTML_START + "<p>") + content + FULL_HTML_END; // NOI18N
    }

    static boolean isFullHtml(Piece piece) {
        return !piece.noWrap && TextUtils.isFullHtml(piece.text);
    }

    /**
     * @return the body of a full HTML document without the paragraph around it
     */
    static String paragraphContent(String fullHtml) {
        String body = HtmlTextUtils.removeHtmlBodyTags(fullHtml);
        Matcher matcher = PARAGRAPH.matcher(body);
        return matcher.matches() ? matcher.group(2) : body;
    }

    /**
     * @return plain text as HTML content, spaces of no-wrap text as {@code &nbsp;}
     */
    static String escape(Piece piece, boolean fullHtml) {
        String html = HtmlTextUtils.removeHtmlBodyTags(fullHtml ? TextUtils.toFullHtml(piece.text) : TextUtils.toLightHtml(piece.text));
        return piece.noWrap ? html.replace(" ", NO_WRAP_SPACE) : html; // NOI18N
    }
}

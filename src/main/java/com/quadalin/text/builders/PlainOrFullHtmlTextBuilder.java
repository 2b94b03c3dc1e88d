package com.quadalin.text.builders;

import com.quadalin.text.TextUtils;

/**
 * Builds plain text until full HTML arrives; then the result is full HTML with the plain parts
 * escaped into its paragraph. Light HTML and rich text are reduced to their text.
 */
public class PlainOrFullHtmlTextBuilder extends AbstractTextBuilder {
    @Override
    public String toString() {
        if (!anyPiece(HtmlTextBuilder::isFullHtml)) {
            return toPlainText();
        }
        return HtmlTextBuilder.FULL_HTML_START + render(false, piece -> HtmlTextBuilder.isFullHtml(piece)
                ? HtmlTextBuilder.paragraphContent(piece.text)
                : HtmlTextBuilder.escape(new Piece(TextUtils.toPlainText(piece.text), piece.noWrap), true))
                + HtmlTextBuilder.FULL_HTML_END;
    }
}

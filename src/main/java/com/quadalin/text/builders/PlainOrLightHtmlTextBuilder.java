package com.quadalin.text.builders;

import com.quadalin.text.TextUtils;

/**
 * Builds plain text until markup arrives; then the result is the light HTML of all inputs merged
 * as rich text, full HTML taken as its light HTML.
 */
public class PlainOrLightHtmlTextBuilder extends AbstractTextBuilder {
    @Override
    public String toString() {
        if (!anyPiece(piece -> !TextUtils.isPlainText(piece.text))) {
            return render(false, piece -> piece.text);
        }
        return TextUtils.toLightHtml(render(false, piece -> TextUtils.toRichText(TextUtils.toLightHtmlIfFullHtml(piece.text))));
    }
}

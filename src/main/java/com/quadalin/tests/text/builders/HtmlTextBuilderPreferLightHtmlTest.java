/*
 * Checks the HTML builder made by the prefer-light-HTML factory by appending plain text, full HTML
 * and light HTML in various orders and comparing the exact document that toString returns. A
 * single HTML input passes through as given, and plain text alone gets the light marker. Once full
 * HTML has been appended, the result becomes a full document with one paragraph.
 */
package com.quadalin.tests.text.builders;

import com.quadalin.text.builders.HtmlTextBuilder;
import com.quadalin.text.builders.TextBuilder;

import static org.junit.Assert.assertEquals;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.BlockJUnit4ClassRunner;

@RunWith(BlockJUnit4ClassRunner.class)
public class HtmlTextBuilderPreferLightHtmlTest extends AbstractTextBuilderTestCase {

    private TextBuilder builder;

    @Before
    public void setup() {
        builder = HtmlTextBuilder.createHtmlTextBuilderPreferLightHtml();
    }

    @Test
    public void testFullHtmlAppend() throws Exception {
        assertEquals(false, builder.isTextAdded());

        builder.append(HTML_TEXT);
        assertEquals(true, builder.isTextAdded());

        assertEquals(HTML_TEXT, builder.toString());
    }

    @Test
    public void testLightHtmlAppend() throws Exception {
        builder.append(LIGHT_HTML_TEXT);
        assertEquals(LIGHT_HTML_TEXT, builder.toString());
    }

    @Test
    public void testPlainAppend() throws Exception {
        builder.append("Text");
        // Plain text alone is wrapped in a light-marked html element, still inside a paragraph.
        assertEquals("<html light=\"true\"><body><p>Text</p></body></html>", builder.toString());
    }

    @Test
    public void testPlainAndLightHtmlAppend() throws Exception {
        builder.append("Text");
        builder.append(LIGHT_HTML_TEXT);
        // Plain text followed by light HTML gives a light document whose body joins both parts,
        // with no paragraph.
        assertEquals("<html light=\"true\"><body>Texttext with <a href=\"mdel://eee_1045467100313_135436_1\" erit:display=\"NAME\" erit:update=\"AUTOMATIC_UPDATE\">333</a></body></html>",
                     builder.toString());
    }

    @Test
    public void testFullHtmlAndLightHtmlAppend() throws Exception {
        builder.append(HTML_TEXT);
        builder.append(LIGHT_HTML_TEXT);
        // Full HTML wins over light HTML: the light body is merged into the full document's
        // paragraph and the light marker is gone.
        assertEquals("<html><body><p>text with <a href=\"mdel://eee_1045467100313_135436_1\">333</a>text with <a href=\"mdel://eee_1045467100313_135436_1\" erit:display=\"NAME\" erit:update=\"AUTOMATIC_UPDATE\">333</a></p></body></html>",
                     builder.toString());
    }

    @Test
    public void testPlainAndFullHtmlAndLightHtmlAppend() throws Exception {
        builder.append("Text");
        builder.append(HTML_TEXT);
        builder.append(LIGHT_HTML_TEXT);
        // With full HTML anywhere in the sequence, the plain text also lands in the single
        // paragraph of a full document.
        assertEquals("<html><body><p>Texttext with <a href=\"mdel://eee_1045467100313_135436_1\">333</a>text with <a href=\"mdel://eee_1045467100313_135436_1\" erit:display=\"NAME\" erit:update=\"AUTOMATIC_UPDATE\">333</a></p></body></html>",
                     builder.toString());
    }
}

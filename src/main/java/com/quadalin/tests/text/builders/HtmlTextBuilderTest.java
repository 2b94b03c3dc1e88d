/*
 * Checks the default HTML builder: how plain, full and light HTML appends combine, how the no-wrap
 * variants escape spaces, that colors are ignored and that an empty builder prints nothing. Each
 * test uses a fresh builder from setup and compares toString with the exact expected document.
 */
package com.quadalin.tests.text.builders;

import com.quadalin.text.builders.HtmlTextBuilder;
import com.quadalin.text.builders.TextBuilder;

import java.awt.Color;

import static org.junit.Assert.assertEquals;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.BlockJUnit4ClassRunner;

@RunWith(BlockJUnit4ClassRunner.class)
public class HtmlTextBuilderTest extends AbstractTextBuilderTestCase {

    private TextBuilder builder;

    @Before
    public void setup() {
        builder = new HtmlTextBuilder();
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
        // Unlike the prefer-light builder, this one turns plain text alone into a full document
        // without the light marker.
        assertEquals("<html><body><p>Text</p></body></html>", builder.toString());
    }

    @Test
    public void testPlainAndLightHtmlAppend() throws Exception {
        builder.append("Text");
        builder.append(LIGHT_HTML_TEXT);
        // Adding light HTML after plain text still switches the result to a light document with no
        // paragraph, the same as with the prefer-light builder.
        assertEquals("<html light=\"true\"><body>Texttext with <a href=\"mdel://eee_1045467100313_135436_1\" erit:display=\"NAME\" erit:update=\"AUTOMATIC_UPDATE\">333</a></body></html>",
                     builder.toString());
    }

    @Test
    public void testFullHtmlAndLightHtmlAppend() throws Exception {
        builder.append(HTML_TEXT);
        builder.append(LIGHT_HTML_TEXT);
        assertEquals("<html><body><p>text with <a href=\"mdel://eee_1045467100313_135436_1\">333</a>text with <a href=\"mdel://eee_1045467100313_135436_1\" erit:display=\"NAME\" erit:update=\"AUTOMATIC_UPDATE\">333</a></p></body></html>",
                     builder.toString());
    }

    @Test
    public void testPlainAndFullHtmlAndLightHtmlAppend() throws Exception {
        builder.append("Text");
        builder.append(HTML_TEXT);
        builder.append(LIGHT_HTML_TEXT);
        assertEquals("<html><body><p>Texttext with <a href=\"mdel://eee_1045467100313_135436_1\">333</a>text with <a href=\"mdel://eee_1045467100313_135436_1\" erit:display=\"NAME\" erit:update=\"AUTOMATIC_UPDATE\">333</a></p></body></html>",
                     builder.toString());
    }

    @Test
    public void testAppendNoWrap() throws Exception {
        builder.append("Text");
        builder.appendWithNoWrap("name = ");
        // appendWithNoWrap turns the two spaces in "name = " into non-breaking space entities,
        // while the earlier plain text is left as is.
        assertEquals("<html><body><p>Textname&nbsp;=&nbsp;</p></body></html>", builder.toString());
    }

    @Test
    public void testPrependNoWrap() throws Exception {
        builder.append("Text");
        builder.prependWithNoWrap("name = ");
        // prependWithNoWrap escapes the spaces the same way and puts the result in front of the
        // existing text.
        assertEquals("<html><body><p>name&nbsp;=&nbsp;Text</p></body></html>", builder.toString());
    }

    @Test
    public void testColorIsIgnored() throws Exception {
        builder.setColor(Color.red);
        builder.append("Text");
        builder.setColor(null);
        // This builder writes no font tags, so setting and then resetting a color leaves plain
        // paragraph text.
        assertEquals("<html><body><p>Text</p></body></html>", builder.toString());
    }

    @Test
    public void testEmpty() throws Exception {
        // With nothing appended, the output is an empty string, not an empty document.
        assertEquals("", builder.toString());
    }
}

/*
 * Checks how the builder merges plain text with HTML, as shown by the expected strings. Plain text
 * on its own stays as it is. Full HTML becomes the shell, and plain text is escaped and placed
 * inside its last paragraph, whether it was added before or after the HTML. HTML marked
 * light="true" is cut down to its visible text. Each test gets a new builder from setup, so no
 * state carries over between tests.
 */
package com.quadalin.tests.text.builders;

import com.quadalin.text.builders.PlainOrFullHtmlTextBuilder;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.BlockJUnit4ClassRunner;

@RunWith(BlockJUnit4ClassRunner.class)
public class PlainOrFullHtmlTextBuilderTest extends AbstractTextBuilderTestCase {
    /**
     * Replaced before every test by setup, so each test starts with an empty builder whose
     * isTextAdded is false.
     */
    private PlainOrFullHtmlTextBuilder builder;

    @Before
    public void setup() {
        builder = new PlainOrFullHtmlTextBuilder();
    }

    @Test
    public void testAppendPlainText() {
        // isTextAdded reports whether any append has happened yet; it is false here and true after
        // the first append.
        Assert.assertEquals(false, builder.isTextAdded());

        builder.append("text1");

        Assert.assertEquals(true, builder.isTextAdded());
        Assert.assertEquals("text1", builder.toString());
    }

    @Test
    public void testAppendPrependPlainText() {
        Assert.assertEquals(false, builder.isTextAdded());

        builder.append("text1");

        Assert.assertEquals(true, builder.isTextAdded());

        // Prepend puts its text in front of what is already there, so "text0" plus "text1" gives
        // "text0text1".
        builder.prepend("text0");

        Assert.assertEquals("text0text1", builder.toString());
    }

    @Test
    public void testAppendHtmlText() {
        Assert.assertEquals(false, builder.isTextAdded());

        builder.append("<html><body><p>text with <a href=\"mdel://eee_1045467100313_135436_1\">333</a></p></body></html>");

        Assert.assertEquals(true, builder.isTextAdded());
        // When full HTML is the only content, it comes back exactly as given.
        Assert.assertEquals("<html><body><p>text with <a href=\"mdel://eee_1045467100313_135436_1\">333</a></p></body></html>", builder.toString());
    }

    @Test
    public void testAppendPlainAndHtmlText() {
        builder.append("text1");
        builder.append("<html><body><p>text with <a href=\"mdel://eee_1045467100313_135436_1\">333</a></p></body></html>");

        // Plain text that came first is moved inside the HTML, right after the opening p tag. So
        // "text1" ends up in front of "text with", not in front of the html tag.
        Assert.assertEquals("<html><body><p>text1text with <a href=\"mdel://eee_1045467100313_135436_1\">333</a></p></body></html>", builder.toString());
    }

    @Test
    public void testAppendHtmlAndPlainText() {
        builder.append("<html><body><p>text with <a href=\"mdel://eee_1045467100313_135436_1\">333</a></p></body></html>");
        builder.append("text1");

        // Plain text added after the HTML goes after the link but before the closing p tag. The
        // HTML structure still wraps the whole result.
        Assert.assertEquals("<html><body><p>text with <a href=\"mdel://eee_1045467100313_135436_1\">333</a>text1</p></body></html>", builder.toString());
    }

    @Test
    public void testAppendLimitedHtmlText() {
        builder.append("<html light=\"true\"><body>text with <a href=\"mdel://eee_1045467100313_135436_1\" erit:display=\"NAME\" "
                + "erit:update=\"AUTOMATIC_UPDATE\">333</a></body></html>");

        // Light HTML is turned into plain text. The tags are dropped and the link is replaced by
        // its label "333", giving "text with 333".
        Assert.assertEquals("text with 333", builder.toString());
    }

    @Test
    public void testAppendLimitedHtmlAndPlainText() {
        builder.append("<html light=\"true\"><body>text with <a href=\"mdel://eee_1045467100313_135436_1\" erit:display=\"NAME\" "
                + "erit:update=\"AUTOMATIC_UPDATE\">333</a></body></html>");
        builder.append("text1");

        // After light HTML has become plain text, later plain text is simply added to the end.
        Assert.assertEquals("text with 333text1", builder.toString());
    }

    @Test
    public void testAppendPlainAndLimitedHtmlText() {
        builder.append("text1");
        builder.append("<html light=\"true\"><body>text with <a href=\"mdel://eee_1045467100313_135436_1\""
                + " erit:display=\"NAME\"" + " erit:update=\"AUTOMATIC_UPDATE\">333</a></body></html>");

        Assert.assertEquals("text1text with 333", builder.toString());
    }

    @Test
    public void testPrependPlainAndLimitedHtmlText() {
        builder.append("text1");
        builder.prepend("<html light=\"true\"><body>text with <a href=\"mdel://eee_1045467100313_135436_1\" erit:display=\"NAME\" "
                + "erit:update=\"AUTOMATIC_UPDATE\">333</a></body></html>");

        // A prepended light HTML string is also turned into plain text first and then placed in
        // front: "text with 333" followed by "text1".
        Assert.assertEquals("text with 333text1", builder.toString());
    }

    @Test
    public void testPrependPlainAndHtmlText() {
        builder.append("text1");
        builder.prepend("<html><body><p>text with <a href=\"mdel://eee_1045467100313_135436_1\">333</a></p></body></html>");

        // Prepending full HTML gives the same result as appending it before the plain text. The
        // plain text still goes inside the paragraph after the link, so call order does not change
        // where the HTML shell ends up.
        Assert.assertEquals("<html><body><p>text with <a href=\"mdel://eee_1045467100313_135436_1\">333</a>text1</p></body></html>", builder.toString());
    }

    @Test
    public void testAppendPlainAndHtmlTextIfEscaped() {
        builder.append("text<>");
        builder.append("<html><body><p>text with <a href=\"mdel://eee_1045467100313_135436_1\">333</a></p></body></html>");

        // Plain text merged into HTML is escaped, so "<>" becomes "&lt;&gt;" and cannot be read as
        // markup.
        Assert.assertEquals("<html><body><p>text&lt;&gt;text with <a href=\"mdel://eee_1045467100313_135436_1\">333</a></p></body></html>",
            builder.toString());
    }

    @Test
    public void testAppendHtmlTextAndPlainIfEscaped() {
        builder.append("<html><body><p>text with <a href=\"mdel://eee_1045467100313_135436_1\">333</a></p></body></html>");
        builder.append("text<>");

        Assert.assertEquals("<html><body><p>text with <a href=\"mdel://eee_1045467100313_135436_1\">333</a>text&lt;&gt;</p></body></html>",
            builder.toString());
    }

    @Test
    public void testEmpty() throws Exception {
        // A builder with nothing added prints an empty string, not an empty HTML shell.
        Assert.assertEquals("", builder.toString());
    }
}

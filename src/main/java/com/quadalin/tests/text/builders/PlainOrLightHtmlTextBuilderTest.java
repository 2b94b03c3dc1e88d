/*
 * Checks that the builder turns any mix of plain text, bare link markup, light HTML and full HTML
 * into a single light HTML result. Expected values are built with TextUtils.toLightHtml from the
 * merged content. That way the tests fix only the content and its order, not the exact wrapper
 * markup. Plain text alone stays plain.
 */
package com.quadalin.tests.text.builders;

import com.quadalin.text.TextUtils;
import com.quadalin.text.builders.PlainOrLightHtmlTextBuilder;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

@SuppressWarnings("javadoc")
public class PlainOrLightHtmlTextBuilderTest {
    /**
     * A new instance is created in before for each test.
     */
    private PlainOrLightHtmlTextBuilder textBuilder;

    @Before
    public void before() {
        textBuilder = new PlainOrLightHtmlTextBuilder();
    }

    @Test
    public void testEmpty() {
        // An empty builder prints "", with no light HTML wrapper.
        Assert.assertEquals("", textBuilder.toString());
    }

    @Test
    public void testAppendPlainText() {
        Assert.assertFalse(textBuilder.isTextAdded());
        textBuilder.append("a");

        Assert.assertTrue(textBuilder.isTextAdded());
        // Plain text on its own is returned as it is, not converted to light HTML.
        Assert.assertEquals("a", textBuilder.toString());
    }

    @Test
    public void testPrependPlainText() {
        textBuilder.append("a");
        textBuilder.prepend("b");

        Assert.assertEquals("ba", textBuilder.toString());
    }

    @Test
    public void testAppendRichText() {
        textBuilder.append("a");
        textBuilder.append("<a href=\"mdel://id\">b</a>");

        // Link markup with no html wrapper still counts as markup, so the result is the light HTML
        // form of "a" followed by the link.
        Assert.assertEquals(TextUtils.toLightHtml("a<a href=\"mdel://id\">b</a>"), textBuilder.toString());
    }

    @Test
    public void testAppendRichTextAndPlain() {
        textBuilder.append("<a href=\"mdel://id\">b</a>");
        textBuilder.append("a");

        Assert.assertEquals(TextUtils.toLightHtml("<a href=\"mdel://id\">b</a>a"), textBuilder.toString());
    }

    @Test
    public void testPrependRichText() {
        textBuilder.append("a");
        textBuilder.prepend("<a href=\"mdel://id\">b</a>");

        // Prepend puts the link in front, so the content becomes the link followed by "a".
        Assert.assertEquals(TextUtils.toLightHtml("<a href=\"mdel://id\">b</a>a"), textBuilder.toString());
    }

    @Test
    public void testAppendLightHtml() {
        textBuilder.append("a");
        textBuilder.append("<html light=true><body><a href=\"mdel://id\">b</a></body></html>");

        // The light HTML wrapper is removed, and only the body content, the link, is joined after
        // "a".
        Assert.assertEquals(TextUtils.toLightHtml("a<a href=\"mdel://id\">b</a>"), textBuilder.toString());
    }

    @Test
    public void testAppendLightHtmlAndPlain() {
        textBuilder.append("<html light=true><body><a href=\"mdel://id\">b</a></body></html>");
        textBuilder.append("a");

        Assert.assertEquals(TextUtils.toLightHtml("<a href=\"mdel://id\">b</a>a"), textBuilder.toString());
    }

    @Test
    public void testPrependLightHtml() {
        textBuilder.append("a");
        textBuilder.prepend("<html light=true><body><a href=\"mdel://id\">b</a></body></html>");

        Assert.assertEquals(TextUtils.toLightHtml("<a href=\"mdel://id\">b</a>a"), textBuilder.toString());
    }

    @Test
    public void testAppendHml() {
        textBuilder.append("a");
        textBuilder.append("<html><head><meta charset=\"UTF-8\"></head><body><p>b</p></body></html>");

        // Full HTML is reduced to its body. The head is dropped and the paragraph becomes "b"
        // followed by a br tag, so "a" and "b" are joined as "ab<br>".
        Assert.assertEquals(TextUtils.toLightHtml("ab<br>"), textBuilder.toString());
    }

    @Test
    public void testAppendHtmlAndPlain() {
        textBuilder.append("<html><body><p>b</p></body></html>");
        textBuilder.append("a");

        // The br left from the paragraph stays after "b", so "a" follows on the next line:
        // "b<br>a".
        Assert.assertEquals(TextUtils.toLightHtml("b<br>a"), textBuilder.toString());
    }

    @Test
    public void testPrependHtml() {
        textBuilder.append("a");
        textBuilder.prepend("<html><head><meta charset=\"UTF-8\"></head><body><p>b</p></body></html>");

        // Prepending full HTML gives the same "b<br>a" as appending the HTML before the plain
        // text.
        Assert.assertEquals(TextUtils.toLightHtml("b<br>a"), textBuilder.toString());
    }
}

/*
 * Checks the colored rich text builder, which applies the same font-tag coloring as its HTML
 * counterpart but puts no html, body or paragraph shell around the result. Each test gets a fresh
 * builder from setup, drives it through append, prepend, setColor, setText or compress, and
 * compares toString or toPlainText with exact strings. The tests also cover the isTextAdded flag,
 * prepending another builder, unwrapping light HTML and shortening text.
 */
package com.quadalin.tests.text.builders;

import com.quadalin.text.builders.ColoredRichTextBuilder;
import com.quadalin.text.builders.TextBuilder;

import java.awt.Color;

import static org.junit.Assert.assertEquals;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.BlockJUnit4ClassRunner;

@RunWith(BlockJUnit4ClassRunner.class)
public class ColoredRichTextBuilderTest extends AbstractTextBuilderTestCase {

    private TextBuilder builder;

    @Before
    public void setup() {
        builder = new ColoredRichTextBuilder();
    }

    @Test
    public void testAppend() {
        // A new builder reports no text until the first append sets the flag.
        assertEquals(false, builder.isTextAdded());

        builder.append("Initial text");
        assertEquals(true, builder.isTextAdded());

        assertEquals("Initial text", builder.toString());
    }

    @Test
    public void testPrepend() {
        builder.append("Initial text");
        // A single plain append comes back unchanged, with no markup added.
        assertEquals("Initial text", builder.toString());
    }

    @Test
    public void testPrependAppend() {
        builder = new ColoredRichTextBuilder();
        builder.append("Initial text");

        builder.prepend("1");
        // Each prepend goes in front of what is already there, so "2" ends up before "1"; prepend
        // also accepts another builder and inserts its text.
        builder.prepend(new ColoredRichTextBuilder().append("2"));

        assertEquals("21Initial text", builder.toString());
    }

    @Test
    public void testAppendPlainAndLimitedHtml() {
        builder.append("Initial text");
        builder.append(LIGHT_HTML_TEXT);

        // Appending light HTML keeps only its body fragment and joins it directly after the plain
        // text, with no wrapper.
        assertEquals("Initial text" + LIGHT_HTML_BODY, builder.toString());
    }

    @Test
    public void testAppendWithColorsAndCompress() {
        builder.append("Initial text");

        builder.setColor(Color.BLACK);
        builder.append("more text");
        builder.setColor(null);

        final String richTextPlain = builder.toString();
        // Only the run added while BLACK was set is wrapped; the earlier plain text stays bare.
        assertEquals("Initial text<font color=\"#000000\">more text</font>", richTextPlain);

        final String actualPlainText = builder.toPlainText();
        // toPlainText drops the font tags and keeps the characters in order.
        assertEquals("Initial textmore text", actualPlainText);

        builder.compress(10);
        final String compressedText = builder.toString();
        // compress(10) keeps the first ten characters of the plain text, "Initial te", and adds an
        // ellipsis; the font markup is gone from the result.
        assertEquals("Initial te...", compressedText);
    }

    /*
    Non-Cumulative Colors - start
     */

    @Test
    public void testColorsWithEmptyText() {
        builder.setColor(Color.BLACK);
        assertEquals("", builder.toString());
    }

    @Test
    public void testColorsWithResetAndEmptyText() {
        builder.setColor(Color.BLACK);
        builder.setColor(null);

        assertEquals("", builder.toString());
    }

    @Test
    public void testTwoColorInARowWithEmptyText() {
        builder.setColor(Color.BLACK);
        builder.setColor(Color.RED);

        assertEquals("", builder.toString());
    }

    @Test
    public void testTwoColorsInARow() {
        builder.setColor(Color.BLACK);
        builder.setColor(Color.RED);
        builder.append("text");

        // Only RED, the last color set before the append, is written; the font tag stays open
        // because no reset follows.
        assertEquals("<font color=\"#FF0000\">text", builder.toString());
    }

    @Test
    public void testTwoColorsInARowWithReset() {
        builder.setColor(Color.BLACK);
        builder.setColor(Color.RED);
        builder.append("text");
        builder.setColor(null);

        // The reset closes the open font tag.
        assertEquals("<font color=\"#FF0000\">text</font>", builder.toString());
    }

    @Test
    public void testTwoColorsInARowWithResetAndOtherText() {
        builder.setColor(Color.BLACK);
        builder.setColor(Color.RED);
        builder.append("text");
        builder.setColor(null);
        builder.append("text2");

        // text2 comes after the reset, so it is added outside any font tag.
        assertEquals("<font color=\"#FF0000\">text</font>text2", builder.toString());
    }

    @Test
    public void testTwoColorsInARowWithTwoResetInARowAndOtherText() {
        builder.setColor(Color.BLACK);
        builder.setColor(Color.RED);
        builder.append("text");
        builder.setColor(null);
                                               // this one is ignored for all practical purposes
        builder.setColor(null);
        builder.append("text2");

        assertEquals("<font color=\"#FF0000\">text</font>text2", builder.toString());
    }

    @Test
    public void testColorInWithAppendEmptyText() {
        builder.setColor(Color.RED);
        builder.append("");
        assertEquals("", builder.toString());
    }

    @Test
    public void testAppendWithTwoColorWithNoReset() {
        builder.setColor(Color.red);
        builder.append("text1");
        builder.setColor(Color.blue);
        builder.append("text2");

        // Changing to blue closes the red run first; the blue run stays open.
        assertEquals("<font color=\"#FF0000\">text1</font><font color=\"#0000FF\">text2", builder.toString());
    }

    @Test
    public void testAppendWithTwoColorWithReset() {
        builder.setColor(Color.red);
        builder.append("text1");
        builder.setColor(Color.blue);
        builder.append("text2");
        builder.setColor(null);

        assertEquals("<font color=\"#FF0000\">text1</font><font color=\"#0000FF\">text2</font>", builder.toString());
    }

    @Test
    public void testPrependWithColor() {
        builder.append("text1");
        builder.setColor(Color.blue);
        builder.prepend("text0");
        builder.setColor(null);

        // Prepend uses the current color, blue, wraps text0 in it and closes the tag, leaving
        // text1 uncolored after it.
        assertEquals("<font color=\"#0000FF\">text0</font>text1", builder.toString());
    }

    @Test
    public void testPrependWithTwoColor(){
        builder.append("text1");
        builder.setColor(Color.blue);
        builder.setColor(Color.red);
        builder.prepend("text0");
        builder.setColor(null);

        // Of the two colors set before the prepend, only red, the last one, is used.
        assertEquals("<font color=\"#FF0000\">text0</font>text1", builder.toString());
    }

    @Test
    public void testPrependTwiceWithColor(){
        builder.append("text2");
        builder.setColor(Color.red);
        builder.prepend("text1");
        builder.prepend("text0");
        builder.setColor(null);

        // Each prepend gets its own closed red font tag; runs of the same color are not merged.
        assertEquals("<font color=\"#FF0000\">text0</font><font color=\"#FF0000\">text1</font>text2", builder.toString());
    }

            @Test
    public void testPrependTwiceWithTwoColor(){
        builder.append("text2");
        builder.setColor(Color.red);
        builder.prepend("text1");
        builder.setColor(Color.blue);
        builder.prepend("text0");
        builder.setColor(null);

        // text1 is prepended in red, then text0 in blue in front of it.
        assertEquals("<font color=\"#0000FF\">text0</font><font color=\"#FF0000\">text1</font>text2", builder.toString());
    }

    @Test
    public void testResetColorOnSetText() {
        builder.setColor(Color.red);
        builder.prepend("text1");
        builder.setText("text2");
        // setText replaces all text and clears the color, so the result is the bare text2.
        assertEquals("text2", builder.toString());
    }
}

/*
 * Checks that the colored HTML builder wraps any non-empty content in an html, body and paragraph
 * shell and marks colored runs with font tags. Each test starts from a fresh builder made in
 * setup, calls setColor, append, prepend or setText in a set order, and compares toString with the
 * exact expected markup. A color only affects text added after it is set, and setColor(null)
 * closes the open font tag.
 */
package com.quadalin.tests.text.builders;

import com.quadalin.text.builders.ColoredHtmlTextBuilder;
import com.quadalin.text.builders.TextBuilder;

import java.awt.Color;

import static org.junit.Assert.assertEquals;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.BlockJUnit4ClassRunner;

@RunWith(BlockJUnit4ClassRunner.class)
public class ColoredHtmlTextBuilderTest extends AbstractTextBuilderTestCase {

    private TextBuilder builder;

    @Before
    public void setup() {
        // JUnit runs this before every test, so no builder state carries over from one test to the
        // next.
        builder = new ColoredHtmlTextBuilder();
    }

    /*
    Non-Cumulative Colors - start
     */

    @Test
    public void testColorsWithEmptyText() {
        builder.setColor(Color.BLACK);
        // A color with no text yields an empty string, not an empty shell or a dangling font tag.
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

        // Only RED, the color in force at append time, is written and BLACK leaves no tag; with no
        // reset, the font tag is still unclosed before the closing paragraph.
        assertEquals("<html><body><p><font color=\"#FF0000\">text</p></body></html>", builder.toString());
    }

    @Test
    public void testTwoColorsInARowWithReset() {
        builder.setColor(Color.BLACK);
        builder.setColor(Color.RED);
        builder.append("text");
        builder.setColor(null);

        // setColor(null) after the text closes the font run, so the tags balance.
        assertEquals("<html><body><p><font color=\"#FF0000\">text</font></p></body></html>", builder.toString());
    }

    @Test
    public void testTwoColorsInARowWithResetAndOtherText() {
        builder.setColor(Color.BLACK);
        builder.setColor(Color.RED);
        builder.append("text");
        builder.setColor(null);
        builder.append("text2");

        // Text added after the reset lands outside the font tag and is uncolored.
        assertEquals("<html><body><p><font color=\"#FF0000\">text</font>text2</p></body></html>", builder.toString());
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

        assertEquals("<html><body><p><font color=\"#FF0000\">text</font>text2</p></body></html>", builder.toString());
    }

    @Test
    public void testColorInWithAppendEmptyText() {
        builder.setColor(Color.RED);
        builder.append("");
        // Appending an empty string under a color adds nothing, so the output stays empty.
        assertEquals("", builder.toString());
    }

    @Test
    public void testAppendWithTwoColorWithNoReset() {
        builder.setColor(Color.red);
        builder.append("text1");
        builder.setColor(Color.blue);
        builder.append("text2");

        // Switching from red to blue closes the red run before opening the blue one; the last run
        // stays open because no reset follows.
        assertEquals("<html><body><p><font color=\"#FF0000\">text1</font><font color=\"#0000FF\">text2</p></body></html>", builder.toString());
    }

    @Test
    public void testAppendWithTwoColorWithReset() {
        builder.setColor(Color.red);
        builder.append("text1");
        builder.setColor(Color.blue);
        builder.append("text2");
        builder.setColor(null);

        assertEquals("<html><body><p><font color=\"#FF0000\">text1</font><font color=\"#0000FF\">text2</font></p></body></html>", builder.toString());
    }

    @Test
    public void testPrependWithColor() {
        builder.append("text1");
        builder.setColor(Color.blue);
        // The leading html tag of the prepended string does not appear in the output; only text0
        // is kept, colored blue and placed before the uncolored text1.
        builder.prepend("<html>text0");
        builder.setColor(null);

        assertEquals("<html><body><p><font color=\"#0000FF\">text0</font>text1</p></body></html>", builder.toString());
    }

    @Test
    public void testPrependWithTwoColor(){
        builder.append("text1");
        builder.setColor(Color.blue);
        builder.setColor(Color.red);
        builder.prepend("<html>text0");
        builder.setColor(null);

        assertEquals("<html><body><p><font color=\"#FF0000\">text0</font>text1</p></body></html>", builder.toString());
    }

    @Test
    public void testPrependTwiceWithColor(){
        builder.append("text2");
        builder.setColor(Color.red);
        builder.prepend("<html>text1");
        builder.prepend("<html>text0");
        builder.setColor(null);

        // Each prepend gets its own font tag, closed right after its text even though red is still
        // set, so the two same-colored runs are not merged.
        assertEquals("<html><body><p><font color=\"#FF0000\">text0</font><font color=\"#FF0000\">text1</font>text2</p></body></html>", builder.toString());
    }

            @Test
    public void testPrependTwiceWithTwoColor(){
        builder.append("text2");
        builder.setColor(Color.red);
        builder.prepend("text1");
        builder.setColor(Color.blue);
        builder.prepend("text0");
        builder.setColor(null);

        // Each prepend takes the color in force when it is called: text1 is red, then text0 is
        // blue and goes in front of it.
        assertEquals("<html><body><p><font color=\"#0000FF\">text0</font><font color=\"#FF0000\">text1</font>text2</p></body></html>", builder.toString());
    }

    @Test
    public void testResetColorOnSetText() {
        builder.setColor(Color.red);
        builder.prepend("text1");
        builder.setText("text2");
        // setText replaces the earlier text and drops the red color, so text2 appears with no font
        // tag.
        assertEquals("<html><body><p>text2</p></body></html>", builder.toString());
    }
}

/*
 * Checks that the raw builder gives back every string exactly as given, HTML included, while also
 * recording colour changes. appendTo passes that content on to another builder, which then applies
 * its own rules. A PlainTextBuilder strips the markup. A ColoredRichTextBuilder turns the recorded
 * colours into font tags. Colour never shows in this builder's own toString.
 */
package com.quadalin.tests.text.builders;

import com.quadalin.text.builders.ColoredRichTextBuilder;
import com.quadalin.text.builders.PlainTextBuilder;
import com.quadalin.text.builders.RawTextBuilder;
import com.quadalin.text.builders.TextBuilder;

import java.awt.Color;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.BlockJUnit4ClassRunner;

@RunWith(BlockJUnit4ClassRunner.class)
public class RawTextBuilderTest extends AbstractTextBuilderTestCase {
    private RawTextBuilder builder;

    @Before
    public void setup() {
        builder = new RawTextBuilder();
    }

    @Test
    public void testAppend() {
        Assert.assertEquals(false, builder.isTextAdded());
        builder.append("text1");
        Assert.assertEquals(true, builder.isTextAdded());

        // Prepend still puts "text0" first, even after two appends.
        builder.append("text2");
        builder.prepend("text0");
        builder.append(
                "<html light=\"true\"><body>text with <a href=\"mdel://eee_1045467100313_135436_1\" erit:display=\"NAME\" "
                        + "erit:update=\"AUTOMATIC_UPDATE\">333</a></body></html>");
        builder.append("<html><body><p>text with <a href=\"mdel://eee_1045467100313_135436_1\">333</a></p></body></html>");

        // Both HTML strings are kept as they are, with no stripping and no light HTML handling.
        Assert.assertEquals(
                "text0text1text2<html light=\"true\"><body>text with <a href=\"mdel://eee_1045467100313_135436_1\" erit:display=\"NAME\" "
                        + "erit:update=\"AUTOMATIC_UPDATE\">333</a></body></html>"
                        + "<html><body><p>text with <a href=\"mdel://eee_1045467100313_135436_1\">333</a></p></body></html>",
                builder.toString());

        TextBuilder result = new PlainTextBuilder();
        // The PlainTextBuilder reduces each HTML piece to "text with 333", so only the visible
        // text ends up in the result.
        builder.appendTo(result);
        Assert.assertEquals("text0text1text2text with 333text with 333", result.toString());
    }

    @Test
    public void testAppendWithColor() {
        // The colour is set before the append and cleared after it, which marks where the coloured
        // span starts and ends.
        builder.setColor(Color.red);
        builder.append("text1");
        builder.setColor(null);

        Assert.assertEquals("text1", builder.toString());

        TextBuilder result = new ColoredRichTextBuilder();
        builder.appendTo(result);

        // Red becomes a font tag with color "#FF0000". Clearing the colour with null adds the
        // closing font tag.
        Assert.assertEquals("<font color=\"#FF0000\">text1</font>", result.toString());
    }

    @Test
    public void testAppendWithColorNoReset() {
        builder.setColor(Color.red);
        builder.append("text1");

        Assert.assertEquals("text1", builder.toString());

        TextBuilder result = new ColoredRichTextBuilder();
        builder.appendTo(result);

        // Without a setColor(null), the font tag is left open; appendTo does not close it.
        Assert.assertEquals("<font color=\"#FF0000\">text1", result.toString());
    }

    @Test
    public void testAppendWithColorReset() {
        builder.setColor(Color.red);
        builder.append("text1");
        builder.setColor(null);

        Assert.assertEquals("text1", builder.toString());

        TextBuilder result = new ColoredRichTextBuilder();
        builder.appendTo(result);

        // Same sequence as testAppendWithColor: the colour is set, the text appended and the
        // colour cleared, so the span is closed.
        Assert.assertEquals("<font color=\"#FF0000\">text1</font>", result.toString());
    }

    @Test
    public void testAppendWithTwoColor() {
        builder.setColor(Color.red);
        builder.append("text1");
        builder.setColor(null);

        builder.setColor(Color.blue);
        builder.append("text2");
        builder.setColor(null);

        Assert.assertEquals("text1text2", builder.toString());

        TextBuilder result = new ColoredRichTextBuilder();
        builder.appendTo(result);

        // Each colour gets its own font tag. Blue becomes "#0000FF", and each tag is closed by its
        // own null reset.
        Assert.assertEquals("<font color=\"#FF0000\">text1</font><font color=\"#0000FF\">text2</font>", result.toString());
    }

    @Test
    public void testAppendWithTwoColorNoReset() {
        builder.setColor(Color.red);
        builder.append("text1");
        builder.setColor(Color.blue);
        builder.append("text2");

        Assert.assertEquals("text1text2", builder.toString());

        TextBuilder result = new ColoredRichTextBuilder();
        builder.appendTo(result);

        // Switching from red straight to blue closes the red tag before opening the blue one. The
        // last tag stays open because there is no reset.
        Assert.assertEquals("<font color=\"#FF0000\">text1</font><font color=\"#0000FF\">text2", result.toString());
    }
}

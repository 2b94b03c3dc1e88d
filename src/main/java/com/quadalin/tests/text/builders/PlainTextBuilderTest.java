/*
 * Checks that this builder only ever outputs plain text. Appended light HTML is cut down to its
 * text. Another builder can be appended or prepended. Colour has no effect on the output, and
 * compress shortens the text and adds an ellipsis.
 */
package com.quadalin.tests.text.builders;

import com.quadalin.text.builders.PlainTextBuilder;
import com.quadalin.text.builders.TextBuilder;

import java.awt.Color;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.BlockJUnit4ClassRunner;

@RunWith(BlockJUnit4ClassRunner.class)
public class PlainTextBuilderTest {
    /**
     * Declared with the TextBuilder type, so the tests use only methods of that type.
     */
    private TextBuilder builder;

    @Before
    public void setup() {
        builder = new PlainTextBuilder();
    }

    @Test
    public void testAppendBuilder() {
        Assert.assertEquals(false, builder.isTextAdded());

        builder.append("Text");

        Assert.assertEquals(true, builder.isTextAdded());
        Assert.assertEquals("Text", builder.toString());

        builder.append(", more text");
        Assert.assertEquals("Text, more text", builder.toString());

        builder.append(
                "<html light=\"true\"><body>text with <a href=\"mdel://eee_1045467100313_135436_1\" erit:display=\"NAME\" "
                        + "erit:update=\"AUTOMATIC_UPDATE\">333</a></body></html>");
        Assert.assertEquals("Text, more texttext with 333", builder.toString());

        // append returns the builder, which allows chaining, and it also takes another builder and
        // adds that builder's text "NEW".
        builder.append(new PlainTextBuilder().append("NEW"));
        Assert.assertEquals("Text, more texttext with 333NEW", builder.toString());
    }

    @Test
    public void testAppendPrependWithColor() {
        builder.append("Initial");
        builder.prepend("PREP");

        Assert.assertEquals("PREPInitial", builder.toString());
        builder.prepend(new PlainTextBuilder().append("PREP2"));
        String s = "PREP2PREPInitial";
        Assert.assertEquals(s, builder.toString());
        // Setting a colour, or clearing it with null, leaves the plain output unchanged.
        builder.setColor(Color.BLACK);
        Assert.assertEquals(s, builder.toString());
        builder.setColor(null);
        Assert.assertEquals(s, builder.toString());
        // "PREP2PREPInitial" has 16 characters. compress(10) keeps the first 10, "PREP2PREPI", and
        // adds "..." after them.
        builder.compress(10);
        Assert.assertEquals("PREP2PREPI...", builder.toString());
    }
}

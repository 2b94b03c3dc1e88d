/*
 * Checks that this builder returns plain input unchanged. It also checks that setting a colour and
 * then clearing it adds no markup to toString.
 */
package com.quadalin.tests.text.builders;

import com.quadalin.text.builders.RichTextBuilder;
import com.quadalin.text.builders.TextBuilder;

import java.awt.Color;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.BlockJUnit4ClassRunner;

@RunWith(BlockJUnit4ClassRunner.class)
public class RichTextBuilderTest {
    private TextBuilder builder;

    @Before
    public void setup() {
        builder = new RichTextBuilder();
    }

    @Test
    public void testAppend() {
        Assert.assertEquals(false, builder.isTextAdded());

        builder.append("Initial text");

        Assert.assertEquals(true, builder.isTextAdded());
        Assert.assertEquals("Initial text", builder.toString());
    }

    @Test
    public void testColor() {
        builder.setColor(Color.BLACK);
        builder.append("Initial text");
        builder.setColor(null);

        // Setting black and clearing it around the append leaves the output with no font tag.
        Assert.assertEquals("Initial text", builder.toString());
    }
}

/*
 * Checks that full HTML, as JEditorPane writes it, reads back to plain and rich text without
 * Swing's layout white space, and that each text builder drops the document's head when it is
 * appended. writeWithSwing produces the input for both tests, which compare the results with
 * expected strings.
 */
package com.quadalin.tests.text;

import com.quadalin.text.TextUtils;
import com.quadalin.text.builders.ColoredHtmlTextBuilder;
import com.quadalin.text.builders.HtmlTextBuilder;
import com.quadalin.text.builders.PlainOrFullHtmlTextBuilder;
import com.quadalin.text.builders.PlainTextBuilder;
import com.quadalin.text.builders.RichTextBuilder;
import com.quadalin.text.builders.TextBuilder;

import javax.swing.JEditorPane;

import org.junit.Assert;
import org.junit.Test;

/**
 * Full HTML as Swing's editor writes it: a head, and newlines and indentation between the tags.
 */
public class SwingWrittenHtmlTest
{
	private static String writeWithSwing(String body)
	{
		JEditorPane pane = new JEditorPane("text/html", ""); // NOI18N
		pane.setText("<html><body>" + body + "</body></html>"); // NOI18N
		// getText writes the document out again, adding the head, newlines and indentation that
		// the tests need in their input.
		return pane.getText();
	}

	@Test
	public void testRead()
	{
		String html = writeWithSwing("<p>Alpha one<br>beta <font color=\"#00aa00\">green</font></p><p>Gamma</p>");

		Assert.assertEquals("Alpha one\nbeta green\nGamma", TextUtils.toPlainText(html));
		// Rich text keeps the font colour, written upper-case by toHex, and the break between
		// paragraphs becomes a newline.
		Assert.assertEquals("Alpha one\nbeta <font color=\"#00AA00\">green</font>\nGamma", TextUtils.toRichText(html));
	}

	@Test
	public void testAppend()
	{
		String html = writeWithSwing("<p>Alpha one<br>beta <font color=\"#00aa00\">green</font></p>");

		// These three builders write HTML, so only the plain text read from their result is
		// compared; the rich and plain builders below are compared exactly.
		for (TextBuilder builder : new TextBuilder[] {new HtmlTextBuilder(), new ColoredHtmlTextBuilder(), new PlainOrFullHtmlTextBuilder()})
		{
			builder.append("start ");
			builder.append(html);
			builder.append(" end");
			String result = builder.toString();
			// The head is dropped and the document's paragraph joins the builder's own.
			Assert.assertFalse(result, result.contains("<head"));
			Assert.assertEquals(result, result.indexOf("<body"), result.lastIndexOf("<body"));
			Assert.assertEquals("start Alpha one\nbeta green end", TextUtils.toPlainText(result));
		}

		TextBuilder richTextBuilder = new RichTextBuilder();
		richTextBuilder.append("start ");
		richTextBuilder.append(html);
		richTextBuilder.append(" end");
		Assert.assertEquals("start Alpha one\nbeta <font color=\"#00AA00\">green</font> end", richTextBuilder.toString());

		TextBuilder plainTextBuilder = new PlainTextBuilder();
		plainTextBuilder.append(html);
		Assert.assertEquals("Alpha one\nbeta green", plainTextBuilder.toString());
	}
}

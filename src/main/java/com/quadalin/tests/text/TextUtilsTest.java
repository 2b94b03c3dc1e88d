/*
 * Pins down how TextUtils classifies and converts four text forms: full HTML opening with an html
 * tag, light HTML whose html tag carries light="true", rich text with inline tags but no html
 * wrapper, and plain text. The is* tests fix the classification and the to* tests the conversions;
 * in the shown cases the ...If... variants convert only input of the named form and return
 * anything else unchanged. The multi-line snippet, given in plain, light, full and rich form,
 * checks that newlines, indents and '<' survive conversion, and the last test inserts it into a
 * Swing styled document.
 */
package com.quadalin.tests.text;

import com.quadalin.text.TextUtils;
import com.quadalin.text.rich.document.RichTextStyledDocumentUtils;

import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Document;

import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.BlockJUnit4ClassRunner;

@RunWith(BlockJUnit4ClassRunner.class)
public class TextUtilsTest
{
	/**
	 * An html prefix without body or closing tags still counts as full HTML, and toFullHtml
	 * returns it unchanged.
	 */
	public static final String HTML_STRING = "<html>text";
	public static final String HTML_WITH_ELEMENT_REFERENCE_STRING = "<html>text<a href=\"mdel\">text</a>";
	public static final String HTML_WITH_COLOR_STRING = "<html>text<font color=\"#FF0000\">text</font>";
	public static final String HTML_BODY_STRING = "<html><body>text</body></html>";
	public static final String HTML_ANY_ATTRIBUTE_VALUE_BODY_STRING = "<html attribute=\"value\"><body>text</body></html>";
	public static final String PLAIN_TEXT_STRING = "text";
	public static final String HTML_LIGHT_STRING = "<html light=\"true\"><body>text</body></html>";
	public static final String RICH_TEXT_WITH_COLOR_STRING = "text<font color=\"#FF0000\">text</font>";
	/**
	 * An empty href is still kept as a reference by toLightHtml.
	 */
	public static final String RICH_TEXT_WITH_REFERENCE_STRING = "text<a href=\"\">text</a>";
	/**
	 * Plain form of the snippet, with real newlines, four-space indents and a bare '<'; the light
	 * and rich forms reduce to it.
	 */
	private static final String PLAIN_TEXT_STRING_EXT = "function(){\n" + "    var size: number = 5;\n" + "    console.log(size < 8);\n" + "}";
	/**
	 * Light HTML keeps the spaces as they are, uses <br> for newlines and escapes '<' as &lt;.
	 */
	private final String LIGHT_HTML_STRING_EXT = "<html light=\"true\"><body>function(){<br>    var <a href=\"mdel\">size</a>: number = 5;<br>    console.log(size &lt; 8);<br>}</body></html>";
	/**
	 * Full HTML writes each four-space indent as one space plus three &#160; entities.
	 */
	private final String HTML_STRING_EXT = "<html><body>function(){<br> &#160;&#160;&#160;var <a href=\"mdel\">size</a>: number = 5;<br> &#160;&#160;&#160;console.log(size &lt; 8);<br>}</body></html>";
	/**
	 * Rich form: real newlines, plain spaces and a bare '<', with the anchor as its only markup.
	 */
	private final String RICH_TEXT_STRING_EXT = "function(){\n    var <a href=\"mdel\">size</a>: number = 5;\n    console.log(size < 8);\n}";

	@Test
	public void testIsHtml()
	{
		Assert.assertTrue(TextUtils.isHtml(HTML_STRING));
		Assert.assertFalse(TextUtils.isHtml(PLAIN_TEXT_STRING));
		// Both full and light HTML count as HTML, whatever attributes the html tag carries.
		Assert.assertTrue(TextUtils.isHtml(HTML_BODY_STRING));
		Assert.assertTrue(TextUtils.isHtml(HTML_ANY_ATTRIBUTE_VALUE_BODY_STRING));
		Assert.assertTrue(TextUtils.isHtml(HTML_LIGHT_STRING));
	}
	
	@Test
	public void testIsFullHtml()
	{
		Assert.assertTrue(TextUtils.isFullHtml(HTML_STRING));
		Assert.assertFalse(TextUtils.isFullHtml(PLAIN_TEXT_STRING));
		// Light HTML is HTML but not full HTML.
		Assert.assertFalse(TextUtils.isFullHtml(HTML_LIGHT_STRING));
	}	
	
	@Test
	public void testIsLightHtml()
	{
		Assert.assertFalse(TextUtils.isLightHtml(HTML_STRING));
		Assert.assertFalse(TextUtils.isLightHtml(PLAIN_TEXT_STRING));
		Assert.assertTrue(TextUtils.isLightHtml(HTML_LIGHT_STRING));
	}
	
	@Test
	public void testIsRichText()
	{
		// Rich text needs inline tags without an html wrapper, so HTML of either kind and bare
		// text are rejected.
		Assert.assertFalse(TextUtils.isRichText(HTML_STRING));
		Assert.assertFalse(TextUtils.isRichText(HTML_LIGHT_STRING));
		Assert.assertFalse(TextUtils.isRichText(PLAIN_TEXT_STRING));
		Assert.assertTrue(TextUtils.isRichText(RICH_TEXT_WITH_COLOR_STRING));
		Assert.assertTrue(TextUtils.isRichText(RICH_TEXT_WITH_REFERENCE_STRING));
	}
	
	@Test
	public void testIsPlainText()
	{
		// Any markup, wrapped or inline, rules out plain text.
		Assert.assertFalse(TextUtils.isPlainText(HTML_STRING));
		Assert.assertFalse(TextUtils.isPlainText(HTML_LIGHT_STRING));
		Assert.assertTrue(TextUtils.isPlainText(PLAIN_TEXT_STRING));
		Assert.assertFalse(TextUtils.isPlainText(RICH_TEXT_WITH_COLOR_STRING));
		Assert.assertFalse(TextUtils.isPlainText(RICH_TEXT_WITH_REFERENCE_STRING));
		// Light HTML reduces to the plain snippet: <br> becomes a newline, &lt; becomes '<' and
		// the anchor keeps only its text.
		Assert.assertEquals(PLAIN_TEXT_STRING_EXT, TextUtils.toPlainTextIfLightHtml(LIGHT_HTML_STRING_EXT));
		Assert.assertEquals(PLAIN_TEXT_STRING_EXT, TextUtils.toPlainText(LIGHT_HTML_STRING_EXT));
		Assert.assertEquals(PLAIN_TEXT_STRING_EXT, TextUtils.toPlainText(RICH_TEXT_STRING_EXT));
	}
	
	@Test
	public void testToFullHtml()
	{
		Assert.assertEquals(HTML_STRING, TextUtils.toFullHtml(HTML_STRING));
		// Converting light HTML drops the light attribute and keeps the body.
		Assert.assertEquals(HTML_BODY_STRING, TextUtils.toFullHtml(HTML_LIGHT_STRING));
		// Plain and rich text get wrapped in html and body tags.
		Assert.assertEquals(HTML_BODY_STRING, TextUtils.toFullHtml(PLAIN_TEXT_STRING));
		Assert.assertEquals("<html><body>text<font color=\"#FF0000\">text</font></body></html>", TextUtils.toFullHtml("text<font color=\"#FF0000\">text</font>"));
		Assert.assertEquals(HTML_STRING_EXT, TextUtils.toFullHtml(LIGHT_HTML_STRING_EXT));
	}
	
	@Test
	public void testToLightHtmlIfFullHtml()
	{
		// Full HTML gains the light attribute and a body around its text.
		Assert.assertEquals(HTML_LIGHT_STRING, TextUtils.toLightHtmlIfFullHtml(HTML_STRING));
		// Plain, light and rich input come back unchanged.
		Assert.assertEquals(PLAIN_TEXT_STRING, TextUtils.toLightHtmlIfFullHtml(PLAIN_TEXT_STRING));
		Assert.assertEquals(HTML_LIGHT_STRING, TextUtils.toLightHtmlIfFullHtml(HTML_LIGHT_STRING));
		Assert.assertEquals(RICH_TEXT_WITH_COLOR_STRING, TextUtils.toLightHtmlIfFullHtml(RICH_TEXT_WITH_COLOR_STRING));
		// Font color is dropped when full HTML becomes light, leaving texttext, while the anchor
		// in HTML_STRING_EXT survives on the next line.
		Assert.assertEquals("<html light=\"true\"><body>texttext</body></html>", TextUtils.toLightHtmlIfFullHtml(HTML_WITH_COLOR_STRING));
		Assert.assertEquals(LIGHT_HTML_STRING_EXT, TextUtils.toLightHtmlIfFullHtml(HTML_STRING_EXT));

	}
	
	@Test
	public void testToRichText()
	{
		// The html and body wrappers of either HTML kind are removed.
		Assert.assertEquals(PLAIN_TEXT_STRING, TextUtils.toRichText(HTML_STRING));
		Assert.assertEquals(PLAIN_TEXT_STRING, TextUtils.toRichText(PLAIN_TEXT_STRING));
		Assert.assertEquals(PLAIN_TEXT_STRING, TextUtils.toRichText(HTML_LIGHT_STRING));
		Assert.assertEquals(RICH_TEXT_WITH_COLOR_STRING, TextUtils.toRichText(RICH_TEXT_WITH_COLOR_STRING));
		Assert.assertEquals("text<a href=\"mdel\">text</a>", TextUtils.toRichText("<html light=\"true\"><body>text<a href=\"mdel\">text</a></body></html>"));
		// An anchor with href mdel is kept, but one with href file is removed and only its text
		// stays.
		Assert.assertEquals("text<a href=\"mdel\">text</a>", TextUtils.toRichText("<html>text<a href=\"mdel\">text</a>"));
		Assert.assertEquals("texttext", TextUtils.toRichText("<html>text<a href=\"file\">text</a>"));
		// Unlike the conversion to light HTML, font color survives into rich text.
		Assert.assertEquals(RICH_TEXT_WITH_COLOR_STRING, TextUtils.toRichText("<html>text<font color=\"#FF0000\">text</font>"));
		Assert.assertEquals(RICH_TEXT_STRING_EXT, TextUtils.toRichText(LIGHT_HTML_STRING_EXT));
		// Both HTML forms of the snippet give the same rich text: <br> turns into a newline and
		// &lt; and &#160; back into '<' and spaces.
		Assert.assertEquals(RICH_TEXT_STRING_EXT, TextUtils.toRichText(HTML_STRING_EXT));
	}
	
	@Test
	public void testToRichTextIfLightHtml()
	{
		// Only light HTML is converted; full HTML keeps its wrapper and inline tags, as the last
		// two cases show.
		Assert.assertEquals(HTML_STRING, TextUtils.toRichTextIfLightHtml(HTML_STRING));
		Assert.assertEquals(PLAIN_TEXT_STRING, TextUtils.toRichTextIfLightHtml(PLAIN_TEXT_STRING));
		Assert.assertEquals(PLAIN_TEXT_STRING, TextUtils.toRichTextIfLightHtml(HTML_LIGHT_STRING));
		Assert.assertEquals(RICH_TEXT_WITH_COLOR_STRING, TextUtils.toRichTextIfLightHtml(RICH_TEXT_WITH_COLOR_STRING));
		Assert.assertEquals("text<a href=\"mdel\">text</a>", TextUtils.toRichTextIfLightHtml("<html light=\"true\"><body>text<a href=\"mdel\">text</a></body></html>"));
		Assert.assertEquals("<html>text<a href=\"mdel\">text</a>", TextUtils.toRichTextIfLightHtml("<html>text<a href=\"mdel\">text</a>"));
		Assert.assertEquals("<html>text<font color=\"#FF0000\">text</font>", TextUtils.toRichTextIfLightHtml(TextUtilsTest.HTML_WITH_COLOR_STRING));
	}
	
	@Test
	public void testToLightHtmlIfRichText()
	{
		// Only rich text is wrapped; HTML of either kind and plain text come back unchanged.
		Assert.assertEquals(HTML_STRING, TextUtils.toLightHtmlIfRichText(HTML_STRING));
		Assert.assertEquals(PLAIN_TEXT_STRING, TextUtils.toLightHtmlIfRichText(PLAIN_TEXT_STRING));
		Assert.assertEquals(HTML_LIGHT_STRING, TextUtils.toLightHtmlIfRichText(HTML_LIGHT_STRING));
		Assert.assertEquals("<html light=\"true\"><body>text<font color=\"#FF0000\">text</font></body></html>", TextUtils.toLightHtmlIfRichText(RICH_TEXT_WITH_COLOR_STRING));
	}
	
	@Test
	public void testToLightHtml()
	{
		Assert.assertEquals(HTML_LIGHT_STRING, TextUtils.toLightHtml(HTML_STRING));
		Assert.assertEquals(HTML_LIGHT_STRING, TextUtils.toLightHtml(PLAIN_TEXT_STRING));
		Assert.assertEquals(HTML_LIGHT_STRING, TextUtils.toLightHtml(HTML_LIGHT_STRING));
		// Rich-text font color is kept here, unlike the full-to-light case in
		// testToLightHtmlIfFullHtml, and an empty href stays empty.
		Assert.assertEquals("<html light=\"true\"><body>text<font color=\"#FF0000\">text</font></body></html>", TextUtils.toLightHtml(RICH_TEXT_WITH_COLOR_STRING));
		Assert.assertEquals("<html light=\"true\"><body>text<a href=\"\">text</a></body></html>", TextUtils.toLightHtml(RICH_TEXT_WITH_REFERENCE_STRING));
		// Newlines become <br> and '<' becomes &lt;, while spaces stay as they are.
		Assert.assertEquals(LIGHT_HTML_STRING_EXT, TextUtils.toLightHtml(RICH_TEXT_STRING_EXT));
	}

	@Test
	public void testToPlainText()
	{
		Assert.assertEquals(PLAIN_TEXT_STRING, TextUtils.toPlainText(HTML_STRING));
		Assert.assertEquals(PLAIN_TEXT_STRING, TextUtils.toPlainText(PLAIN_TEXT_STRING));
		Assert.assertEquals(PLAIN_TEXT_STRING, TextUtils.toPlainText(HTML_LIGHT_STRING));
		// Inline tags are removed and their text joins the surrounding text.
		Assert.assertEquals("texttext", TextUtils.toPlainText(RICH_TEXT_WITH_COLOR_STRING));
		// &nbsp; turns into an ordinary space, not U+00A0.
		Assert.assertEquals("text text", TextUtils.toPlainText("<html>text&nbsp;text"));
	}
	
	@Test
	public void testToPlainTextIfLightHtml()
	{
		// Only light HTML is reduced; full HTML and rich text stay as given.
		Assert.assertEquals(HTML_STRING, TextUtils.toPlainTextIfLightHtml(HTML_STRING));
		Assert.assertEquals(PLAIN_TEXT_STRING, TextUtils.toPlainTextIfLightHtml(PLAIN_TEXT_STRING));
		Assert.assertEquals(PLAIN_TEXT_STRING, TextUtils.toPlainTextIfLightHtml(HTML_LIGHT_STRING));
		Assert.assertEquals(RICH_TEXT_WITH_COLOR_STRING, TextUtils.toPlainTextIfLightHtml(RICH_TEXT_WITH_COLOR_STRING));
	}
	
	@Test
	public void testToPlainTextIfHtml()
	{
		Assert.assertEquals(PLAIN_TEXT_STRING, TextUtils.toPlainTextIfHtml(HTML_STRING));
		Assert.assertEquals(PLAIN_TEXT_STRING, TextUtils.toPlainTextIfHtml(PLAIN_TEXT_STRING));
		Assert.assertEquals(PLAIN_TEXT_STRING, TextUtils.toPlainTextIfHtml(HTML_LIGHT_STRING));
		// Rich text has no html wrapper, so it is not reduced.
		Assert.assertEquals(RICH_TEXT_WITH_COLOR_STRING, TextUtils.toPlainTextIfHtml(RICH_TEXT_WITH_COLOR_STRING));
	}
	
	@Test
	public void testToPlainTextIfFullHtml()
	{
		Assert.assertEquals(PLAIN_TEXT_STRING, TextUtils.toPlainTextIfFullHtml(HTML_STRING));
		Assert.assertEquals(PLAIN_TEXT_STRING, TextUtils.toPlainTextIfFullHtml(PLAIN_TEXT_STRING));
		// Only full HTML is reduced; light HTML keeps its wrapper.
		Assert.assertEquals(HTML_LIGHT_STRING, TextUtils.toPlainTextIfFullHtml(HTML_LIGHT_STRING));
		Assert.assertEquals(RICH_TEXT_WITH_COLOR_STRING, TextUtils.toPlainTextIfFullHtml(RICH_TEXT_WITH_COLOR_STRING));
	}
	
	@Test
	public void testToStyledDocument() throws BadLocationException
	{
		// A fresh DefaultStyledDocument is empty, so inserting at offset 0 and reading from 0 to
		// getLength yields just the inserted text.
		Document document = new DefaultStyledDocument();
		// Light HTML is stored as its plain characters, without tags or entities.
		RichTextStyledDocumentUtils.insertLightHtml(document, LIGHT_HTML_STRING_EXT, 0);
		Assert.assertEquals(PLAIN_TEXT_STRING_EXT, document.getText(0, document.getLength()));

		Document plainDocument = new DefaultStyledDocument();
		// Rich text inserted with insertText also yields the plain snippet, so the anchor tag is
		// not stored as characters.
		RichTextStyledDocumentUtils.insertText(plainDocument, RICH_TEXT_STRING_EXT, 0);
		Assert.assertEquals(PLAIN_TEXT_STRING_EXT, plainDocument.getText(0, plainDocument.getLength()));
	}

}

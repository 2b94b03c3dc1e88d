/*
 * Checks the rich-text detector in TextUtils and the parser that inserts rich-text markup into a
 * Swing styled document. Each document test builds a fresh document through createDocument. It
 * then either reads the whole text back with toText, to confirm that tags are dropped and their
 * content kept, or probes the character element at a chosen offset to see which attributes the
 * parser attached there.
 */
package com.quadalin.tests.text.rich;

import com.quadalin.text.TextUtils;
import com.quadalin.text.rich.RichText;
import com.quadalin.text.rich.document.DocumentRichTextOptions;
import com.quadalin.text.rich.document.RichTextToDocumentParser;

import java.awt.Color;
import java.io.IOException;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;
import javax.swing.text.html.HTML;

import org.junit.Assert;
import org.junit.Test;

public class RichTextEditorKitTest {

   /**
    * A bare anchor inside text is accepted. The same anchor wrapped in an HTML element, an unknown
    * tag name, and an XML declaration followed by an element are all rejected.
    */
   @Test
   public void testText() {
      Assert.assertTrue(TextUtils.isRichText("text <a href=\"ref\">link</a>"));
      Assert.assertFalse(TextUtils.isRichText("<HTML>text <a href=\"ref\">link</a></HTML>"));
      Assert.assertFalse(TextUtils.isRichText("text <art href=\"ref\">link</art>"));
      Assert.assertFalse(TextUtils
            .isRichText("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?><adornment fillColor=\"-9a00\" "
                  + "transparency=\"0\"/>"));
   }

   @Test
   public void testEmptyText() throws Exception {
      Assert.assertEquals("text", toText(createDocument("text")));
   }

   @Test
   public void testOneATag() throws Exception {
      Assert.assertEquals("link", toText(createDocument("<a href=\"ref\">link</a>")));
   }

   @Test
   public void testOneColorTag() throws Exception {
      Assert.assertEquals("link", toText(createDocument("<font color=\"#FFFFF\">link</font>")));
   }

   @Test
   public void testTextAndOneATag() throws Exception {
      Assert.assertEquals("text link", toText(createDocument("text <a href=\"ref\" aa=\"ddd\">link</a>")));
   }

   @Test
   public void testTextAndOneColorTag() throws Exception {
      Assert.assertEquals("text link", toText(createDocument("text <font color=\"#DDDD\">link</font>")));
   }

   @Test
   public void testMultipleATags() throws Exception {
      Assert.assertEquals("text link and pink while blink",
            toText(createDocument("text <a atr1=\"a\" href=\"ref\">link</a> and <a href=\"ref\">pink</a> while"
                  + " <a href=\"ref\">blink</a>")));
   }

   /**
    * Goes through RichText.toPlainText instead of a document. The unrecognized color element must
    * survive as literal text, while the font elements are dropped and their content kept.
    */
   @Test
   public void testMultipleColorTags() {
      Assert.assertEquals("text link and <color>pink</color> while blink", RichText.toPlainText(
            "text <font color\"#DDDDDD\">link</font> and <color>pink</color> while " + "<font color\"#DDDDDD\">blink</font>"));
   }

   /**
    * The stray "< 5" is not a tag and must stay in the output. The font nested inside the second
    * anchor must yield its word only once.
    */
   @Test
   public void testMixedTags() {
      Assert.assertEquals("text link < 5 and pink while yellowblink", RichText.toPlainText(
            "text <a attr1=\"bb\" href=\"ref\" attr2=\"bb\">link</a> < 5 and <a attr2=\"bb\" href=\"ref\" >"
                  + "<font color=\"#DDDDDD\">pink</font> while</a> <font color=\"#EEEEEE\">yellow</font>blink"));
   }

   /**
    * Offset 7 falls on the n of "link" in the inserted text "text link". The element there must
    * carry both the HREF key and the anchor tag key, which relies on the full reference attribute
    * mode chosen in createDocument.
    */
   @Test
   public void testATagRefAttribute() throws Exception {
      Element characterElement = createDocument("text <a href=\"ref\">link</a>").getCharacterElement(7);
      Assert.assertNotNull(characterElement);
      AttributeSet attributes = characterElement.getAttributes();

      Assert.assertNotNull(attributes.getAttribute(HTML.Attribute.HREF));
      Assert.assertNotNull(attributes.getAttribute(HTML.Tag.A));
   }

   /**
    * Offset 7 lands inside "pink". Hex DD is 221, so the foreground must be a gray with 221 in
    * each channel.
    */
   @Test
   public void testColorTagColorAttribute() throws Exception {
      Element characterElement = createDocument("text <font color=\"#DDDDDD\">pink</font>").getCharacterElement(7);
      Assert.assertNotNull(characterElement);
      AttributeSet attributes = characterElement.getAttributes();

      Assert.assertEquals(new Color(221, 221, 221), attributes.getAttribute(StyleConstants.ColorConstants.Foreground));
   }

   /**
    * The inserted text reads "text link and pink while yellowblink". Offset 7 is in "link" (ref1).
    * Offset 15 is in "pink", where the nested font and the outer anchor must both apply. Offset 27
    * is in "yellow", where EE is 238. Offset 33 is in the trailing "blink", which lies outside
    * every tag and so must have no attributes at all.
    */
   @Test
   public void testMixedTagAttribute() throws Exception {
      StyledDocument doc = createDocument(
            "text <a href=\"ref1\">link</a> and <a href=\"ref2\"><font color=\"#DDDDDD\">pink</font> while</a>"
                  + " <font color=\"#EEEEEE\">yellow</font>blink");

      Element characterElement = doc.getCharacterElement(7);
      Assert.assertNotNull(characterElement);
      Assert.assertEquals("ref1", characterElement.getAttributes().getAttribute(HTML.Attribute.HREF));

      characterElement = doc.getCharacterElement(15);
      Assert.assertNotNull(characterElement);
      AttributeSet attributes = characterElement.getAttributes();
      Assert.assertEquals(new Color(221, 221, 221), attributes.getAttribute(StyleConstants.ColorConstants.Foreground));
      Assert.assertEquals("ref2", attributes.getAttribute(HTML.Attribute.HREF));

      characterElement = doc.getCharacterElement(27);
      Assert.assertNotNull(characterElement);
      attributes = characterElement.getAttributes();
      Assert.assertEquals(new Color(238, 238, 238), attributes.getAttribute(StyleConstants.ColorConstants.Foreground));

      characterElement = doc.getCharacterElement(33);
      Assert.assertNotNull(characterElement);
      Assert.assertEquals(0, characterElement.getAttributes().getAttributeCount());
   }

   /**
    * If the read fails, the stack trace is printed and an empty string is returned, so the calling
    * assertion fails on a text mismatch instead of an exception.
    */
   private static String toText(Document doc) {
      try {
         return doc.getText(0, doc.getLength());
      } catch (BadLocationException e) {
         e.printStackTrace();
      }
      return "";
   }

   /**
    * Parses the markup straight into a new, empty document at offset 0.
    */
   private static StyledDocument createDocument(String text) throws IOException, BadLocationException {
      DefaultStyledDocument doc = new DefaultStyledDocument();
      RichTextToDocumentParser.insertToDocument(text, doc, 0,
            new DocumentRichTextOptions.Builder()
                  .setReferenceAttributeMode(new RichTextToDocumentParser.ReferenceFullAttributeMode()).create());
      return doc;
   }

}

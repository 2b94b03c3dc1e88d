/*
 * Checks RichTextStyledDocumentUtils.toRichText, which reads a Swing styled document back into
 * plain text plus fragments. Each test builds a document by appending slices of one fixed
 * 60-character string, each slice with a reference attribute set, a color attribute set or none.
 * It then checks the fragment count, types and bounds, and that the text is unchanged.
 */
package com.quadalin.tests.text.rich;

import com.quadalin.text.rich.ColorFragment;
import com.quadalin.text.rich.ReferenceFragment;
import com.quadalin.text.rich.RichText;
import com.quadalin.text.rich.RichTextFragment;
import com.quadalin.text.rich.document.RichTextStyledDocumentUtils;

import java.awt.Color;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;
import javax.swing.text.html.HTML;

import org.junit.Assert;
import org.junit.Test;

public class StyledDocumentToRichTextTest {
   /**
    * Exactly 60 characters long, since the tests slice it up to index 60. The newline, "<alpha>"
    * and ">>" check that characters which look like markup come back as plain text.
    */
   private static final String N60_CHAR_TEXT = "Based on your input,\n get a random <alpha> numeric string.>>";
   private static final String MOCK_HREF_LINK = "http://link_to_nowhere";
   private static final Color MOCK_COLOR = new Color(125, 125, 125);

   /**
    * Text inserted with no attributes must come back unchanged, with no fragments.
    */
   @Test
   public void testPlainTextDocumentParse() throws BadLocationException {
      StyledDocument styledDocument = new DefaultStyledDocument();

      styledDocument.insertString(0, N60_CHAR_TEXT, null);

      RichText richText = RichTextStyledDocumentUtils.toRichText(styledDocument, false);
      Assert.assertEquals("Expected no fragments", 0, richText.getFragments().size());
      Assert.assertEquals(N60_CHAR_TEXT, richText.getPlainText());
   }

   /**
    * Only characters 5 to 25 carry the reference attributes, so a single reference fragment with
    * those bounds is expected.
    */
   @Test
   public void testDocumentWithReferencesParse() throws BadLocationException {
      StyledDocument styledDocument = new DefaultStyledDocument();

      styledDocument.insertString(0, N60_CHAR_TEXT.substring(0, 5), null);
      styledDocument.insertString(styledDocument.getLength(), N60_CHAR_TEXT.substring(5, 25),
            getReferenceAttributeSet());
      styledDocument.insertString(styledDocument.getLength(), N60_CHAR_TEXT.substring(25, 60), null);

      RichText richText = RichTextStyledDocumentUtils.toRichText(styledDocument, false);
      Assert.assertEquals("Expected 1 fragment", 1, richText.getFragments().size());
      Assert.assertEquals(N60_CHAR_TEXT, richText.getPlainText());
      assertReferenceFragment(5, 25, richText.getFragments().get(0));
   }

   /**
    * Two runs with the same color, 0 to 20 and 30 to 40, must stay two fragments because uncolored
    * text lies between them.
    */
   @Test
   public void testDocumentWithColorParse() throws BadLocationException {
      StyledDocument styledDocument = new DefaultStyledDocument();

      styledDocument.insertString(0, N60_CHAR_TEXT.substring(0, 20), getColorAttributeSet());
      styledDocument.insertString(styledDocument.getLength(), N60_CHAR_TEXT.substring(20, 30), null);
      styledDocument.insertString(styledDocument.getLength(), N60_CHAR_TEXT.substring(30, 40), getColorAttributeSet());
      styledDocument.insertString(styledDocument.getLength(), N60_CHAR_TEXT.substring(40, 60), null);

      RichText richText = RichTextStyledDocumentUtils.toRichText(styledDocument, false);
      Assert.assertEquals("Expected 2 fragment", 2, richText.getFragments().size());
      Assert.assertEquals(N60_CHAR_TEXT, richText.getPlainText());
      assertColorFragment(0, 20, richText.getFragments().get(0));
      assertColorFragment(30, 40, richText.getFragments().get(1));
   }

   /**
    * The reference covers 30 to 50. setCharacterAttributes with replace set to false then adds the
    * color to 40 through 60 without removing the reference keys, so 40 to 50 carries both. The
    * result must be two overlapping fragments, with the reference listed first.
    */
   @Test
   public void testDocumentWithHalveColoredReference() throws BadLocationException {
      StyledDocument styledDocument = new DefaultStyledDocument();

      styledDocument.insertString(0, N60_CHAR_TEXT.substring(0, 30), null);
      styledDocument.insertString(styledDocument.getLength(), N60_CHAR_TEXT.substring(30, 50),
            getReferenceAttributeSet());
      styledDocument.insertString(styledDocument.getLength(), N60_CHAR_TEXT.substring(50, 60), null);
      styledDocument.setCharacterAttributes(40, 20, getColorAttributeSet(), false);

      RichText richText = RichTextStyledDocumentUtils.toRichText(styledDocument, false);
      Assert.assertEquals("Expected 2 fragment", 2, richText.getFragments().size());
      Assert.assertEquals(N60_CHAR_TEXT, richText.getPlainText());
      assertReferenceFragment(30, 50, richText.getFragments().get(0));
      assertColorFragment(40, 60, richText.getFragments().get(1));
   }

   /**
    * The start is inclusive and the end exclusive, so a slice taken with substring(5, 25) maps
    * directly onto a fragment from 5 to 25.
    */
   private void assertRightBoundsOfFragment(int expectedStartInclusive, int expectedEndExclusive, RichTextFragment actualFragment) {
      Assert.assertEquals("Expect fragment start position is", expectedStartInclusive, actualFragment.getFrom());
      Assert.assertEquals("Expect fragment end position is", expectedEndExclusive, actualFragment.getTo());
   }

   private void assertReferenceFragment(int expectedStartInclusive, int expectedEndExclusive, RichTextFragment actualFragment) {
      Assert.assertTrue("Assert fragment type is \"ReferenceFragment\"", actualFragment instanceof ReferenceFragment);
      assertRightBoundsOfFragment(expectedStartInclusive, expectedEndExclusive, actualFragment);
   }

   private void assertColorFragment(int expectedStartInclusive, int expectedEndExclusive, RichTextFragment actualFragment) {
      Assert.assertTrue("Assert fragment type is \"ColorFragment\"", actualFragment instanceof ColorFragment);
      assertRightBoundsOfFragment(expectedStartInclusive, expectedEndExclusive, actualFragment);
   }

   /**
    * An underline plus an HREF value, built as a new set on each call so every insert gets its
    * own.
    */
   private AttributeSet getReferenceAttributeSet() {
      MutableAttributeSet a = new SimpleAttributeSet();
      StyleConstants.setUnderline(a, true);
      a.addAttribute(HTML.Attribute.HREF, MOCK_HREF_LINK);
      return a;
   }

   /**
    * A foreground of MOCK_COLOR only, with no HREF or underline, so the run it marks should yield
    * a color fragment alone.
    */
   private static AttributeSet getColorAttributeSet() {
      SimpleAttributeSet a = new SimpleAttributeSet();
      StyleConstants.setForeground(a, MOCK_COLOR);
      return a;
   }

}

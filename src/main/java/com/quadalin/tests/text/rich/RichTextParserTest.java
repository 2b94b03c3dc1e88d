/*
 * Checks RichTextParser and RichText.toRichText, which turn markup into plain text plus a list of
 * fragments. Each fragment is a color or reference span with from and to offsets into that plain
 * text. Tags are removed, line breaks and non-breaking spaces are converted, and text that is not
 * a recognized tag stays literal.
 */
package com.quadalin.tests.text.rich;

import com.quadalin.text.rich.ColorFragment;
import com.quadalin.text.rich.ReferenceFragment;
import com.quadalin.text.rich.RichText;
import com.quadalin.text.rich.RichTextFragment;
import com.quadalin.text.rich.parser.RichTextParser;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Assert;
import org.junit.Test;

public class RichTextParserTest {

   @Test
   public void testPlainTextToNoColorObjectParse() {
      String plainText = "This is Simple TeXt";

      RichText richText = new RichTextParser(plainText).getRichText();

      Assert.assertEquals(plainText, richText.getPlainText());
      Assert.assertTrue(richText.getFragments().isEmpty());
   }

   @Test
   public void testReplaceHtmlBreaksWithNewLineSymbols() {
      Assert.assertEquals("text\ntext", new RichTextParser("text<br>text").getRichText().getPlainText());
   }

   @Test
   public void testReplaceNonBreakingSpacesWithSpaces() {
      Assert.assertEquals("text text", new RichTextParser("text&nbsp;text").getRichText().getPlainText());
   }

   /**
    * The leading "<>" is not a tag, so it and the newlines pass through unchanged and no fragment
    * is made.
    */
   @Test
   public void testPlainTextWithEntersToNoColorObjectParse() {
      String plainText = "<>This is\nSimple\nTeXt";

      RichText richText = new RichTextParser(plainText).getRichText();

      Assert.assertEquals(plainText, richText.getPlainText());
      Assert.assertTrue(richText.getFragments().isEmpty());
   }

   /**
    * Offsets count in the plain text. "This is " has 8 characters, so "colored" spans 8 to 15.
    * After " text with " (11 more characters) the link spans 26 to 30, which makes "to" an
    * exclusive end.
    */
   @Test
   public void testSingleLevelTagTextToNoColorObjectParse() {
      String plainText = "This is <font color = \"#DDDDDD\">colored</font> text with <a href=\"ref\">link</a>";

      RichText richText = new RichTextParser(plainText).getRichText();

      Assert.assertEquals("This is colored text with link", richText.getPlainText());
      List<RichTextFragment> fragments = richText.getFragments();
      Assert.assertEquals(2, fragments.size());
      RichTextFragment colorFragment = fragments.get(0);
      Assert.assertTrue(colorFragment instanceof ColorFragment);
      Assert.assertEquals(8, colorFragment.getFrom());
      Assert.assertEquals(15, colorFragment.getTo());
      RichTextFragment referenceFragment = fragments.get(1);
      Assert.assertTrue(referenceFragment instanceof ReferenceFragment);
      Assert.assertEquals(26, referenceFragment.getFrom());
      Assert.assertEquals(30, referenceFragment.getTo());
   }

   /**
    * An unclosed font tag runs to the end of the text. "a:" ends at 2 and the remaining "
    * <<migrationLog>>" is 17 characters, giving 2 to 19, while the doubled angle brackets stay
    * literal.
    */
   @Test
   public void testTagWithoutClose() {
      String plainText = "a:<font color=\"#DDDDDD\"> <<migrationLog>>";

      RichText richText = new RichTextParser(plainText).getRichText();

      Assert.assertEquals("a: <<migrationLog>>", richText.getPlainText());
      List<RichTextFragment> fragments = richText.getFragments();
      Assert.assertEquals(1, fragments.size());

      RichTextFragment fragment = fragments.get(0);
      Assert.assertTrue(fragment instanceof ColorFragment);
      Assert.assertEquals(2, fragment.getFrom());
      Assert.assertEquals(19, fragment.getTo());
   }

   /**
    * The anchor and the first font both open right after "This is ", so the reference fragment and
    * the first color fragment must share a start. The newline inside the anchor stays in the plain
    * text.
    */
   @Test
   public void testMultiLevelTagTextToNoColorObjectParse() {
      String richText = "This is <a href=\"ref\"><font color = \"#EEEEEE\">yellow</font>\n link with "
            + "<font color=\"#DDDDDD\">grey</font> text</a>";

      RichText text = new RichTextParser(richText).getRichText();

      Assert.assertEquals("This is yellow\n link with grey text", text.getPlainText());
      List<RichTextFragment> fragments = text.getFragments();
      Assert.assertEquals(3, fragments.size());

      List<ColorFragment> colorFragments = fragments.stream().filter(ColorFragment.class::isInstance)
            .map(ColorFragment.class::cast).collect(Collectors.toList());
      Assert.assertEquals(2, colorFragments.size());
      colorFragments.forEach(colorFragment -> Assert.assertNotNull(colorFragment.getColor()));

      List<ReferenceFragment> referenceFragments = fragments.stream()
            .filter(ReferenceFragment.class::isInstance).map(ReferenceFragment.class::cast)
            .collect(Collectors.toList());

      Assert.assertEquals(1, referenceFragments.size());
      referenceFragments.forEach(
            referenceFragment -> Assert.assertNotNull(referenceFragment.getReferenceAttributes()));

      ReferenceFragment referenceFragment = referenceFragments.get(0);
      Assert.assertEquals(referenceFragment.getFrom(), colorFragments.get(0).getFrom());
      Assert.assertNotNull(referenceFragment.getLink());
      Assert.assertNotNull(referenceFragment.getReferenceAttributes());
   }

   /**
    * Both calls parse the same string. Moving the first fragment's start from 8 to 0 must not show
    * up in the second result, so anything toRichText reuses between calls must not be changeable
    * through a returned fragment.
    */
   @Test
   public void testRichTextCachedValuesAreImmutable() {
      String richTextString = "This is <a href=\"ref\"><font color = \"#EEEEEE\">rich</font> text</a>";
      RichTextFragment firstFragment = RichText.toRichText(richTextString).getFragments().iterator().next();

      Assert.assertEquals(8, firstFragment.getFrom());
      firstFragment.setFrom(0);
      RichTextFragment anotherFragment = RichText.toRichText(richTextString).getFragments().iterator().next();
      Assert.assertEquals("Cached fragment should not be modified", 8, anotherFragment.getFrom());
   }
}

package com.quadalin.tests.text.rich;

import com.quadalin.text.rich.RichTextObfuscator;

import org.junit.Assert;
import org.junit.Test;

public class RichTextObfuscatorTests {

   @Test
   public void obfuscateAnchorTag() {
      String richText = "click <a href\"http://\">here</a>";

      RichTextObfuscator r = new RichTextObfuscator();
      String obfuscateText = r.obfuscateTags(richText);

      Assert.assertFalse(obfuscateText.contains("<a"));
      Assert.assertFalse(obfuscateText.contains("here"));

      String restoredVersion = r.restoreTags(obfuscateText);
      Assert.assertEquals(richText, restoredVersion);
   }

   /**
    * Without a closing tag the anchor is left as it stands: both "<a" and "here" stay visible, and
    * restoring still returns the input unchanged.
    */
   @Test
   public void noEndTagNoObfuscation() {
      String richText = "click <a href\"http://\">here";

      RichTextObfuscator r = new RichTextObfuscator();
      String obfuscateText = r.obfuscateTags(richText);

      Assert.assertTrue(obfuscateText.contains("<a"));
      Assert.assertTrue(obfuscateText.contains("here"));

      String restoredVersion = r.restoreTags(obfuscateText);
      Assert.assertEquals(richText, restoredVersion);
   }

   @Test
   public void obfuscateFontTag() {
      String richText = "click <font prop=\"value\">here</font>";

      RichTextObfuscator r = new RichTextObfuscator();
      String obfuscateText = r.obfuscateTags(richText);

      Assert.assertFalse(obfuscateText.contains("<font"));
      Assert.assertFalse(obfuscateText.contains("here"));

      String restoredVersion = r.restoreTags(obfuscateText);
      Assert.assertEquals(richText, restoredVersion);
   }

   /**
    * Nesting is covered in both orders, font around anchor here and anchor around font in the next
    * test. Neither tag name nor the inner word may remain after hiding.
    */
   @Test
   public void obfuscateNestedTags() {
      String richText = "click <font prop=\"value\"><a href\"http://\">here</a></font>";

      RichTextObfuscator r = new RichTextObfuscator();
      String obfuscateText = r.obfuscateTags(richText);

      Assert.assertFalse(obfuscateText.contains("<font"));
      Assert.assertFalse(obfuscateText.contains("<a"));
      Assert.assertFalse(obfuscateText.contains("here"));

      String restoredVersion = r.restoreTags(obfuscateText);
      Assert.assertEquals(richText, restoredVersion);
   }

   @Test
   public void obfuscateNestedTagsReverseOrder() {
      String richText = "click <a href\"http://\"><font prop=\"value\">here</font></a>";

      RichTextObfuscator r = new RichTextObfuscator();
      String obfuscateText = r.obfuscateTags(richText);

      Assert.assertFalse(obfuscateText.contains("<font"));
      Assert.assertFalse(obfuscateText.contains("<a"));
      Assert.assertFalse(obfuscateText.contains("here"));

      String restoredVersion = r.restoreTags(obfuscateText);
      Assert.assertEquals(richText, restoredVersion);
   }

   /**
    * Two identical anchors must both be hidden while the plain word between them stays visible.
    * Restoring must put each one back in place, so equal tags must not be merged or lost.
    */
   @Test
   public void obfuscateTwoSimilarTags() {
      String richText = "click <a href\"http://\">here</a> and <a href\"http://\">here</a>";

      RichTextObfuscator r = new RichTextObfuscator();
      String obfuscateText = r.obfuscateTags(richText);

      Assert.assertFalse(obfuscateText.contains("<a"));
      Assert.assertFalse(obfuscateText.contains("here"));
      Assert.assertTrue(obfuscateText.contains("and"));

      String restoredVersion = r.restoreTags(obfuscateText);
      Assert.assertEquals(richText, restoredVersion);
   }
}

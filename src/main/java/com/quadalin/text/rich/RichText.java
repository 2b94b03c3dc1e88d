package com.quadalin.text.rich;

import com.quadalin.text.rich.parser.RichTextParser;

import java.util.Collections;
import java.util.List;

/**
 * A plain text with styled runs: references and colours.
 * <p>
 * As a string, rich text is plain text with {@code <a href=...>} and {@code <font color=...>}
 * runs, {@code <br>} for a line break and {@code &nbsp;} for a space.
 */
public class RichText {
   private final String plainText;
   private final List<RichTextFragment> fragments;

   /**
    * @param fragments the runs, in the order they start
    */
   public RichText(String plainText, List<RichTextFragment> fragments) {
      this.plainText = plainText;
      this.fragments = Collections.unmodifiableList(fragments);
   }

   public String getPlainText() {
      return plainText;
   }

   public List<RichTextFragment> getFragments() {
      return fragments;
   }

   public static RichText toRichText(String richText) {
      return new RichTextParser(richText).getRichText();
   }

   public static String toPlainText(String richText) {
      return toRichText(richText).getPlainText();
   }
}

package com.quadalin.text.rich;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Hides each complete rich-text tag pair, content included, behind a placeholder, so that the
 * text between the pairs can be worked on alone, and puts the pairs back afterwards.
 */
public class RichTextObfuscator {
   private static final Pattern TAG = Pattern.compile("<(/?)(a|font)(?=[\\s>])[^>]*>", Pattern.CASE_INSENSITIVE); // NOI18N
   private static final char PLACEHOLDER_START = '\uE000';
   private static final char PLACEHOLDER_END = '\uE001';
   private static final Pattern PLACEHOLDER = Pattern.compile(PLACEHOLDER_START + "(\\d+)" + PLACEHOLDER_END); // NOI18N

   private final List<String> hiddenTags = new ArrayList<>();

   /**
    * Replaces each outermost tag pair with a placeholder. A tag that is not closed is left as it
    * is.
    */
   public String obfuscateTags(String richText) {
      StringBuilder result = new StringBuilder();
      Matcher matcher = TAG.matcher(richText);
      int copied = 0;
      int searchFrom = 0;
      while (matcher.find(searchFrom)) {
         int start = matcher.start();
         int end = findPairEnd(matcher, matcher.group(2));
         if (end < 0) {
            searchFrom = start + 1;
            continue;
         }
         result.append(richText, copied, start);
         result.append(PLACEHOLDER_START).append(hiddenTags.size()).append(PLACEHOLDER_END);
         hiddenTags.add(richText.substring(start, end));
         copied = end;
         searchFrom = end;
      }
      return result.append(richText.substring(copied)).toString();
   }

   /**
    * @return the end of the tag that closes the one the matcher stands on, -1 when none does
    */
   private static int findPairEnd(Matcher matcher, String name) {
      if (!matcher.group(1).isEmpty()) {
         return -1;
      }
      int depth = 0;
      do {
         if (matcher.group(2).equalsIgnoreCase(name)) {
            depth += matcher.group(1).isEmpty() ? 1 : -1;
         }
         if (depth == 0) {
            return matcher.end();
         }
      } while (matcher.find());
      return -1;
   }

   /**
    * Puts back the tag pairs that {@link #obfuscateTags(String)} hid.
    */
   public String restoreTags(String obfuscatedText) {
      Matcher matcher = PLACEHOLDER.matcher(obfuscatedText);
      StringBuilder result = new StringBuilder();
      while (matcher.find()) {
         matcher.appendReplacement(result, Matcher.quoteReplacement(hiddenTags.get(Integer.parseInt(matcher.group(1)))));
      }
      matcher.appendTail(result);
      return result.toString();
   }
}

package com.quadalin.text.rich.parser;

import com.quadalin.text.rich.ColorFragment;
import com.quadalin.text.rich.ReferenceFragment;
import com.quadalin.text.rich.RichText;
import com.quadalin.text.rich.RichTextFragment;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.CheckForNull;

/**
 * Reads markup into a {@link RichText}.
 * <p>
 * In rich text only the {@code a} and {@code font} tags, {@code <br>} and {@code &nbsp;} are
 * markup; anything else, such as {@code <>}, {@code < 5} or {@code <color>}, stays text. A tag that
 * is not closed runs to the end.
 */
public class RichTextParser {
   /**
    * The kinds of markup the parser reads.
    */
   public enum Markup {
      /**
       * Rich text.
       */
      RICH_TEXT,
      /**
       * The body of light HTML: rich text in which character references stand for characters.
       */
      LIGHT_HTML,
      /**
       * An HTML document: every tag is markup, white space runs read as one space and are dropped
       * at the start and end of the body and of each paragraph, a paragraph ends with a line break,
       * and only references whose link starts with {@code mdel} are kept.
       */
      HTML,
      /**
       * An HTML document read as {@link #HTML}, but without its font colours.
       */
      HTML_WITHOUT_COLORS
   }

   private static final String TAG_A = "a"; // NOI18N
   private static final String TAG_FONT = "font"; // NOI18N
   private static final String TAG_BR = "br"; // NOI18N
   private static final String TAG_P = "p"; // NOI18N
   private static final String ATTRIBUTE_COLOR = "color"; // NOI18N
   private static final String KEPT_HTML_LINK_PREFIX = "mdel"; // NOI18N
   private static final Set<String> RICH_TEXT_TAGS = Set.of(TAG_A, TAG_FONT, TAG_BR);
   private static final Set<String> SKIPPED_HTML_ELEMENTS = Set.of("head", "title", "script", "style"); // NOI18N
   private static final Map<String, String> HTML_ENTITIES = Map.of("nbsp", " ", "lt", "<", "gt", ">", "amp", "&", // NOI18N
         "quot", "\"", "apos", "'"); // NOI18N
   private static final String NBSP_ENTITY = "nbsp"; // NOI18N
   private static final Pattern ENTITY = Pattern.compile("&(#?\\w+);"); // NOI18N

   private final String text;
   private final Markup markup;
   private final boolean html;

   private final StringBuilder plainText = new StringBuilder();
   private final List<RichTextFragment> fragments = new ArrayList<>();
   private final LinkedList<OpenTag> openTags = new LinkedList<>();
   @CheckForNull
   private String skippedElement;
   /**
    * Whether a white space run was read in HTML that is written only if more text follows.
    */
   private boolean pendingSpace;
   /**
    * Whether nothing was written since the start of the body or the end of a paragraph.
    */
   private boolean blockStart;

   public RichTextParser(String richText) {
      this(richText, Markup.RICH_TEXT);
   }

   public RichTextParser(String text, Markup markup) {
      this.text = text;
      this.markup = markup;
      html = markup == Markup.HTML || markup == Markup.HTML_WITHOUT_COLORS;
   }

   public RichText getRichText() {
      plainText.setLength(0);
      fragments.clear();
      openTags.clear();
      skippedElement = null;
      pendingSpace = false;
      blockStart = true;
      int i = 0;
      while (i < text.length()) {
         i = readNext(i);
      }
      while (!openTags.isEmpty()) {
         close(openTags.removeLast());
      }
      List<RichTextFragment> result = new ArrayList<>(fragments);
      result.removeIf(Objects::isNull);
      return new RichText(plainText.toString(), result);
   }

   /**
    * @return the offset after what was read
    */
   private int readNext(int i) {
      char c = text.charAt(i);
      if (c == '<') {
         Tag tag = readTag(i);
         if (tag != null && (html || RICH_TEXT_TAGS.contains(tag.name))) {
            handle(tag);
            return tag.end;
         }
      }
      if (skippedElement != null) {
         return i + 1;
      }
      if (c == '&') {
         int end = text.indexOf(';', i);
         String decoded = end < 0 ? null : decodeEntity(text.substring(i + 1, end), false);
         if (decoded != null) {
            decoded.chars().forEach(character -> append((char) character));
            return end + 1;
         }
      }
      if (html && Character.isWhitespace(c)) {
         pendingSpace = !blockStart;
         return i + 1;
      }
      append(c);
      return i + 1;
   }

   private void append(char c) {
      writePendingSpace();
      plainText.append(c);
      blockStart = false;
   }

   private void writePendingSpace() {
      if (pendingSpace) {
         plainText.append(' ');
         pendingSpace = false;
      }
   }

   /**
    * @param inAttribute whether the entity is in an attribute value, where rich text reads the
    *            entities of HTML too
    * @return the characters the entity stands for, null when it stands for none
    */
   @CheckForNull
   private String decodeEntity(String name, boolean inAttribute) {
      if (markup == Markup.RICH_TEXT && !inAttribute) {
         return NBSP_ENTITY.equals(name) ? " " : null; // NOI18N
      }
      if (name.startsWith("#")) { // NOI18N
         try {
            int code = name.length() > 1 && (name.charAt(1) == 'x' || name.charAt(1) == 'X')
                  ? Integer.parseInt(name.substring(2), 16)
                  : Integer.parseInt(name.substring(1));
            return code == '\u00A0' ? " " : new String(Character.toChars(code)); // NOI18N
         } catch (IllegalArgumentException e) {
            return null;
         }
      }
      return HTML_ENTITIES.get(name);
   }

   private void handle(Tag tag) {
      if (SKIPPED_HTML_ELEMENTS.contains(tag.name)) {
         if (!tag.closing && skippedElement == null) {
            skippedElement = tag.name;
         } else if (tag.closing && tag.name.equals(skippedElement)) {
            skippedElement = null;
         }
      } else if (skippedElement != null) {
         return;
      } else if (TAG_BR.equals(tag.name) && !tag.closing) {
         append('\n');
      } else if (TAG_P.equals(tag.name) && tag.closing) {
         pendingSpace = false;
         append('\n');
         blockStart = true;
      } else if (tag.closing) {
         closeLast(tag.name);
      } else if (TAG_A.equals(tag.name) || TAG_FONT.equals(tag.name)) {
         open(tag);
      }
   }

   private void open(Tag tag) {
      writePendingSpace();
      OpenTag openTag = new OpenTag(tag, plainText.length());
      if (isKept(tag)) {
         openTag.index = fragments.size();
         fragments.add(null);
      }
      openTags.add(openTag);
   }

   private boolean isKept(Tag tag) {
      if (TAG_A.equals(tag.name)) {
         String link = tag.attributes.get(ReferenceFragment.HREF);
         return !html || link != null && link.startsWith(KEPT_HTML_LINK_PREFIX);
      }
      return markup != Markup.HTML_WITHOUT_COLORS && decodeColor(tag.attributes.get(ATTRIBUTE_COLOR)) != null;
   }

   private void closeLast(String name) {
      Iterator<OpenTag> iterator = openTags.descendingIterator();
      while (iterator.hasNext()) {
         OpenTag openTag = iterator.next();
         if (openTag.tag.name.equals(name)) {
            iterator.remove();
            close(openTag);
            return;
         }
      }
   }

   private void close(OpenTag openTag) {
      if (openTag.index < 0) {
         return;
      }
      int to = plainText.length();
      Tag tag = openTag.tag;
      fragments.set(openTag.index, TAG_A.equals(tag.name)
            ? new ReferenceFragment(openTag.from, to, tag.attributes)
            : new ColorFragment(openTag.from, to, decodeColor(tag.attributes.get(ATTRIBUTE_COLOR))));
   }

   @CheckForNull
   private static Color decodeColor(@CheckForNull String color) {
      if (color == null) {
         return null;
      }
      try {
         return Color.decode(color.trim());
      } catch (NumberFormatException e) {
         return null;
      }
   }

   /**
    * Reads {@code <name attributes>} or {@code </name>} at the offset. Attribute values may be
    * quoted or not, and a value written right after the name without {@code =} still counts. The
    * entities in a value are decoded.
    *
    * @return null when there is no tag at the offset
    */
   @CheckForNull
   private Tag readTag(int start) {
      int i = start + 1;
      boolean closing = i < text.length() && text.charAt(i) == '/';
      if (closing) {
         i++;
      }
      int nameStart = i;
      if (i >= text.length() || !Character.isLetter(text.charAt(i))) {
         return null;
      }
      while (i < text.length() && isNameChar(text.charAt(i))) {
         i++;
      }
      if (i < text.length() && !Character.isWhitespace(text.charAt(i)) && text.charAt(i) != '>' && text.charAt(i) != '/') {
         return null;
      }
      Tag tag = new Tag(text.substring(nameStart, i).toLowerCase(Locale.ENGLISH), closing);
      while (true) {
         i = skipWhitespace(i);
         if (i >= text.length()) {
            return null;
         }
         char c = text.charAt(i);
         if (c == '>' || c == '/' && i + 1 < text.length() && text.charAt(i + 1) == '>') {
            tag.end = c == '>' ? i + 1 : i + 2;
            return tag;
         }
         int attributeStart = i;
         while (i < text.length() && isAttributeNameChar(text.charAt(i))) {
            i++;
         }
         if (i == attributeStart) {
            i++;
            continue;
         }
         String name = text.substring(attributeStart, i).toLowerCase(Locale.ENGLISH);
         i = skipWhitespace(i);
         boolean assigned = i < text.length() && text.charAt(i) == '=';
         if (assigned) {
            i = skipWhitespace(i + 1);
         }
         int valueEnd = readValueEnd(i, assigned);
         if (valueEnd < 0) {
            return null;
         }
         tag.attributes.put(name, ENTITY.matcher(unquote(text.substring(i, valueEnd))).replaceAll(entity -> Matcher.quoteReplacement(
               Objects.requireNonNullElse(decodeEntity(entity.group(1), true), entity.group()))));
         i = valueEnd;
      }
   }

   /**
    * @return the end of the attribute value at the offset, -1 when a quote is not closed
    */
   private int readValueEnd(int i, boolean assigned) {
      if (i < text.length() && (text.charAt(i) == '"' || text.charAt(i) == '\'')) {
         int close = text.indexOf(text.charAt(i), i + 1);
         return close < 0 ? -1 : close + 1;
      }
      if (!assigned) {
         return i;
      }
      while (i < text.length() && !Character.isWhitespace(text.charAt(i)) && text.charAt(i) != '>') {
         i++;
      }
      return i;
   }

   private static String unquote(String value) {
      return value.length() >= 2 && (value.charAt(0) == '"' || value.charAt(0) == '\'')
            ? value.substring(1, value.length() - 1)
            : value;
   }

   private int skipWhitespace(int i) {
      while (i < text.length() && Character.isWhitespace(text.charAt(i))) {
         i++;
      }
      return i;
   }

   private static boolean isNameChar(char c) {
      return Character.isLetterOrDigit(c) || c == ':' || c == '-' || c == '_';
   }

   private static boolean isAttributeNameChar(char c) {
      return !Character.isWhitespace(c) && c != '=' && c != '>' && c != '/' && c != '"' && c != '\'' && c != '<';
   }

   private static final class Tag {
      private final String name;
      private final boolean closing;
      private final Map<String, String> attributes = new LinkedHashMap<>();
      private int end;

      private Tag(String name, boolean closing) {
         this.name = name;
         this.closing = closing;
      }
   }

   private static final class OpenTag {
      private final Tag tag;
      private final int from;
      private int index = -1;

      private OpenTag(Tag tag, int from) {
         this.tag = tag;
         this.from = from;
      }
   }
}

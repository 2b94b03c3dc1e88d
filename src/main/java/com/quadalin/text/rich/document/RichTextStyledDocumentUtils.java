package com.quadalin.text.rich.document;

import com.quadalin.text.TextUtils;
import com.quadalin.text.rich.ColorFragment;
import com.quadalin.text.rich.ReferenceFragment;
import com.quadalin.text.rich.RichText;
import com.quadalin.text.rich.RichTextFragment;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;
import javax.swing.text.html.HTML;

/**
 * Moves rich text in and out of Swing documents.
 */
public final class RichTextStyledDocumentUtils {
   private RichTextStyledDocumentUtils() {
   }

   /**
    * Inserts rich text; a document that is not styled gets its plain text.
    */
   public static void insertText(Document document, String richText, int offset) throws BadLocationException {
      if (document instanceof StyledDocument) {
         RichTextToDocumentParser.insertToDocument(richText, (StyledDocument) document, offset,
               new DocumentRichTextOptions.Builder().create());
      } else {
         document.insertString(offset, RichText.toPlainText(richText), null);
      }
   }

   public static void insertLightHtml(Document document, String lightHtml, int offset) throws BadLocationException {
      insertText(document, TextUtils.toRichText(lightHtml), offset);
   }

   /**
    * Reads the document's runs: a run with a {@link HTML.Attribute#HREF} becomes a reference and a
    * run with a foreground a colour; the two may overlap.
    *
    * @param fullReferenceAttributes true to take a reference's attributes from the
    *           {@link HTML.Tag#A} attribute set that a full reference attribute mode writes, where
    *           there is one; false to take its link alone
    */
   public static RichText toRichText(StyledDocument document, boolean fullReferenceAttributes) throws BadLocationException {
      String plainText = document.getText(0, document.getLength());
      List<RichTextFragment> fragments = new ArrayList<>();
      Run reference = new Run();
      Run color = new Run();
      int offset = 0;
      while (offset < plainText.length()) {
         Element element = document.getCharacterElement(offset);
         int end = Math.min(element.getEndOffset(), plainText.length());
         AttributeSet attributes = element.getAttributes();
         Object link = attributes.getAttribute(HTML.Attribute.HREF);
         Object tag = attributes.getAttribute(HTML.Tag.A);
         reference.moveTo(link == null ? null : referenceAttributes(link, fullReferenceAttributes ? tag : null), offset, fragments);
         color.moveTo(attributes.getAttribute(StyleConstants.Foreground), offset, fragments);
         offset = end;
      }
      reference.moveTo(null, offset, fragments);
      color.moveTo(null, offset, fragments);
      fragments.sort(Comparator.comparingInt(RichTextFragment::getFrom));
      return new RichText(plainText, fragments);
   }

   private static Map<String, String> referenceAttributes(Object link, Object tag) {
      Map<String, String> attributes = new LinkedHashMap<>();
      if (tag instanceof AttributeSet) {
         AttributeSet tagAttributes = (AttributeSet) tag;
         for (Enumeration<?> names = tagAttributes.getAttributeNames(); names.hasMoreElements();) {
            Object name = names.nextElement();
            attributes.put(name.toString(), String.valueOf(tagAttributes.getAttribute(name)));
         }
      }
      attributes.put(ReferenceFragment.HREF, link.toString());
      return attributes;
   }

   /**
    * The value of one attribute over consecutive runs: a fragment ends where the value changes.
    */
   private static final class Run {
      private Object value;
      private int from;

      @SuppressWarnings("unchecked")
      void moveTo(Object newValue, int offset, List<RichTextFragment> fragments) {
         if (Objects.equals(value, newValue)) {
            return;
         }
         if (value instanceof Color) {
            fragments.add(new ColorFragment(from, offset, (Color) value));
         } else if (value instanceof Map) {
            fragments.add(new ReferenceFragment(from, offset, (Map<String, String>) value));
         }
         value = newValue;
         from = offset;
      }
   }
}

package com.quadalin.text.rich.document;

import com.quadalin.text.rich.ColorFragment;
import com.quadalin.text.rich.ReferenceFragment;
import com.quadalin.text.rich.RichText;
import com.quadalin.text.rich.RichTextFragment;

import java.util.Map;

import javax.swing.text.BadLocationException;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;
import javax.swing.text.html.HTML;

/**
 * Puts rich text into a styled document: a colour run carries {@link StyleConstants#Foreground}, a
 * reference run the attributes of the reference attribute mode, and text outside tags none.
 */
public final class RichTextToDocumentParser {
   private RichTextToDocumentParser() {
   }

   public static void insertToDocument(String richText, StyledDocument document, int offset, DocumentRichTextOptions options)
         throws BadLocationException {
      RichText text = RichText.toRichText(richText);
      document.insertString(offset, text.getPlainText(), new SimpleAttributeSet());
      for (RichTextFragment fragment : text.getFragments()) {
         MutableAttributeSet attributes = new SimpleAttributeSet();
         if (fragment instanceof ColorFragment) {
            StyleConstants.setForeground(attributes, ((ColorFragment) fragment).getColor());
         } else if (fragment instanceof ReferenceFragment) {
            options.getReferenceAttributeMode().addAttributes(attributes, (ReferenceFragment) fragment);
         }
         document.setCharacterAttributes(offset + fragment.getFrom(), fragment.getTo() - fragment.getFrom(), attributes, false);
      }
   }

   /**
    * Decides which attributes a reference run carries.
    */
   public interface ReferenceAttributeMode {
      void addAttributes(MutableAttributeSet attributes, ReferenceFragment reference);
   }

   /**
    * A reference run carries its link as {@link HTML.Attribute#HREF}, and all of the tag's
    * attributes in a set under {@link HTML.Tag#A}.
    */
   public static class ReferenceFullAttributeMode implements ReferenceAttributeMode {
      @Override
      public void addAttributes(MutableAttributeSet attributes, ReferenceFragment reference) {
         SimpleAttributeSet tagAttributes = new SimpleAttributeSet();
         for (Map.Entry<String, String> attribute : reference.getReferenceAttributes().entrySet()) {
            HTML.Attribute key = HTML.getAttributeKey(attribute.getKey());
            tagAttributes.addAttribute(key != null ? key : attribute.getKey(), attribute.getValue());
         }
         attributes.addAttribute(HTML.Attribute.HREF, reference.getLink() != null ? reference.getLink() : ""); // NOI18N
         attributes.addAttribute(HTML.Tag.A, tagAttributes);
      }
   }
}

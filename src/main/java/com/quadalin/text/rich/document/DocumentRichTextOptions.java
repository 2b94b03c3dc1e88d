/*
 * Holds how reference runs get their document attributes. Builder is the only way to create one,
 * and its mode defaults to the full attribute mode.
 */
package com.quadalin.text.rich.document;

import com.quadalin.text.rich.document.RichTextToDocumentParser.ReferenceAttributeMode;

/**
 * How rich text goes into a styled document.
 */
public class DocumentRichTextOptions {
   private final ReferenceAttributeMode referenceAttributeMode;

   private DocumentRichTextOptions(ReferenceAttributeMode referenceAttributeMode) {
      this.referenceAttributeMode = referenceAttributeMode;
   }

   public ReferenceAttributeMode getReferenceAttributeMode() {
      return referenceAttributeMode;
   }

   public static class Builder {
      private ReferenceAttributeMode referenceAttributeMode = new RichTextToDocumentParser.ReferenceFullAttributeMode();

      public Builder setReferenceAttributeMode(ReferenceAttributeMode referenceAttributeMode) {
         this.referenceAttributeMode = referenceAttributeMode;
         return this;
      }

      /**
       * Each call makes a new options object with the mode set so far, so objects from one builder
       * share the same mode instance.
       */
      public DocumentRichTextOptions create() {
         return new DocumentRichTextOptions(referenceAttributeMode);
      }
   }
}

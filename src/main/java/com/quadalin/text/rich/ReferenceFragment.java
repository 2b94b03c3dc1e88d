package com.quadalin.text.rich;

import java.util.Collections;
import java.util.Map;

import javax.annotation.CheckForNull;

/**
 * A run of text that links somewhere, from an {@code <a href=...>} tag.
 */
public class ReferenceFragment extends RichTextFragment {
   public static final String HREF = "href"; // NOI18N

   private final Map<String, String> referenceAttributes;

   /**
    * @param referenceAttributes the tag's attributes by lower-case name, in the order they were
    *           written
    */
   public ReferenceFragment(int from, int to, Map<String, String> referenceAttributes) {
      super(from, to);
      this.referenceAttributes = Collections.unmodifiableMap(referenceAttributes);
   }

   @CheckForNull
   public String getLink() {
      return referenceAttributes.get(HREF);
   }

   public Map<String, String> getReferenceAttributes() {
      return referenceAttributes;
   }
}

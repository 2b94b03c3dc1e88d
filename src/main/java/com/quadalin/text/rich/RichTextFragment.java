package com.quadalin.text.rich;

/**
 * A styled run of a rich text, given by plain-text offsets, end exclusive.
 */
public abstract class RichTextFragment {
   private int from;
   private final int to;

   protected RichTextFragment(int from, int to) {
      this.from = from;
      this.to = to;
   }

   public int getFrom() {
      return from;
   }

   public void setFrom(int from) {
      this.from = from;
   }

   public int getTo() {
      return to;
   }
}

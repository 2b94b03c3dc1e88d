package com.quadalin.text.rich;

import java.awt.Color;

/**
 * A run of text in a colour, from a {@code <font color=...>} tag.
 */
public class ColorFragment extends RichTextFragment {
   private final Color color;

   public ColorFragment(int from, int to, Color color) {
      super(from, to);
      this.color = color;
   }

   public Color getColor() {
      return color;
   }
}

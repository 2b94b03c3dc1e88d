package com.quadalin.ui;

import javax.swing.Icon;

/**
 * An icon drawn at any size through a scaled graphics transform; one drawn by vectors, such as an
 * SVG, keeps its detail there rather than stretching pixels of its own size.
 */
public interface ResizableIcon extends Icon
{
}

package com.quadalin.ui;

import javax.swing.Icon;

/**
 * An icon that draws well at any size: painted through a scaled graphics transform, it keeps its
 * detail rather than stretching pixels of its own size.
 */
public interface ResizableIcon extends Icon
{
}

package com.quadalin.ui;

import javax.swing.JComponent;

/**
 * A component with no content, for the calls that need one, such as painting an icon.
 */
public class EmptyComponent extends JComponent
{
}

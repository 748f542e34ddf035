/* Stand-in for the OPUS library: refuses an edit that makes a line too long or the text too many lines. */
package opus.ui.components;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

class FiltroLineas extends DocumentFilter {

    int maxCharsPerLine = Integer.MAX_VALUE;
    int maxLines = Integer.MAX_VALUE;

    public void insertString(FilterBypass fb, int offset, String text, AttributeSet attr) throws BadLocationException {
        replace(fb, offset, 0, text, attr);
    }

    public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs) throws BadLocationException {
        String actual = fb.getDocument().getText(0, fb.getDocument().getLength());
        String nuevo = actual.substring(0, offset) + (text == null ? "" : text) + actual.substring(offset + length);
        String[] lineas = nuevo.split("\n", -1);
        boolean cabe = lineas.length <= maxLines;
        for (String linea : lineas) {
            cabe = cabe && linea.length() <= maxCharsPerLine;
        }
        if (cabe) {
            super.replace(fb, offset, length, text, attrs);
        } else {
            Toolkit.getDefaultToolkit().beep();
        }
    }
}

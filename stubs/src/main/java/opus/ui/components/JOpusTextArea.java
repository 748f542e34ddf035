/* Stand-in for the OPUS library: a text area that bounds the length of its lines and their number. */
package opus.ui.components;

import javax.swing.JTextArea;
import javax.swing.text.AbstractDocument;

public class JOpusTextArea extends JTextArea {

    private FiltroLineas filtro = new FiltroLineas();

    public JOpusTextArea() {
        ((AbstractDocument) getDocument()).setDocumentFilter(filtro);
    }

    public void setMaxCharsPerLine(int maxCharsPerLine) {
        filtro.maxCharsPerLine = maxCharsPerLine;
    }

    public void setMaxLines(int maxLines) {
        filtro.maxLines = maxLines;
    }
}

/* Stand-in for the OPUS library: a text field that takes at most a given number of characters. */
package opus.ui.components;

import javax.swing.JTextField;
import javax.swing.text.AbstractDocument;

public class JOpusText extends JTextField {

    private FiltroLineas filtro = new FiltroLineas();

    public JOpusText() {
        ((AbstractDocument) getDocument()).setDocumentFilter(filtro);
    }

    public void setMaxCharacters(int maxCharacters) {
        filtro.maxCharsPerLine = maxCharacters;
    }
}

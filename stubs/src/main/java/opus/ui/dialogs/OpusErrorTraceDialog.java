/* Stand-in for the OPUS library: shows an error's message and its stack trace. */
package opus.ui.dialogs;

import java.io.PrintWriter;
import java.io.StringWriter;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class OpusErrorTraceDialog {

    public static void showErrorDialog(Throwable ex) {
        StringWriter traza = new StringWriter();
        ex.printStackTrace(new PrintWriter(traza));
        JTextArea txtTraza = new JTextArea(traza.toString(), 12, 60);
        txtTraza.setEditable(false);
        Object[] contenido = {ex.getMessage(), new JScrollPane(txtTraza)};
        JOptionPane.showMessageDialog(null, contenido, "Error", JOptionPane.ERROR_MESSAGE);
    }
}

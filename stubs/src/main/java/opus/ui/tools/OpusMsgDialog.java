/* Stand-in for the OPUS library: a modal warning. */
package opus.ui.tools;

import javax.swing.JOptionPane;

public class OpusMsgDialog {

    public static void showWarningMessageDialog(String title, String message) {
        JOptionPane.showMessageDialog(null, message, title, JOptionPane.WARNING_MESSAGE);
    }
}

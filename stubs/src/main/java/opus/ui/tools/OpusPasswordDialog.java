/* Stand-in for the OPUS library: asks for a user's password and has the OPUS server check it. */
package opus.ui.tools;

import javax.swing.JOptionPane;
import javax.swing.JPasswordField;

import opus.ws.persistence.OpusBasicController;

public class OpusPasswordDialog {

    public static boolean confirmPassword(String enterprise, String id, OpusBasicController basicController) throws Exception {
        JPasswordField txtClave = new JPasswordField(15);
        Object[] contenido = {"Contraseña de " + id, txtClave};
        int opcion = JOptionPane.showConfirmDialog(null, contenido, "Contraseña", JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
        return opcion == JOptionPane.OK_OPTION && basicController.checkPassword(enterprise, id, new String(txtClave.getPassword()));
    }
}

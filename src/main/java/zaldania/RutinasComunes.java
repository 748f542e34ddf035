/*
 * Static helpers behind creating a purchase file from a document and notes. controlo checks the
 * inputs and warns the user. generoExpediente, which callers are expected to run only after
 * controlo passes, first stores the notes as an observation through graboNotas and then sends the
 * document and the observation id to the workflow controller, showing the text it returns. All
 * failures are reported through dialogs and surface to callers only as false or null.
 */
package zaldania;

import java.util.ArrayList;

import javax.swing.JOptionPane;

import opus.domain.ErrorMessage;
import opus.domain.OpusParameters;
import opus.domain.PasswordAsk;
import opus.domain.WarningMessage;
import opus.domain.basic.Header;
import opus.domain.basic.Line;
import opus.domain.basic.Observacion;
import opus.domain.invoicing.ExpCompra;
import opus.domain.invoicing.ExpCompras;
import opus.domain.invoicing.Setting;
import opus.domain.invoicing.StndOutput;
import opus.exception.OpusLogicException;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.tools.OpusMsgDialog;
import opus.ui.tools.OpusPasswordDialog;
import opus.ws.persistence.OpusBasicController;
import opus.ws.persistence.OpusWorkflowController;

public class RutinasComunes {

    /**
     * Returns false after a warning when the code is null, empty or not exactly ten characters, or
     * when the notes are null or empty; whitespace-only notes pass.
     */
    public static boolean controlo(String doc, String notas) {

        //Primero controlo que la CO no sea vacía
        System.out.println("en controlo con " + doc + " de largo " + (doc != null ? doc.length() : 0));
        if (doc == null || doc.equals("") || doc.length() != 10) {
            JOptionPane.showMessageDialog(null, "Documento no válido", "Atención!!!", JOptionPane.WARNING_MESSAGE);
            return false;
        }

        //Las notas no pueden ser nada
        if (notas == null || notas.equals("")) {
            JOptionPane.showMessageDialog(null, "Debe ingresar notas", "Atención!!!", JOptionPane.WARNING_MESSAGE);
            return false;
        }

        return true;

    }

    /**
     * A null result from graboNotas aborts with false before anything is sent to the workflow; an
     * empty string is not treated as failure and is sent as the observation id.
     */
    public static boolean generoExpediente(String doc, String notas, OpusBasicController basicController, OpusParameters params, OpusWorkflowController wfController) {

        //Primero grabo las notas
        String obse = graboNotas(notas, null, basicController, params);
        if (obse == null) {
            return false;
        }
        //Después voy por la creacion del expediente
        ExpCompras compras = new ExpCompras();
        ExpCompra compra = new ExpCompra();
        compra.setDocumentoId(doc);
        compra.setObservacionId(obse);
        compras.setCompra(compra);
        try {
            String expe = wfController.setZaldaNia(compras);
            JOptionPane.showMessageDialog(null, expe);
            return true;
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
            return false;
        }

    }

    /**
     * Each "\n"-separated line becomes one Line numbered from "0"; for example "a\nb" gives lines
     * "0"="a" and "1"="b". String.split drops trailing empty pieces, so "a\n\n" yields a single
     * line.
     */
    private static String graboNotas(String tt, String codigo, OpusBasicController basicController, OpusParameters params) {
        String laobs = "";
        Observacion obsSet = new Observacion();
        Header cab = new Header();
        cab.setCodigo(codigo);  //Cargo el código de observacion
        ArrayList<Line> lis = new ArrayList<Line>();
        String[] renglon = tt.split("\n");
        for (int i = 0; i < renglon.length; i++) {
            Line l1 = new Line();
            l1.setRenglon(String.valueOf(i));
            l1.setTexto(renglon[i]);
            lis.add(l1);
        }
        obsSet.setCabezal(cab);
        obsSet.setLineas(lis);
        try {

            StndOutput cpd = basicController.setObservacion(obsSet);
            String msgw = "";
            // Warnings are collected one per line and shown once, after which processing
            // continues.
            for (WarningMessage wm : cpd.getMsgWarnings()) {
                msgw += wm.getText() + "\n";
            }
            if (!msgw.equals("")) {
                //Advertencia a la que le doy bola y sigo
                OpusMsgDialog.showWarningMessageDialog("Información", msgw);
            }

            // Error texts are joined with no separator and thrown together, which sends control to
            // the catch below.
            String msg = "";
            for (ErrorMessage em : cpd.getMsgErrors()) {
                msg += em.getText();
            }
            if (!msg.equals("")) {
                throw new OpusLogicException(msg);
            }
            // Each password request must be confirmed in turn; the first refusal aborts the save.
            for (PasswordAsk pa : cpd.getAskPasswords()) {
                boolean paso = OpusPasswordDialog.confirmPassword(params.getEnterprise(), pa.getId(), basicController);
                if (!paso) {
                    throw new OpusLogicException("Contraseña incorrecta");
                }
            }
            // The value of the last setting whose attribute is non-empty wins; with no such
            // setting the result stays "".
            for (Setting st : cpd.getSettings()) {
                if (!st.getAttribute().equals("")) {
                    laobs = st.getValue();
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            OpusErrorTraceDialog.showErrorDialog(ex);
            return null;
        }
        return laobs;
    }

}

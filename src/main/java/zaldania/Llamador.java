/*
 * Entry point: applies the Nimbus look, splits the first argument on "@", builds OpusParameters
 * from fields 0 to 11 and shows an ExpedienteUI; with no argument nothing happens, and any error
 * goes to the error trace dialog.
 */
package zaldania;

import opus.domain.OpusParameters;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.tools.UITools;

public class Llamador {

    public static void main(String[] args) {

        UITools.setNimbusUI();
        if (args.length >= 1) {
            try {
                String[] pars = args[0].split("@");
                OpusParameters params = new OpusParameters(pars[0], pars[1], pars[2], pars[3], pars[4], pars[5], pars[6], pars[7], Integer.parseInt(pars[8]), pars[9], (pars[10].equals("S")), pars[11]);
                ExpedienteUI expe;
                // Fields 12 and 13 are never read; field 14, when present, is the preset document.
                if (pars.length >= 15) {
                    expe = new ExpedienteUI(params, pars[14]);
                } else {
                    expe = new ExpedienteUI(params, "");
                }
                expe.setVisible(true);
            } catch (Throwable ex) {
                OpusErrorTraceDialog.showErrorDialog(ex);
            }
        }

    }

}

/* Stand-in for the OPUS server: its basic web service, answered in this process. */
package opus.ws.persistence;

import java.util.ArrayList;
import java.util.List;

import opus.domain.ErrorMessage;
import opus.domain.OpusParameters;
import opus.domain.PasswordAsk;
import opus.domain.basic.Line;
import opus.domain.basic.Observacion;
import opus.domain.invoicing.DocHelpHead;
import opus.domain.invoicing.Setting;
import opus.domain.invoicing.StndOutput;

public class OpusBasicController {

    private OpusParameters params;

    public OpusBasicController(OpusParameters params) {
        this.params = params;
    }

    //Para la tabla FACT, el nombre del proveedor del documento
    public String getDescripcionDeClave(String tabla, String clave, String p3, String p4) throws Exception {
        DocHelpHead doc = tabla.equals("FACT") ? Almacen.documento(clave) : null;
        return doc == null ? null : doc.getClientDesc();
    }

    public StndOutput setObservacion(Observacion observacion) throws Exception {
        StndOutput salida = new StndOutput();
        boolean vacia = true;
        for (Line l : observacion.getLineas()) {
            vacia = vacia && l.getTexto().trim().equals("");
        }
        if (vacia) {
            salida.getMsgErrors().add(new ErrorMessage("La observación está vacía"));
            return salida;
        }
        String codigo = String.valueOf(Almacen.siguiente(params, Almacen.OBSERVACIONES));
        List<String> filas = new ArrayList<String>();
        for (Line l : observacion.getLineas()) {
            filas.add(codigo + ";" + l.getRenglon() + ";" + l.getTexto());
        }
        Almacen.agrego(params, Almacen.OBSERVACIONES, filas);
        salida.getSettings().add(new Setting("CODIGO", codigo));
        if (Almacen.clave(params.getEnterprise(), params.getUser()) != null) {
            salida.getAskPasswords().add(new PasswordAsk(params.getUser()));
        }
        return salida;
    }

    public boolean checkPassword(String enterprise, String user, String password) throws Exception {
        return password.equals(Almacen.clave(enterprise, user));
    }
}

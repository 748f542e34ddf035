/* Stand-in for the OPUS server: its workflow web service, answered in this process. */
package opus.ws.persistence;

import java.util.Collections;

import opus.domain.OpusParameters;
import opus.domain.invoicing.DocHelpHead;
import opus.domain.invoicing.ExpCompra;
import opus.domain.invoicing.ExpCompras;
import opus.exception.OpusLogicException;

public class OpusWorkflowController {

    private OpusParameters params;

    public OpusWorkflowController(OpusParameters params) {
        this.params = params;
    }

    //Crea el expediente de compras de una CO con su observación
    public String setZaldaNia(ExpCompras compras) throws Exception {
        ExpCompra compra = compras.getCompra();
        DocHelpHead doc = Almacen.documento(compra.getDocumentoId());
        if (doc == null) {
            throw new OpusLogicException("Documento inexistente: " + compra.getDocumentoId());
        }
        if (!doc.getDocCmov().equals("CO")) {
            throw new OpusLogicException("El documento " + compra.getDocumentoId() + " no es una CO");
        }
        boolean existe = false;
        for (String[] f : Almacen.leo(params, Almacen.OBSERVACIONES)) {
            existe = existe || f[0].equals(compra.getObservacionId());
        }
        if (!existe) {
            throw new OpusLogicException("Observación inexistente: \"" + compra.getObservacionId() + "\"");
        }
        int numero = Almacen.siguiente(params, Almacen.EXPEDIENTES);
        Almacen.agrego(params, Almacen.EXPEDIENTES, Collections.singletonList(numero + ";" + compra.getDocumentoId() + ";" + compra.getObservacionId()));
        return "Expediente " + numero + " generado para el documento " + compra.getDocumentoId();
    }
}

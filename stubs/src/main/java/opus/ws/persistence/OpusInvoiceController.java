/* Stand-in for the OPUS server: its invoicing web service, answered in this process. */
package opus.ws.persistence;

import java.util.List;

import opus.domain.OpusParameters;
import opus.domain.invoicing.DocHelpHead;
import opus.domain.invoicing.OpusDocument;
import opus.exception.OpusLogicException;

public class OpusInvoiceController {

    public OpusInvoiceController(OpusParameters params) {
    }

    public OpusDocument getDocument(String id) throws Exception {
        DocHelpHead doc = Almacen.documento(id);
        if (doc == null) {
            throw new OpusLogicException("Documento inexistente");
        }
        return new OpusDocument(doc);
    }

    public List<DocHelpHead> getDocuments() throws Exception {
        return Almacen.documentos();
    }
}

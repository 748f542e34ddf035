/* Stand-in for the OPUS library: a purchase file (expediente) to create. */
package opus.domain.invoicing;

public class ExpCompra {

    private String documentoId;
    private String observacionId;

    public String getDocumentoId() {
        return documentoId;
    }

    public void setDocumentoId(String documentoId) {
        this.documentoId = documentoId;
    }

    public String getObservacionId() {
        return observacionId;
    }

    public void setObservacionId(String observacionId) {
        this.observacionId = observacionId;
    }
}

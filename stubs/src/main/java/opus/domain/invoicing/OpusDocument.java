/* Stand-in for the OPUS library: a document of the OPUS ERP, its supplier and its date. */
package opus.domain.invoicing;

import java.util.Date;

public class OpusDocument {

    private ClientData clientData;
    private DocumentHeader header;

    public OpusDocument(DocHelpHead doc) {
        clientData = new ClientData(doc.getClientId(), doc.getClientDesc());
        header = new DocumentHeader(doc.getDate());
    }

    public ClientData getClientData() {
        return clientData;
    }

    public DocumentHeader getHeader() {
        return header;
    }

    public static class ClientData {

        private String clientId;
        private String clientDesc;

        public ClientData(String clientId, String clientDesc) {
            this.clientId = clientId;
            this.clientDesc = clientDesc;
        }

        public String getClientId() {
            return clientId;
        }

        public String getClientDesc() {
            return clientDesc;
        }
    }

    public static class DocumentHeader {

        private Date date;

        public DocumentHeader(Date date) {
            this.date = date;
        }

        public Date getDate() {
            return date;
        }
    }
}

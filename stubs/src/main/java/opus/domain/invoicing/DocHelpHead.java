/* Stand-in for the OPUS library: a document as the help list shows it. */
package opus.domain.invoicing;

import java.util.Date;

public class DocHelpHead {

    private String docNumber;
    private String docTerminal;
    private String docCmov;
    private String clientId;
    private String clientDesc;
    private Date date;

    public DocHelpHead(String docNumber, String docTerminal, String docCmov, String clientId, String clientDesc, Date date) {
        this.docNumber = docNumber;
        this.docTerminal = docTerminal;
        this.docCmov = docCmov;
        this.clientId = clientId;
        this.clientDesc = clientDesc;
        this.date = date;
    }

    public String getDocNumber() {
        return docNumber;
    }

    public String getDocTerminal() {
        return docTerminal;
    }

    public String getDocCmov() {
        return docCmov;
    }

    public String getClientId() {
        return clientId;
    }

    public String getClientDesc() {
        return clientDesc;
    }

    public Date getDate() {
        return date;
    }
}

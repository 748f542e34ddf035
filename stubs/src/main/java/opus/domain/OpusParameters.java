/* Stand-in for the OPUS library: the parameters that the OPUS ERP hands to its programs. */
package opus.domain;

public class OpusParameters {

    private String server;
    private String path;
    private String enterprise;
    private String user;
    private String entDescription;
    private int lart;
    private String tipoServWS;
    private boolean artNum;
    private String shortName;

    public OpusParameters(String server, String path, String enterprise, String user, String p5, String p6, String p7) {
        this.server = server;
        this.path = path;
        this.enterprise = enterprise;
        this.user = user;
    }

    public OpusParameters(String server, String path, String enterprise, String user, String p5, String p6, String p7,
            String entDescription, int lart, String tipoServWS, boolean artNum, String shortName) {
        this(server, path, enterprise, user, p5, p6, p7);
        setEntDescription(entDescription);
        setLart(lart);
        setTipoServWS(tipoServWS);
        setArtNum(artNum);
        setShortName(shortName);
    }

    public String getPath() {
        return path;
    }

    public String getEnterprise() {
        return enterprise;
    }

    public String getUser() {
        return user;
    }

    public void setEntDescription(String entDescription) {
        this.entDescription = entDescription;
    }

    public void setLart(int lart) {
        this.lart = lart;
    }

    public void setTipoServWS(String tipoServWS) {
        this.tipoServWS = tipoServWS;
    }

    public void setArtNum(boolean artNum) {
        this.artNum = artNum;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }
}

/* Stand-in for the OPUS library: a line of an observation. */
package opus.domain.basic;

public class Line {

    private String renglon;
    private String texto;

    public String getRenglon() {
        return renglon;
    }

    public void setRenglon(String renglon) {
        this.renglon = renglon;
    }

    public String getTexto() {
        return texto;
    }

    public void setTexto(String texto) {
        this.texto = texto;
    }
}

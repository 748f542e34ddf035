/* Stand-in for the OPUS library: the header of an observation. */
package opus.domain.basic;

public class Header {

    private String codigo;

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }
}

/* Stand-in for the OPUS library: an observation, a header and its lines. */
package opus.domain.basic;

import java.util.List;

public class Observacion {

    private Header cabezal;
    private List<Line> lineas;

    public Header getCabezal() {
        return cabezal;
    }

    public void setCabezal(Header cabezal) {
        this.cabezal = cabezal;
    }

    public List<Line> getLineas() {
        return lineas;
    }

    public void setLineas(List<Line> lineas) {
        this.lineas = lineas;
    }
}

/* Stand-in for the OPUS library: what OpusWorkflowController.setZaldaNia takes. */
package opus.domain.invoicing;

public class ExpCompras {

    private ExpCompra compra;

    public ExpCompra getCompra() {
        return compra;
    }

    public void setCompra(ExpCompra compra) {
        this.compra = compra;
    }
}

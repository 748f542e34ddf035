/*
 * Checks how the panel fills supplier and date from a CO document, either when the document field
 * loses focus or when a row is picked in the help list, and how refused documents empty the
 * fields. @Before opens the window with no document. The helpers escriboDocumento and ayuda set
 * the shared latch hecho, and assertPie waits on it, so assertPie must follow one of them.
 */
package zaldania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DocumentoTest {

    @Rule
    public TemporaryFolder carpeta = new TemporaryFolder();

    private PnlExpedienteUI pnl;
    private CountDownLatch hecho;

    @Before
    public void abro() throws Exception {
        // No "@@@" document in the parameters, so the document field stays editable.
        pnl = (PnlExpedienteUI) Ventanas.campo(Ventanas.abroLlamador(Ventanas.parametros(carpeta.getRoot(), "USUARIOA")), "pnlexp");
    }

    @After
    public void cierro() throws Exception {
        Ventanas.cierroTodo();
    }

    //Escribe el documento y pasa a las notas: el foco real ya está en las notas (se espera a
    //que llegue), así el mensaje modal no vuelve a sacar el foco del documento
    private void escriboDocumento(String doc) throws Exception {
        final JTextField txt = (JTextField) Ventanas.campo(pnl, "txtDocumento");
        final Component notas = (Component) Ventanas.campo(pnl, "txtNotas");
        // Tries for up to 10 s (200 × 50 ms) until the real focus is in the notes area.
        for (int i = 0; i < 200 && !notas.isFocusOwner(); i++) {
            Ventanas.enSwing(new Runnable() {
                public void run() {
                    notas.requestFocusInWindow();
                }
            });
            Thread.sleep(50);
        }
        Ventanas.escribo(pnl, "txtDocumento", doc);
        // Calls focusLost on every listener of the document field, with the notes as the opposite
        // component. It goes through luego so that a modal error message does not block the test
        // thread; hecho falls once the listeners return.
        hecho = Ventanas.luego(new Runnable() {
            public void run() {
                FocusEvent evt = new FocusEvent(txt, FocusEvent.FOCUS_LOST, false, notas);
                for (FocusListener l : txt.getFocusListeners()) {
                    l.focusLost(evt);
                }
            }
        });
    }

    private void assertPie(String doc, String proveedor, String nombre, String fecha) throws Exception {
        // Waits first, because the fields are filled inside the focus handler.
        assertTrue(hecho.await(10, TimeUnit.SECONDS));
        assertEquals(doc, Ventanas.leo(pnl, "txtDocumento"));
        assertEquals(proveedor, Ventanas.leo(pnl, "txtProveedorId"));
        assertEquals(nombre, Ventanas.leo(pnl, "txtProveedorDsc"));
        assertEquals(fecha, Ventanas.leo(pnl, "txtFecha"));
    }

    @Test
    public void escribirUnaCoCargaProveedorYFecha() throws Exception {
        escriboDocumento("00010201CO");
        assertPie("00010201CO", "P0002", "Maderas Rivera Ltda.", "02/04/2026");
    }

    @Test
    public void documentosRechazadosVacianElCampo() throws Exception {
        String[][] casos = {{"123", "Documento no váalido"}, {"00020101FA", "El documento debe ser una CO"}, {"00099901CO", "Documento inexistente"}};
        for (String[] caso : casos) {
            escriboDocumento(caso[0]);
            assertEquals(caso[1] + "\n", Ventanas.cierro());
            // After every refused document all four fields are empty.
            assertPie("", "", "", "");
        }
        // The field takes the ten-character "00010101CO" but refuses twelve characters entirely,
        // leaving "".
        Ventanas.escribo(pnl, "txtDocumento", "00010101CO12");
        assertEquals("", Ventanas.leo(pnl, "txtDocumento"));
    }

    //Abre la ayuda, elige la fila y pulsa el botón
    private void ayuda(final int fila, String boton) throws Exception {
        // With null text, busco returns the first button of the panel.
        hecho = Ventanas.pulso(pnl, null); //el único botón del panel: la ayuda
        final JDialog d = Ventanas.espero();
        Ventanas.enSwing(new Runnable() {
            public void run() {
                // Selects the row on the Swing thread, while the help dialog is modal.
                Ventanas.busco(d, JTable.class, null).setRowSelectionInterval(fila, fila);
            }
        });
        Ventanas.respondo(d, boton);
    }

    @Test
    public void laAyudaCargaLaCoElegida() throws Exception {
        ayuda(2, "OptionPane.okButtonText");
        assertPie("00010302CO", "P0003", "Ferretería Central", "20/05/2026");
        // Row 3 is not a CO: the message appears and the fields keep the previous document.
        ayuda(3, "OptionPane.okButtonText");
        assertEquals("El documento debe ser una CO\n", Ventanas.cierro());
        assertPie("00010302CO", "P0003", "Ferretería Central", "20/05/2026");
        // Cancel leaves every field as it was; the latch still falls when the click ends.
        ayuda(0, "OptionPane.cancelButtonText");
        assertPie("00010302CO", "P0003", "Ferretería Central", "20/05/2026");
    }
}

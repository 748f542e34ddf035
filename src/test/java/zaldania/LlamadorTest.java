/*
 * Checks how Llamador.main reads its single "@"-separated argument. With a document after "@@@",
 * the window is undecorated, its document field is disabled, the help button is hidden and
 * supplier and date are loaded. Without one, the field is editable. A three-field argument shows
 * an error message, no argument shows no window, and the demo main methods of both windows open
 * with an empty document.
 */
package zaldania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LlamadorTest {

    @Rule
    public TemporaryFolder carpeta = new TemporaryFolder();

    @After
    public void cierro() throws Exception {
        Ventanas.cierroTodo();
    }

    @Test
    public void abreLaCoQueDaElErp() throws Exception {
        ExpedienteUI expe = Ventanas.abroLlamador(Ventanas.parametros(carpeta.getRoot(), "USUARIOA") + "@@@00010101CO");
        assertTrue(expe.isUndecorated());
        PnlExpedienteUI pnl = (PnlExpedienteUI) Ventanas.campo(expe, "pnlexp");
        assertEquals("00010101CO", Ventanas.leo(pnl, "txtDocumento"));
        // A document given by the caller cannot be changed, and its help button is hidden.
        assertFalse(((JTextField) Ventanas.campo(pnl, "txtDocumento")).isEnabled());
        assertFalse(((JButton) Ventanas.campo(pnl, "btnAyuDocumento")).isVisible());
        assertEquals("P0001", Ventanas.leo(pnl, "txtProveedorId"));
        assertEquals("Distribuidora del Sur S.A.", Ventanas.leo(pnl, "txtProveedorDsc"));
        assertEquals("15/03/2026", Ventanas.leo(pnl, "txtFecha"));
    }

    @Test
    public void sinDocumentoLoPideYConPocosCamposMuestraElError() throws Exception {
        ExpedienteUI expe = Ventanas.abroLlamador(Ventanas.parametros(carpeta.getRoot(), "USUARIOA"));
        PnlExpedienteUI pnl = (PnlExpedienteUI) Ventanas.campo(expe, "pnlexp");
        assertEquals("", Ventanas.leo(pnl, "txtDocumento"));
        assertTrue(((JTextField) Ventanas.campo(pnl, "txtDocumento")).isEnabled());
        assertTrue(((JButton) Ventanas.campo(pnl, "btnAyuDocumento")).isVisible());
        Ventanas.cierroTodo();

        // Runs on its own thread so the test thread stays free to read and close the error message
        // with cierro.
        new Thread(new Runnable() {
            public void run() {
                Llamador.main(new String[]{"localhost:8888@datos@0000"});
            }
        }).start();
        // The three fields split from the argument are read past index 2, and the exception text
        // reaches the message.
        assertTrue(Ventanas.cierro().contains("Index 3 out of bounds for length 3"));

        // With no argument, no window is left showing.
        Llamador.main(new String[0]);
        for (Window w : Window.getWindows()) {
            assertFalse(w.isShowing());
        }
    }

    @Test
    public void losMainDeDemoAbrenLaVentanaSinDocumento() throws Exception {
        ExpedienteUI.main(new String[0]);
        ExpedienteDialogUI.main(new String[0]);
        int abiertas = 0;
        // The demo main methods return before their windows show, so the test recounts every 50
        // ms, up to 5 s, until both are showing.
        for (int i = 0; i < 100 && abiertas < 2; i++) {
            Thread.sleep(50);
            abiertas = 0;
            for (Window w : Window.getWindows()) {
                if ((w instanceof ExpedienteUI || w instanceof ExpedienteDialogUI) && w.isShowing()) {
                    assertEquals("", Ventanas.leo(Ventanas.campo(w, "pnlexp"), "txtDocumento"));
                    abiertas++;
                }
            }
        }
        assertEquals(2, abiertas);
    }
}

/*
 * Drives the expediente confirmation end to end through the real Swing windows. Each test opens
 * the window through Llamador with parameters that point at a JUnit temporary folder, writes into
 * the private fields of its panel by reflection, and presses buttons on the Swing thread. It then
 * reads and closes the modal messages the confirmation raises, and checks the text files written
 * into that folder. Ventanas.pulso returns before the click ends, so each message must be closed
 * with Ventanas.cierro before its latch is awaited.
 */
package zaldania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

import opus.domain.OpusParameters;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ConfirmarTest {

    /**
     * Each test gets a new empty folder, so observaciones.txt and expedientes.txt start absent and
     * numbering starts again at 1.
     */
    @Rule
    public TemporaryFolder carpeta = new TemporaryFolder();

    @After
    public void cierro() throws Exception {
        // Disposes every window, including a message left open by a failed test, so that the next
        // test's search for a showing ExpedienteUI finds only its own.
        Ventanas.cierroTodo();
    }

    private ExpedienteUI abro(String usuario, String doc, String notas) throws Exception {
        // The document follows the twelve parameter fields after "@@@"; with doc "" the string
        // simply ends in "@@@".
        ExpedienteUI expe = Ventanas.abroLlamador(Ventanas.parametros(carpeta.getRoot(), usuario) + "@@@" + doc);
        Ventanas.escribo(Ventanas.campo(expe, "pnlexp"), "txtNotas", notas);
        return expe;
    }

    private ExpedienteDialogUI abroDialogo(String doc) throws Exception {
        // Opens the dialog directly rather than through Llamador, with the temporary folder as
        // path and user USUARIOA.
        OpusParameters params = new OpusParameters("localhost:8888", carpeta.getRoot().getPath(), "0000", "USUARIOA", "124", "AP", "Jb");
        // Non-modal with no owner, so setVisible returns and the test thread stays free to drive
        // it.
        ExpedienteDialogUI dialogo = new ExpedienteDialogUI(null, false, params, doc);
        dialogo.setVisible(true);
        return dialogo;
    }

    private String archivo(String nombre) throws Exception {
        File f = new File(carpeta.getRoot(), nombre);
        // A file that was never written reads as "", which lets tests assert that nothing was
        // stored.
        return f.exists() ? new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8) : "";
    }

    @Test
    public void confirmarGrabaLasNotasYCreaElExpediente() throws Exception {
        ExpedienteUI expe = abro("USUARIOA", "00010101CO", "Primera línea\nSegunda línea");
        // The click stays blocked inside the modal message until cierro presses OK, and only then
        // does the latch count down, so awaiting first would just time out.
        CountDownLatch hecho = Ventanas.pulso(expe, "Confirmar");
        // cierro joins each label's text with "\n", hence the trailing newline.
        assertEquals("Expediente 1 generado para el documento 00010101CO\n", Ventanas.cierro());
        assertTrue(hecho.await(10, TimeUnit.SECONDS));
        assertFalse(expe.isDisplayable());
        // One row per notes line: expediente;line index from 0;text, so two lines give 1;0 and
        // 1;1.
        assertEquals("1;0;Primera línea\n1;1;Segunda línea\n", archivo("observaciones.txt"));
        assertEquals("1;00010101CO;1\n", archivo("expedientes.txt"));

        //El mismo trabajo en el dialogo que usan otros programas
        ExpedienteDialogUI dialogo = abroDialogo("00010201CO");
        Ventanas.escribo(Ventanas.campo(dialogo, "pnlexp"), "txtNotas", "Nota del dialogo");
        hecho = Ventanas.pulso(dialogo, "Confirmar");
        assertEquals("Expediente 2 generado para el documento 00010201CO\n", Ventanas.cierro());
        assertTrue(hecho.await(10, TimeUnit.SECONDS));
        assertFalse(dialogo.isDisplayable());
        // endsWith, because the file still holds the row of expediente 1; the number 2 shows
        // numbering continues across windows sharing a folder.
        assertTrue(archivo("expedientes.txt").endsWith("2;00010201CO;2\n"));
    }

    @Test
    public void confirmarRechazaDocumentoYNotasQueNoSirven() throws Exception {
        ExpedienteUI expe = abro("USUARIOA", "", "");
        Object pnl = Ventanas.campo(expe, "pnlexp");
        // A line of 81 characters makes the notes area refuse the whole setText, so the field
        // stays empty.
        char[] larga = new char[81];
        Arrays.fill(larga, 'x');
        Ventanas.escribo(pnl, "txtNotas", "nota\n" + new String(larga));
        assertEquals("", Ventanas.leo(pnl, "txtNotas"));

        Ventanas.pulso(expe, "Confirmar");
        assertEquals("Documento no válido\n", Ventanas.cierro());
        Ventanas.escribo(pnl, "txtDocumento", "00010101CO");
        Ventanas.pulso(expe, "Confirmar");
        assertEquals("Debe ingresar notas\n", Ventanas.cierro());
        // Blank-only notes pass the "Debe ingresar notas" check but then produce "La observación
        // está vacía".
        Ventanas.escribo(pnl, "txtNotas", "   \n  ");
        CountDownLatch hecho = Ventanas.pulso(expe, "Confirmar");
        assertTrue(Ventanas.cierro().startsWith("La observación está vacía"));
        //Sin observación no se pide el expediente: no hay otro mensaje
        assertTrue(hecho.await(10, TimeUnit.SECONDS));
        // A refused confirmation leaves the window open and writes no expediente.
        assertTrue(expe.isShowing());
        assertEquals("", archivo("expedientes.txt"));
    }

    private CountDownLatch confirmoConClave(ExpedienteUI expe, final String clave) throws Exception {
        CountDownLatch hecho = Ventanas.pulso(expe, "Confirmar");
        JDialog d = Ventanas.espero();
        // With null text, busco returns the first password field found in the prompt.
        final JPasswordField txtClave = Ventanas.busco(d, JPasswordField.class, null);
        Ventanas.enSwing(new Runnable() {
            public void run() {
                txtClave.setText(clave);
            }
        });
        // The button is found by its UIManager key, so the look and feel's own label text is
        // matched.
        Ventanas.respondo(d, "OptionPane.okButtonText");
        return hecho;
    }

    @Test
    public void elUsuarioConClaveLaConfirma() throws Exception {
        ExpedienteUI expe = abro("USUARIOB", "00010101CO", "Nota con clave");
        // The wrong key gives "Contraseña incorrecta", the click ends, and nothing is written; the
        // right key afterwards still gets number 1.
        CountDownLatch hecho = confirmoConClave(expe, "mala");
        assertTrue(Ventanas.cierro().startsWith("Contraseña incorrecta"));
        assertTrue(hecho.await(10, TimeUnit.SECONDS));
        assertEquals("", archivo("expedientes.txt"));

        confirmoConClave(expe, "opus2026");
        assertEquals("Expediente 1 generado para el documento 00010101CO\n", Ventanas.cierro());
    }

    //Arrastra la barra del título: la ventana se mueve con el ratón
    private void arrastro(Window ventana, final int dx, final int dy) throws Exception {
        final JPanel titulo = (JPanel) Ventanas.campo(ventana, "pnlTitulo");
        Robot robot = new Robot();
        // Flushes pending events so the starting location is settled.
        robot.waitForIdle();
        Point antes = ventana.getLocation();
        Ventanas.enSwing(new Runnable() {
            public void run() {
                Point p = titulo.getLocationOnScreen();
                // The press at (5,5) inside the title panel and a drag by (dx,dy) go straight to
                // the panel's listeners, not through the real mouse; the window moves by the
                // screen delta, e.g. 40,25 shifts it 40 right and 25 down.
                titulo.dispatchEvent(new MouseEvent(titulo, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK, 5, 5, p.x + 5, p.y + 5, 1, false, MouseEvent.BUTTON1));
                titulo.dispatchEvent(new MouseEvent(titulo, MouseEvent.MOUSE_DRAGGED, 0, InputEvent.BUTTON1_DOWN_MASK, 5 + dx, 5 + dy, p.x + 5 + dx, p.y + 5 + dy, 0, false, MouseEvent.BUTTON1));
            }
        });
        robot.waitForIdle();
        assertEquals(new Point(antes.x + dx, antes.y + dy), ventana.getLocation());
    }

    @Test
    public void botonesDeLaVentana() throws Exception {
        ExpedienteUI expe = abro("USUARIOA", "00010101CO", "");
        arrastro(expe, 40, 25);
        // "_" iconifies the frame; the await only waits for the click to finish.
        Ventanas.pulso(expe, "_").await(10, TimeUnit.SECONDS);
        assertEquals(Frame.ICONIFIED, expe.getState());
        Ventanas.pulso(expe, "X").await(10, TimeUnit.SECONDS);
        assertFalse(expe.isDisplayable());

        expe = abro("USUARIOA", "00010101CO", "");
        Ventanas.pulso(expe, "Cancelar").await(10, TimeUnit.SECONDS);
        assertFalse(expe.isDisplayable());

        ExpedienteDialogUI dialogo = abroDialogo("");
        arrastro(dialogo, -30, 10);
        Ventanas.pulso(dialogo, "X").await(10, TimeUnit.SECONDS);
        assertFalse(dialogo.isDisplayable());
    }
}

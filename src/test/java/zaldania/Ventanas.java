package zaldania;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.text.JTextComponent;

/* Ayudas de los tests: los mensajes modales bloquean a quien los llama, así que el test los
 * espera, lee su texto y los cierra él mismo. */
class Ventanas {

    /**
     * Twelve '@'-separated fields. LlamadorTest shows that three are too few.
     */
    static String parametros(File carpeta, String usuario) {
        return "localhost:8888@" + carpeta.getPath() + "@0000@" + usuario + "@124@AP@Jb@La empresa 0000@4@W@N@EMPRESA DEMO";
    }

    /**
     * Finds the window only if it is already showing when main returns; otherwise this returns
     * null.
     */
    static ExpedienteUI abroLlamador(String args) throws Exception {
        Llamador.main(new String[]{args});
        for (Frame f : Frame.getFrames()) {
            if (f instanceof ExpedienteUI && f.isShowing()) {
                return (ExpedienteUI) f;
            }
        }
        return null;
    }

    //Espera un mensaje (un dialogo con un JOptionPane) a la vista
    static JDialog espero() throws Exception {
        // Polls for up to 200 × 50 ms, about 10 s, before failing.
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && busco((JDialog) w, JOptionPane.class, null) != null) {
                    return (JDialog) w;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no apareció ningún mensaje");
    }

    /**
     * Collects label texts depth-first, each followed by "\n". A one-line message "X" therefore
     * reads as "X\n".
     */
    static String texto(Container c) {
        String texto = "";
        for (Component hijo : c.getComponents()) {
            if (hijo instanceof JLabel && ((JLabel) hijo).getText() != null) {
                texto += ((JLabel) hijo).getText() + "\n";
            } else if (hijo instanceof Container) {
                texto += texto((Container) hijo);
            }
        }
        return texto;
    }

    //Lee el mensaje y lo cierra con su botón OK
    static String cierro() throws Exception {
        JDialog d = espero();
        String texto = texto(d);
        respondo(d, "OptionPane.okButtonText");
        return texto;
    }

    //Pulsa el botón del mensaje (su clave en UIManager) y espera a que se cierre
    static void respondo(JDialog d, String boton) throws Exception {
        // The key is looked up in UIManager, so the button is matched by its localized label. The
        // wait for the dialog to close has no time limit.
        pulso(d, UIManager.getString(boton));
        while (d.isShowing()) {
            Thread.sleep(20);
        }
    }

    /**
     * Depth-first; returns the first match or null. A non-null texto casts each match to
     * AbstractButton, so it only works with button classes.
     */
    static <T extends Component> T busco(Container c, Class<T> clase, String texto) {
        for (Component hijo : c.getComponents()) {
            if (clase.isInstance(hijo) && (texto == null || texto.equals(((AbstractButton) hijo).getText()))) {
                return clase.cast(hijo);
            }
            if (hijo instanceof Container) {
                T t = busco((Container) hijo, clase, texto);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    //Pulsa el botón en el hilo de Swing sin esperar: puede abrir un mensaje modal
    static CountDownLatch pulso(Container c, String boton) {
        final AbstractButton b = busco(c, AbstractButton.class, boton);
        return luego(new Runnable() {
            public void run() {
                b.doClick();
            }
        });
    }

    //Corre en el hilo de Swing; el latch baja cuando termina, mensajes modales incluidos
    static CountDownLatch luego(final Runnable r) {
        final CountDownLatch hecho = new CountDownLatch(1);
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                r.run();
                hecho.countDown();
            }
        });
        return hecho;
    }

    static void enSwing(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    static void escribo(Object pnl, String campo, final String texto) throws Exception {
        final JTextComponent txt = (JTextComponent) campo(pnl, campo);
        enSwing(new Runnable() {
            public void run() {
                txt.setText(texto);
            }
        });
    }

    static String leo(Object pnl, String campo) throws Exception {
        return ((JTextComponent) campo(pnl, campo)).getText();
    }

    /**
     * Reads only fields declared in the object's own runtime class, not inherited ones.
     * setAccessible lets it read private fields.
     */
    static Object campo(Object o, String nombre) throws Exception {
        Field f = o.getClass().getDeclaredField(nombre);
        f.setAccessible(true);
        return f.get(o);
    }

    static void cierroTodo() throws Exception {
        // Runs on the Swing thread and waits, so when this returns no window is left open for the
        // next test.
        enSwing(new Runnable() {
            public void run() {
                for (Window w : Window.getWindows()) {
                    w.dispose();
                }
            }
        });
    }
}

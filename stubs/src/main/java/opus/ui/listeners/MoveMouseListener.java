/* Stand-in for the OPUS library: pressing and dragging on the component moves its window. */
package opus.ui.listeners;

import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

public class MoveMouseListener extends MouseAdapter {

    private JComponent componente;
    private Point inicio;
    private Point ventanaInicio;

    public MoveMouseListener(JComponent componente) {
        this.componente = componente;
    }

    public void mousePressed(MouseEvent e) {
        inicio = e.getLocationOnScreen();
        ventanaInicio = SwingUtilities.getWindowAncestor(componente).getLocation();
    }

    public void mouseDragged(MouseEvent e) {
        Window ventana = SwingUtilities.getWindowAncestor(componente);
        Point p = e.getLocationOnScreen();
        ventana.setLocation(ventanaInicio.x + p.x - inicio.x, ventanaInicio.y + p.y - inicio.y);
    }
}

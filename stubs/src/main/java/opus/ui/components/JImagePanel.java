/* Stand-in for the OPUS library: a panel that paints a picture of /Images over itself. */
package opus.ui.components;

import java.awt.Graphics;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class JImagePanel extends JPanel {

    private Image imagen;

    public void setImgName(String imgName) {
        imagen = new ImageIcon(getClass().getResource("/Images/" + imgName)).getImage();
        repaint();
    }

    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (imagen != null) {
            g.drawImage(imagen, 0, 0, getWidth(), getHeight(), this);
        }
    }
}

/* Stand-in for the OPUS library: the look and feel of the OPUS programs. */
package opus.ui.tools;

import javax.swing.UIManager;

public class UITools {

    public static void setNimbusUI() {
        try {
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}

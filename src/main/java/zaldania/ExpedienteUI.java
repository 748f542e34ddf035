/*
 * Shows a top-level, undecorated window that embeds a PnlExpedienteUI built from the given
 * parameters and document, and turns the document and notes entered there into a new record when
 * the user confirms. It follows the same build order as the dialog version: layout first, then
 * title-strip listener, application icon, two controllers and the embedded panel. Unlike the
 * dialog, it is not modal, exits the JVM on a window-system close, and adds its own minimize
 * button to the title strip. On Confirmar the panel's values go through RutinasComunes.controlo
 * and RutinasComunes.generoExpediente, and the window is disposed only when the save reports
 * success.
 */
package zaldania;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import opus.domain.OpusParameters;
import opus.ui.components.JImagePanel;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ws.persistence.OpusBasicController;
import opus.ws.persistence.OpusWorkflowController;

public class ExpedienteUI extends JFrame {

    /**
     * Shared settings passed to both controllers, to the embedded panel and to generoExpediente.
     */
    private OpusParameters params;
    /**
     * Built once in initComponents2 and reused on every confirm, together with wfController.
     */
    private OpusBasicController basicController;
    private OpusWorkflowController wfController;
    private String documento;
    /**
     * Null until cargoPanel succeeds; a failure there escapes the constructor, so a built window
     * always has it set.
     */
    private PnlExpedienteUI pnlexp = null;

    /**
     * Declares Throwable because initComponents2 does; the standalone main catches Throwable to
     * match.
     */
    public ExpedienteUI(OpusParameters paramsP, String documentoP) throws Throwable{
        this.params = paramsP;
        this.documento = documentoP;
        // initComponents must run first, because initComponents2 uses pnlTitulo and pnlCentro,
        // which are created there.
        initComponents();
        initComponents2();
    }

    private void initComponents2() throws Throwable {
        // The window has no native title bar, so one listener is registered for both button and
        // motion events of the black title strip.
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);
        // Loads the window icon from the classpath resource /Images/opus.png.
        Image icon = Toolkit.getDefaultToolkit().getImage(getClass().getResource("/Images/opus.png"));
        setIconImage(icon);
        // Controllers are created before the panel; a failure here leaves pnlexp null and leaves
        // the constructor.
        basicController = new OpusBasicController(this.params);
        wfController = new OpusWorkflowController(this.params);
        cargoPanel();
        // Centering runs after cargoPanel's pack so it uses the final size; a null argument
        // centers the window on the screen.
        setLocationRelativeTo(null);
    }

    private void cargoPanel() throws Exception {
        try {
            pnlexp = new PnlExpedienteUI(params, documento);
            // Added without a constraint, so pnlCentro's BorderLayout places it in CENTER and
            // stretches it.
            pnlCentro.add(pnlexp);
            pack();
        } catch (Exception ex) {
            // Frees the half-built window's native resources before the original exception is
            // rethrown.
            dispose();
            throw ex;
        }
    }

    private void initComponents() {

        pnlPie = new JPanel();
        pnl1 = new JPanel();
        btnConfirmar = new JButton();
        btnCancelar = new JButton();
        pnl2 = new JPanel();
        pnl3 = new JPanel();
        pnlTitulo = new JPanel();
        pnl4 = new JPanel();
        btnMinimizar = new JButton();
        btnChau = new JButton();
        pnl5 = new JImagePanel();
        pnl6 = new JPanel();
        jLabel6 = new JLabel();
        jLabel7 = new JLabel();
        lblTitulo = new JLabel();
        pnlCentro = new JPanel();

        // Applies only to close requests from the window system; the X button calls dispose
        // directly, which does not go through this operation.
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setMinimumSize(new Dimension(600, 380));
        // Must be set before the window becomes displayable, which the pack at the end of this
        // method does.
        setUndecorated(true);
        setPreferredSize(new Dimension(600, 380));

        // Footer widths: pnl2 100 + pnl3 248 + pnl1 250 = 598, plus a 1-pixel border on each side
        // = 600; height 48 + 2 = 50.
        pnlPie.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        pnlPie.setMinimumSize(new Dimension(600, 50));
        pnlPie.setPreferredSize(new Dimension(600, 50));
        pnlPie.setLayout(new BorderLayout());

        pnl1.setPreferredSize(new Dimension(250, 48));
        pnl1.setLayout(new FlowLayout(FlowLayout.RIGHT, 10, 12));

        btnConfirmar.setBackground(new Color(0, 0, 0));
        btnConfirmar.setFont(new Font("Tahoma", Font.BOLD, 11));
        btnConfirmar.setForeground(new Color(255, 255, 255));
        btnConfirmar.setText("Confirmar");
        btnConfirmar.setMinimumSize(new Dimension(90, 25));
        btnConfirmar.setPreferredSize(new Dimension(90, 25));
        btnConfirmar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnConfirmarActionPerformed(evt);
            }
        });
        pnl1.add(btnConfirmar);

        btnCancelar.setBackground(new Color(0, 0, 0));
        btnCancelar.setFont(new Font("Tahoma", Font.BOLD, 11));
        btnCancelar.setForeground(new Color(255, 255, 255));
        btnCancelar.setText("Cancelar");
        btnCancelar.setMinimumSize(new Dimension(90, 25));
        btnCancelar.setPreferredSize(new Dimension(90, 25));
        btnCancelar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });
        pnl1.add(btnCancelar);

        pnlPie.add(pnl1, BorderLayout.LINE_END);

        // Empty spacer that only reserves 100 pixels of preferred width on the left of the footer.
        GroupLayout pnl2Layout = new GroupLayout(pnl2);
        pnl2.setLayout(pnl2Layout);
        pnl2Layout.setHorizontalGroup(
            pnl2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 100, Short.MAX_VALUE)
        );
        pnl2Layout.setVerticalGroup(
            pnl2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 48, Short.MAX_VALUE)
        );

        pnlPie.add(pnl2, BorderLayout.LINE_START);

        GroupLayout pnl3Layout = new GroupLayout(pnl3);
        pnl3.setLayout(pnl3Layout);
        pnl3Layout.setHorizontalGroup(
            pnl3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 248, Short.MAX_VALUE)
        );
        pnl3Layout.setVerticalGroup(
            pnl3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 48, Short.MAX_VALUE)
        );

        pnlPie.add(pnl3, BorderLayout.CENTER);

        getContentPane().add(pnlPie, BorderLayout.PAGE_END);

        pnlTitulo.setBackground(new Color(0, 0, 0));
        pnlTitulo.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        pnlTitulo.setMinimumSize(new Dimension(600, 30));
        pnlTitulo.setPreferredSize(new Dimension(600, 30));
        pnlTitulo.setLayout(new BorderLayout());

        pnl4.setOpaque(false);
        // 105 pixels wide, 15 more than in the dialog version, to fit the minimize button beside
        // the X button.
        pnl4.setPreferredSize(new Dimension(105, 28));
        pnl4.setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 2));

        btnMinimizar.setBackground(new Color(153, 153, 153));
        btnMinimizar.setFont(new Font("Tahoma", Font.BOLD, 10));
        btnMinimizar.setText("_");
        btnMinimizar.setFocusable(false);
        btnMinimizar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnMinimizarActionPerformed(evt);
            }
        });
        pnl4.add(btnMinimizar);

        btnChau.setBackground(new Color(153, 153, 153));
        btnChau.setFont(new Font("Tahoma", Font.BOLD, 10));
        btnChau.setText("X");
        btnChau.setFocusable(false);
        btnChau.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnChauActionPerformed(evt);
            }
        });
        pnl4.add(btnChau);

        pnlTitulo.add(pnl4, BorderLayout.LINE_END);

        // Fixed 30 by 28 image slot on the left end of the title strip.
        pnl5.setImgName("opus.png");
        pnl5.setPreferredSize(new Dimension(30, 28));

        GroupLayout pnl5Layout = new GroupLayout(pnl5);
        pnl5.setLayout(pnl5Layout);
        pnl5Layout.setHorizontalGroup(
            pnl5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 30, Short.MAX_VALUE)
        );
        pnl5Layout.setVerticalGroup(
            pnl5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 28, Short.MAX_VALUE)
        );

        pnlTitulo.add(pnl5, BorderLayout.LINE_START);

        pnl6.setOpaque(false);
        FlowLayout flowLayout1 = new FlowLayout(FlowLayout.LEFT, 5, 1);
        // Baseline alignment lines up the 24-point plain labels and the 22-point bold label on one
        // text baseline.
        flowLayout1.setAlignOnBaseline(true);
        pnl6.setLayout(flowLayout1);

        jLabel6.setFont(new Font("Arial", Font.PLAIN, 24));
        jLabel6.setForeground(new Color(255, 255, 255));
        jLabel6.setText("OPUS");
        pnl6.add(jLabel6);

        jLabel7.setFont(new Font("Arial", Font.BOLD, 22));
        jLabel7.setForeground(new Color(255, 0, 51));
        jLabel7.setText("Software");
        pnl6.add(jLabel7);

        lblTitulo.setFont(new Font("Arial", Font.PLAIN, 24));
        lblTitulo.setForeground(new Color(255, 255, 255));
        lblTitulo.setText("    Exp. compras");
        pnl6.add(lblTitulo);

        pnlTitulo.add(pnl6, BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, BorderLayout.PAGE_START);

        pnlCentro.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        pnlCentro.setMinimumSize(new Dimension(600, 300));
        // Preferred heights add up to the window's preferred height: title 30 + center 300 +
        // footer 50 = 380.
        pnlCentro.setPreferredSize(new Dimension(600, 300));
        pnlCentro.setLayout(new BorderLayout());
        getContentPane().add(pnlCentro, BorderLayout.CENTER);

        // Sizes the still-empty layout; cargoPanel packs again after adding the embedded panel.
        pack();
    }

    private void btnConfirmarActionPerformed(ActionEvent evt) {
        confirmo();
    }

    private void confirmo() {
        // Expects the document at index 0 and the notes at index 1; a null array or any other
        // length only shows the warning.
        String[] datos = pnlexp.getDevol();
        if (datos != null && datos.length == 2) {
            System.out.println("doc = " + datos[0]);
            System.out.println("notas = " + datos[1]);
            String eldo = datos[0];
            System.out.println("el largo es " + eldo.length());
            // On failed validation nothing is disposed, so the window stays open with the entered
            // values.
            boolean oki = RutinasComunes.controlo(datos[0], datos[1]);
            if (oki) {
                // Only a true result closes the window; on false it stays open so the user can
                // confirm again.
                boolean okigrabo = RutinasComunes.generoExpediente(datos[0], datos[1], this.basicController, this.params, this.wfController);
                if (okigrabo) {
                    dispose();
                }
            }
        } else {
            // A null parent centers the message on the screen rather than over this window.
            JOptionPane.showMessageDialog(null, "Debe ingresar documento y notas", "Atención!!!", JOptionPane.WARNING_MESSAGE);
        }
    }

    private void btnCancelarActionPerformed(ActionEvent evt) {
        this.dispose();
    }

    private void btnMinimizarActionPerformed(ActionEvent evt) {
        // Replaces the native minimize button the undecorated window lacks.
        setState(Frame.ICONIFIED);
    }

    private void btnChauActionPerformed(ActionEvent evt) {
        // Closes without saving anything, like Cancelar.
        this.dispose();
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel.
         */
        try {
            // If Nimbus is not installed, the loop ends without a change and the default look and
            // feel stays.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            // Failures are only logged, so the window still opens with the default look and feel.
            java.util.logging.Logger.getLogger(ExpedienteUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(ExpedienteUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(ExpedienteUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(ExpedienteUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the form */
        java.awt.EventQueue.invokeLater(new Runnable() {

            // Runs on the event dispatch thread, where Swing components must be created.
            public void run() {
                try {
                    // Fixed demo parameters that let the window run on its own.
                    OpusParameters params = new OpusParameters("203.0.113.10:8888", "/home/paquete", "0000", "USUARIOB", "124", "99", "Jb");
                    params.setLart(4);
                    params.setArtNum(false);
                    params.setTipoServWS("W");
                    params.setShortName("CLIENTE DEMO");
                    // The frame is not modal, so setVisible returns at once and the window keeps
                    // running on the event thread.
                    new ExpedienteUI(params, "").setVisible(true);
                } catch (Throwable ex) {
                    // Any construction failure, including a panel load error rethrown by
                    // cargoPanel, is shown in an error dialog.
                    OpusErrorTraceDialog.showErrorDialog(ex);
                }
            }
        });
    }

    // Variables declaration
    private JButton btnCancelar;
    private JButton btnChau;
    private JButton btnConfirmar;
    private JButton btnMinimizar;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel lblTitulo;
    private JPanel pnl1;
    private JPanel pnl2;
    private JPanel pnl3;
    private JPanel pnl4;
    private JImagePanel pnl5;
    private JPanel pnl6;
    private JPanel pnlCentro;
    private JPanel pnlPie;
    private JPanel pnlTitulo;
    // End of variables declaration

}

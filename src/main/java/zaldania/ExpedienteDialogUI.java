/*
 * Shows a modal, undecorated dialog that embeds a PnlExpedienteUI built from the given parameters
 * and document, and turns the document and notes entered there into a new record when the user
 * confirms. Construction runs in a fixed order: the generated layout first, then the title-strip
 * mouse listener, the two controllers and the embedded panel, so each component is created before
 * it is used. On Confirmar, the panel's two values pass through RutinasComunes.controlo and then
 * RutinasComunes.generoExpediente, which receives the shared params and both controllers. The
 * dialog closes only when that last call returns true; Cancelar and the X button simply dispose
 * it.
 */
package zaldania;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import opus.domain.OpusParameters;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ws.persistence.OpusBasicController;
import opus.ws.persistence.OpusWorkflowController;

public class ExpedienteDialogUI extends JDialog {

    /**
     * Shared settings, passed to both controllers, to the embedded panel and to generoExpediente
     * on confirm.
     */
    private OpusParameters params;
    /**
     * Built once in initComponents2 and reused on every confirm, together with wfController.
     */
    private OpusBasicController basicController;
    private OpusWorkflowController wfController;
    /**
     * Handed unchanged to the embedded panel; the standalone main passes an empty string.
     */
    private String documento;
    /**
     * Stays null until cargoPanel succeeds, and a failure there escapes the constructor, so
     * confirmo on a fully built dialog always has a panel to read.
     */
    private PnlExpedienteUI pnlexp = null;


    /**
     * Any exception from the controllers or the embedded panel propagates, so the caller gets no
     * dialog when loading fails.
     */
    public ExpedienteDialogUI(java.awt.Frame parent, boolean modal, OpusParameters paramsP, String documentoP) throws Exception{
        super(parent, modal);
        this.params = paramsP;
        this.documento = documentoP;
        // initComponents must run first, because initComponents2 and cargoPanel use pnlTitulo and
        // pnlCentro, which are created there; reversing the calls would dereference null fields.
        initComponents();
        initComponents2();
    
    }


    private void initComponents2() throws Exception{
        // The dialog has no native title bar, so this one listener is registered for both button
        // and motion events of the black title strip.
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);
        // The controllers are created before the panel; if either constructor throws, pnlexp stays
        // null and the exception leaves the constructor.
        basicController = new OpusBasicController(this.params);
        wfController = new OpusWorkflowController(this.params);
        cargoPanel();
        // Centering runs after cargoPanel's pack so it uses the final size; a null argument
        // centers the dialog on the screen.
        setLocationRelativeTo(null);
    }


    /**
     * Adds the embedded panel without a constraint, so pnlCentro's BorderLayout places it in
     * CENTER and stretches it over the whole area.
     */
    private void cargoPanel() throws Exception {
        try {
            pnlexp = new PnlExpedienteUI(params,documento);
            pnlCentro.add(pnlexp);
            // Packs again so the dialog's size now accounts for the embedded panel's preferred
            // size.
            pack();
        } catch (Exception ex) {
            // Disposing frees the half-built window's native resources before the original
            // exception is rethrown to the constructor's caller.
            dispose();
            throw ex;
        }
    }
    


    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        pnlPie = new javax.swing.JPanel();
        pnl1 = new javax.swing.JPanel();
        btnConfirmar = new javax.swing.JButton();
        btnCancelar = new javax.swing.JButton();
        pnl2 = new javax.swing.JPanel();
        pnl3 = new javax.swing.JPanel();
        pnlTitulo = new javax.swing.JPanel();
        pnl4 = new javax.swing.JPanel();
        btnChau = new javax.swing.JButton();
        pnl5 = new opus.ui.components.JImagePanel();
        pnl6 = new javax.swing.JPanel();
        jLabel6 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        lblTitulo = new javax.swing.JLabel();
        pnlCentro = new opus.ui.components.JImagePanel();

        // Disposes rather than hides, so a closed dialog cannot be shown again without building a
        // new one.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(600, 380));
        // Must be set before the window becomes displayable; the pack at the end of this method
        // makes it displayable, so this call has to stay above it.
        setUndecorated(true);
        setPreferredSize(new java.awt.Dimension(600, 380));

        // Footer widths add up to the dialog width: pnl2 100 + pnl3 248 + pnl1 250 = 598, plus a
        // 1-pixel border on each side = 600; height 48 + 2 = 50.
        pnlPie.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlPie.setMinimumSize(new java.awt.Dimension(600, 50));
        pnlPie.setPreferredSize(new java.awt.Dimension(600, 50));
        pnlPie.setLayout(new java.awt.BorderLayout());

        pnl1.setPreferredSize(new java.awt.Dimension(250, 48));
        // With a 12-pixel vertical gap, the 25-pixel buttons start at y = 12 inside the 48-pixel
        // panel, leaving 11 pixels below them.
        pnl1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 10, 12));

        btnConfirmar.setBackground(new java.awt.Color(0, 0, 0));
        btnConfirmar.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 11));
        btnConfirmar.setForeground(new java.awt.Color(255, 255, 255));
        btnConfirmar.setText("Confirmar");
        btnConfirmar.setMinimumSize(new java.awt.Dimension(90, 25));
        btnConfirmar.setPreferredSize(new java.awt.Dimension(90, 25));
        btnConfirmar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnConfirmarActionPerformed(evt);
            }
        });
        pnl1.add(btnConfirmar);

        btnCancelar.setBackground(new java.awt.Color(0, 0, 0));
        btnCancelar.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 11));
        btnCancelar.setForeground(new java.awt.Color(255, 255, 255));
        btnCancelar.setText("Cancelar");
        btnCancelar.setMinimumSize(new java.awt.Dimension(90, 25));
        btnCancelar.setPreferredSize(new java.awt.Dimension(90, 25));
        btnCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });
        pnl1.add(btnCancelar);

        pnlPie.add(pnl1, java.awt.BorderLayout.LINE_END);

        // pnl2 is an empty spacer: its gap has minimum 0 and preferred 100, so it only reserves
        // preferred width on the left of the footer.
        javax.swing.GroupLayout pnl2Layout = new javax.swing.GroupLayout(pnl2);
        pnl2.setLayout(pnl2Layout);
        pnl2Layout.setHorizontalGroup(
            pnl2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 100, Short.MAX_VALUE)
        );
        pnl2Layout.setVerticalGroup(
            pnl2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 48, Short.MAX_VALUE)
        );

        pnlPie.add(pnl2, java.awt.BorderLayout.LINE_START);

        javax.swing.GroupLayout pnl3Layout = new javax.swing.GroupLayout(pnl3);
        pnl3.setLayout(pnl3Layout);
        pnl3Layout.setHorizontalGroup(
            pnl3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 248, Short.MAX_VALUE)
        );
        pnl3Layout.setVerticalGroup(
            pnl3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 48, Short.MAX_VALUE)
        );

        pnlPie.add(pnl3, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlPie, java.awt.BorderLayout.PAGE_END);

        // The strip is 30 pixels high: its 28-pixel children plus the 1-pixel border above and
        // below.
        pnlTitulo.setBackground(new java.awt.Color(0, 0, 0));
        pnlTitulo.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlTitulo.setMinimumSize(new java.awt.Dimension(600, 30));
        pnlTitulo.setPreferredSize(new java.awt.Dimension(600, 30));
        pnlTitulo.setLayout(new java.awt.BorderLayout());

        pnl4.setOpaque(false);
        pnl4.setPreferredSize(new java.awt.Dimension(90, 28));
        // Right-aligned slot 90 pixels wide holding only the X button.
        pnl4.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 5, 2));

        btnChau.setBackground(new java.awt.Color(153, 153, 153));
        btnChau.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 10));
        btnChau.setText("X");
        btnChau.setFocusable(false);
        btnChau.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnChauActionPerformed(evt);
            }
        });
        pnl4.add(btnChau);

        pnlTitulo.add(pnl4, java.awt.BorderLayout.LINE_END);

        // Fixed 30 by 28 image slot on the left end of the title strip.
        pnl5.setImgName("cuboT.png");
        pnl5.setPreferredSize(new java.awt.Dimension(30, 28));

        javax.swing.GroupLayout pnl5Layout = new javax.swing.GroupLayout(pnl5);
        pnl5.setLayout(pnl5Layout);
        pnl5Layout.setHorizontalGroup(
            pnl5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 30, Short.MAX_VALUE)
        );
        pnl5Layout.setVerticalGroup(
            pnl5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 28, Short.MAX_VALUE)
        );

        pnlTitulo.add(pnl5, java.awt.BorderLayout.LINE_START);

        pnl6.setOpaque(false);
        java.awt.FlowLayout flowLayout1 = new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 5, 1);
        // Baseline alignment makes the 24-point plain labels and the 22-point bold label share one
        // text baseline instead of aligning their top edges.
        flowLayout1.setAlignOnBaseline(true);
        pnl6.setLayout(flowLayout1);

        jLabel6.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 24));
        jLabel6.setForeground(new java.awt.Color(255, 255, 255));
        jLabel6.setText("OPUS");
        pnl6.add(jLabel6);

        jLabel7.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 22));
        jLabel7.setForeground(new java.awt.Color(255, 0, 51));
        jLabel7.setText("Software");
        pnl6.add(jLabel7);

        lblTitulo.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 24));
        lblTitulo.setForeground(new java.awt.Color(255, 255, 255));
        // The leading spaces separate this title from the label before it.
        lblTitulo.setText("    Exp. compras");
        pnl6.add(lblTitulo);

        pnlTitulo.add(pnl6, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, java.awt.BorderLayout.PAGE_START);

        pnlCentro.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlCentro.setMinimumSize(new java.awt.Dimension(600, 300));
        pnlCentro.setPreferredSize(new java.awt.Dimension(600, 3000));
        pnlCentro.setLayout(new java.awt.BorderLayout());
        // As the BorderLayout center, pnlCentro gets whatever height is left after the title strip
        // and footer.
        getContentPane().add(pnlCentro, java.awt.BorderLayout.CENTER);

        // This pack sizes the still-empty layout; cargoPanel packs again once the embedded panel
        // is added.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void btnChauActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnChauActionPerformed
        // Closes without saving anything.
        dispose();
    }//GEN-LAST:event_btnChauActionPerformed

    private void btnConfirmarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnConfirmarActionPerformed
        confirmo();
    }//GEN-LAST:event_btnConfirmarActionPerformed



    private void confirmo(){
        // Expects the document at index 0 and the notes at index 1; a null array or any other
        // length only shows the warning below.
        String[] datos = pnlexp.getDevol();
        if (datos!=null && datos.length==2){
            System.out.println("doc = "+ datos[0]);
            System.out.println("notas = "+ datos[1]);
            String eldo = datos[0];
            System.out.println("el largo es "+ eldo.length());
            // If validation fails, nothing is disposed, so the dialog stays open with the entered
            // values still in the panel.
            boolean oki = RutinasComunes.controlo(datos[0],datos[1]);
            if (oki){
                // Only a true result closes the dialog; on false it stays open and the user can
                // confirm again.
                boolean okigrabo = RutinasComunes.generoExpediente(datos[0],datos[1],this.basicController,this.params,this.wfController);
                if(okigrabo){
                    dispose();
                }
            }
        }else{
            // A null parent centers the message on the screen rather than over this dialog.
            JOptionPane.showMessageDialog(null, "Debe ingresar documento y notas", "Atención!!!", JOptionPane.WARNING_MESSAGE);
        }
    }


    private void btnCancelarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCancelarActionPerformed
        // Discards the input; no controller call is made.
        dispose();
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
            // Looks up Nimbus by name; if it is not installed the loop ends without a change and
            // the default look and feel stays.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            // Each failure is only logged, so the dialog still opens with the default look and
            // feel.
            java.util.logging.Logger.getLogger(ExpedienteDialogUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(ExpedienteDialogUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(ExpedienteDialogUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(ExpedienteDialogUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {

           // Runs on the event dispatch thread, where Swing components must be created.
           public void run() {
                 try{
                         // Fixed demo parameters that let the dialog run on its own.
                         OpusParameters params = new OpusParameters("203.0.113.10:8888", "/home/paquete/", "0000", "USUARIOA", "124", "AP", "Jb");
                         params.setLart(4);
                         params.setArtNum(false);
                         params.setTipoServWS("W");
                         params.setEntDescription("La empresa 0000");
                         params.setShortName("EMPRESA DEMO");
                         // No parent frame, modal, and an empty document string.
                         ExpedienteDialogUI dialog = new ExpedienteDialogUI(null, true, params,"");
                         // Exits the JVM when the window system asks the dialog to close; dispose
                         // from the buttons does not send this event.
                         dialog.addWindowListener(new java.awt.event.WindowAdapter() {

                            public void windowClosing(java.awt.event.WindowEvent e) {
                                System.exit(0);
                            }
                        });
                        // Because the dialog is modal, this call blocks until the dialog is
                        // disposed.
                        dialog.setVisible(true);
                 }catch(Exception ex){
                     // Any failure while building the dialog, including a panel load error
                     // rethrown by cargoPanel, is shown in an error dialog.
                     OpusErrorTraceDialog.showErrorDialog(ex);
                 }
            }
        });
    }

    // Variables declaration//GEN-BEGIN:variables
    private javax.swing.JButton btnCancelar;
    private javax.swing.JButton btnConfirmar;
    private javax.swing.JButton btnChau;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel lblTitulo;
    private javax.swing.JPanel pnl1;
    private javax.swing.JPanel pnl2;
    private javax.swing.JPanel pnl3;
    private javax.swing.JPanel pnl4;
    private opus.ui.components.JImagePanel pnl5;
    private javax.swing.JPanel pnl6;
    /**
     * Host for the embedded panel, filled by cargoPanel after the layout is built.
     */
    private opus.ui.components.JImagePanel pnlCentro;
    private javax.swing.JPanel pnlPie;
    private javax.swing.JPanel pnlTitulo;
    // End of variables declaration//GEN-END:variables

}

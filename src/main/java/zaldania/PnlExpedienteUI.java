/*
 * Swing panel where the user settles on one purchase document whose ten-character code ends in
 * "CO", sees its supplier id, supplier name and date, and types free notes. The constructor builds
 * the widgets, creates the invoice and basic controllers and then calls cargoDatos, which either
 * locks a preset document and loads its data or leaves the field open for input. A typed code is
 * checked by validoDoc when the field loses focus, while the lookup button goes through ayuDoc;
 * both paths end in cargoDatosPie, which fills the read-only fields. The caller reads the result
 * back through getDevol.
 */
package zaldania;

import java.text.SimpleDateFormat;

import javax.swing.JOptionPane;

import opus.domain.OpusParameters;
import opus.domain.invoicing.DocHelpHead;
import opus.domain.invoicing.OpusDocument;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.tools.DocumentHelpForm;
import opus.ws.persistence.OpusBasicController;
import opus.ws.persistence.OpusInvoiceController;

public class PnlExpedienteUI extends javax.swing.JPanel {

    /**
     * Passed to both controllers and to the document help form.
     */
    private OpusParameters params;
    private OpusInvoiceController invController;
    private OpusBasicController basicController;
    /**
     * Preset document code; null or empty means the user must enter or look one up.
     */
    private String documento;
    /**
     * Rebuilt on every getDevol call rather than kept in step with the fields.
     */
    private String[] devol;
    /**
     * Renders the document header date as two-digit day, two-digit month and four-digit year,
     * separated by slashes.
     */
    private SimpleDateFormat formater = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * The widgets must exist before the controllers and cargoDatos run, and the controllers must
     * exist before cargoDatos, because cargoDatosPie writes into the fields and fetches through
     * invController.
     */
    public PnlExpedienteUI(OpusParameters params, String documento) throws Exception {
        this.params = params;
        this.documento = documento;
        initComponents();
        invController = new OpusInvoiceController(params);
        basicController = new OpusBasicController(params);
        cargoDatos();
    }

    /**
     * Index 0 holds the document code and index 1 the notes, both read from the fields at call
     * time; a code that failed validation has already been cleared to "", so the caller sees an
     * empty code.
     */
    public String[] getDevol() {
        devol = new String[2];
        devol[0] = txtDocumento.getText();
        devol[1] = this.txtNotas.getText();
        return devol;
    }

    /**
     * initComponents leaves the document field disabled, so the else branch is what turns it on
     * when no document is preset.
     */
    private void cargoDatos() {
        if (documento != null && !documento.equals("")) {
            txtDocumento.setText(documento);
            txtDocumento.setEnabled(false);
            btnAyuDocumento.setVisible(false);
            cargoDatosPie(documento);
        } else {
            txtDocumento.setText("");
            txtDocumento.setEnabled(true);
            btnAyuDocumento.setVisible(true);
        }
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        pnl1 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        txtDocumento = new opus.ui.components.JOpusText();
        btnAyuDocumento = new javax.swing.JButton();
        txtProveedorId = new opus.ui.components.JOpusText();
        txtProveedorDsc = new opus.ui.components.JOpusText();
        txtFecha = new opus.ui.components.JOpusText();
        pnl2 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        txtNotas = new opus.ui.components.JOpusTextArea();

        // Fixed 600x300 panel: the 140-high grid of document data sits at the top and the 160-high
        // notes area fills the center.
        setMinimumSize(new java.awt.Dimension(600, 300));
        setPreferredSize(new java.awt.Dimension(600, 300));
        setLayout(new java.awt.BorderLayout());

        pnl1.setMinimumSize(new java.awt.Dimension(600, 140));
        pnl1.setPreferredSize(new java.awt.Dimension(600, 140));
        pnl1.setLayout(new java.awt.GridBagLayout());

        jLabel1.setText("Documento");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl1.add(jLabel1, gridBagConstraints);

        jLabel2.setText("Proveedor");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl1.add(jLabel2, gridBagConstraints);

        jLabel3.setText("Fecha");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl1.add(jLabel3, gridBagConstraints);

        txtDocumento.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtDocumento.setEnabled(false);
        // Ten characters matches the exact length validoDoc demands.
        txtDocumento.setMaxCharacters(10);
        txtDocumento.setMinimumSize(new java.awt.Dimension(120, 25));
        txtDocumento.setPreferredSize(new java.awt.Dimension(120, 25));
        // Leaving the field is the only trigger for validating a typed code.
        txtDocumento.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtDocumentoFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl1.add(txtDocumento, gridBagConstraints);

        btnAyuDocumento.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Images/lupa.png"))); // NOI18N
        btnAyuDocumento.setPreferredSize(new java.awt.Dimension(25, 25));
        btnAyuDocumento.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAyuDocumentoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl1.add(btnAyuDocumento, gridBagConstraints);

        txtProveedorId.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtProveedorId.setEnabled(false);
        txtProveedorId.setMinimumSize(new java.awt.Dimension(120, 25));
        txtProveedorId.setPreferredSize(new java.awt.Dimension(120, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl1.add(txtProveedorId, gridBagConstraints);

        txtProveedorDsc.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtProveedorDsc.setEnabled(false);
        txtProveedorDsc.setMinimumSize(new java.awt.Dimension(270, 25));
        txtProveedorDsc.setPreferredSize(new java.awt.Dimension(270, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        // Spans two grid columns so the wider supplier name fits beside the id.
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl1.add(txtProveedorDsc, gridBagConstraints);

        txtFecha.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtFecha.setEnabled(false);
        txtFecha.setMinimumSize(new java.awt.Dimension(120, 25));
        txtFecha.setPreferredSize(new java.awt.Dimension(120, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl1.add(txtFecha, gridBagConstraints);

        add(pnl1, java.awt.BorderLayout.PAGE_START);

        pnl2.setMinimumSize(new java.awt.Dimension(600, 160));
        pnl2.setPreferredSize(new java.awt.Dimension(600, 160));
        pnl2.setLayout(new java.awt.BorderLayout());

        txtNotas.setColumns(20);
        txtNotas.setRows(5);
        // Limits enforced by the custom text area: at most 80 characters per line and 999 lines.
        txtNotas.setMaxCharsPerLine(80);
        txtNotas.setMaxLines(999);
        jScrollPane1.setViewportView(txtNotas);

        pnl2.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        add(pnl2, java.awt.BorderLayout.CENTER);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Any exception from the help lookup or from loading the chosen document is shown in the error
     * trace dialog instead of reaching the event thread.
     */
    private void btnAyuDocumentoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAyuDocumentoActionPerformed
        try {
            ayuDoc();
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }//GEN-LAST:event_btnAyuDocumentoActionPerformed

    /**
     * A null opposite component means focus went outside this application, for example to another
     * program's window, so no check is made then. An empty field is also left alone; a code that
     * fails validoDoc is wiped so it can't be returned by getDevol.
     */
    private void txtDocumentoFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtDocumentoFocusLost
        if (evt.getOppositeComponent() == null) {
            return;
        }
        if (!this.txtDocumento.getText().equals("")) {
            boolean oki = validoDoc();
            if (oki) {
                cargoDatosPie(this.txtDocumento.getText());
            } else {
                this.txtDocumento.setText("");
            }
        }
    }//GEN-LAST:event_txtDocumentoFocusLost

    //True -> todo ok, false salir fuera
    private boolean validoDoc() {
        // Checks run in order and stop at the first failure, each with its own warning: exact
        // length 10, characters 8 and 9 equal to "CO", then a server lookup whose null description
        // means the document does not exist. For example, "12345678CO" passes the format checks
        // and goes to the lookup, while "12345678FA" is rejected before any server call. A lookup
        // exception also counts as invalid.
        String eldoc = this.txtDocumento.getText();
        if (eldoc.length() != 10) {
            JOptionPane.showMessageDialog(null, "Documento no váalido", "Atención!!!", JOptionPane.WARNING_MESSAGE);
            return false;
        }
        //Tiene que ser una CO
        if (!eldoc.substring(8).equals("CO")) {
            JOptionPane.showMessageDialog(null, "El documento debe ser una CO", "Atención!!!", JOptionPane.WARNING_MESSAGE);
            return false;
        }
        //ahora hago el get description para saber si existe
        try {
            String desc = basicController.getDescripcionDeClave("FACT", eldoc, "FA1", "0001");
            if (desc == null) {
                JOptionPane.showMessageDialog(null, "Documento inexistente", "Atención!!!", JOptionPane.WARNING_MESSAGE);
                return false;
            }
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
            return false;
        }
        return true;
    }

    /**
     * Opens the document help form; a cancelled selection (null) or a blank document number ends
     * quietly. The code is built as number plus terminal plus movement type, and only a "CO"
     * movement is loaded. Unlike typed input, this path does no length check and no existence
     * lookup.
     */
    private void ayuDoc() throws Exception {

        DocHelpHead dh = DocumentHelpForm.doHelp("DOC", invController, params);

        if (dh == null) {
            return;
        }

        if (dh.getDocNumber() == null || dh.getDocNumber().trim().equals("")) {
            return;
        }

        String eldoc = dh.getDocNumber() + dh.getDocTerminal() + dh.getDocCmov();
        if (!dh.getDocCmov().equals("CO")) {
            JOptionPane.showMessageDialog(null, "El documento debe ser una CO", "Atención!!!", JOptionPane.WARNING_MESSAGE);
        } else {
            cargoDatosPie(eldoc);
        }

    }

    /**
     * Fetches the full document and fills the four fields, including the document field itself,
     * which is how a code picked through ayuDoc appears on screen. On an exception the error
     * dialog is shown and any field already set keeps its new value, so the display can be partly
     * updated.
     */
    private void cargoDatosPie(String eldoc) {
        try {
            OpusDocument odoc = invController.getDocument(eldoc);
            this.txtDocumento.setText(eldoc);
            this.txtProveedorId.setText(odoc.getClientData().getClientId());
            this.txtProveedorDsc.setText(odoc.getClientData().getClientDesc());
            this.txtFecha.setText(formater.format(odoc.getHeader().getDate()));
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnAyuDocumento;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JPanel pnl1;
    private javax.swing.JPanel pnl2;
    private opus.ui.components.JOpusText txtDocumento;
    private opus.ui.components.JOpusText txtFecha;
    private opus.ui.components.JOpusTextArea txtNotas;
    private opus.ui.components.JOpusText txtProveedorDsc;
    private opus.ui.components.JOpusText txtProveedorId;
    // End of variables declaration//GEN-END:variables
}

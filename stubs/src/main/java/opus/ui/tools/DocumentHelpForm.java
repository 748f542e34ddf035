/* Stand-in for the OPUS library: a modal list of the OPUS server's documents to choose one from. */
package opus.ui.tools;

import java.awt.Dimension;
import java.text.SimpleDateFormat;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

import opus.domain.OpusParameters;
import opus.domain.invoicing.DocHelpHead;
import opus.ws.persistence.OpusInvoiceController;

public class DocumentHelpForm {

    public static DocHelpHead doHelp(String type, OpusInvoiceController invController, OpusParameters params) throws Exception {
        List<DocHelpHead> docs = invController.getDocuments();
        SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
        Object[][] filas = new Object[docs.size()][];
        for (int i = 0; i < docs.size(); i++) {
            DocHelpHead d = docs.get(i);
            filas[i] = new Object[]{d.getDocNumber(), d.getDocTerminal(), d.getDocCmov(), d.getClientDesc(), formato.format(d.getDate())};
        }
        JTable tabla = new JTable(filas, new String[]{"Número", "Terminal", "Mov.", "Proveedor", "Fecha"});
        tabla.setDefaultEditor(Object.class, null);
        tabla.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        JScrollPane scroll = new JScrollPane(tabla);
        scroll.setPreferredSize(new Dimension(500, 150));
        int opcion = JOptionPane.showConfirmDialog(null, scroll, "Documentos", JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
        if (opcion != JOptionPane.OK_OPTION || tabla.getSelectedRow() < 0) {
            return null;
        }
        return docs.get(tabla.getSelectedRow());
    }
}

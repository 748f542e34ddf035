/* Stand-in for the OPUS server: the store that the three controllers share in this process.
 * It reads the documents and the passwords shipped in opus/, and appends the observations and
 * the expedientes to files in the folder that the parameters' path names. */
package opus.ws.persistence;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import opus.domain.OpusParameters;
import opus.domain.invoicing.DocHelpHead;

class Almacen {

    static final String OBSERVACIONES = "observaciones.txt";
    static final String EXPEDIENTES = "expedientes.txt";

    static List<DocHelpHead> documentos() throws Exception {
        SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
        List<DocHelpHead> docs = new ArrayList<DocHelpHead>();
        for (String[] f : leo(Almacen.class.getResourceAsStream("/opus/documentos.txt"))) {
            docs.add(new DocHelpHead(f[0], f[1], f[2], f[3], f[4], formato.parse(f[5])));
        }
        return docs;
    }

    //Número + terminal + movimiento, o null si no existe
    static DocHelpHead documento(String id) throws Exception {
        for (DocHelpHead d : documentos()) {
            if ((d.getDocNumber() + d.getDocTerminal() + d.getDocCmov()).equals(id)) {
                return d;
            }
        }
        return null;
    }

    static String clave(String enterprise, String user) throws Exception {
        for (String[] f : leo(Almacen.class.getResourceAsStream("/opus/claves.txt"))) {
            if (f[0].equals(enterprise) && f[1].equals(user)) {
                return f[2];
            }
        }
        return null;
    }

    static List<String[]> leo(OpusParameters params, String archivo) throws Exception {
        File f = new File(params.getPath(), archivo);
        return f.exists() ? leo(f.toURI().toURL().openStream()) : new ArrayList<String[]>();
    }

    //Sigue la numeración de lo que ya hay en el archivo
    static int siguiente(OpusParameters params, String archivo) throws Exception {
        int ultimo = 0;
        for (String[] f : leo(params, archivo)) {
            ultimo = Math.max(ultimo, Integer.parseInt(f[0]));
        }
        return ultimo + 1;
    }

    static void agrego(OpusParameters params, String archivo, List<String> filas) throws Exception {
        File carpeta = new File(params.getPath());
        carpeta.mkdirs();
        Writer w = new OutputStreamWriter(new FileOutputStream(new File(carpeta, archivo), true), StandardCharsets.UTF_8);
        try {
            for (String fila : filas) {
                w.write(fila + "\n");
            }
        } finally {
            w.close();
        }
    }

    private static List<String[]> leo(InputStream in) throws Exception {
        List<String[]> filas = new ArrayList<String[]>();
        BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        try {
            String linea;
            while ((linea = r.readLine()) != null) {
                if (!linea.trim().equals("")) {
                    filas.add(linea.split(";", -1));
                }
            }
        } finally {
            r.close();
        }
        return filas;
    }
}

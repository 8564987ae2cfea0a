/*
 * Builds a downloadable SQL script for one application and sends it in the current JSF response.
 * generarArhivoSQL gets the lines from the DAO and passes them to inicio, which prepares the
 * response headers and calls generarArchivo to write the bytes. Both helpers wrap any failure in
 * IllegalStateException. generarArhivoSQL catches it and records an error message, so callers get
 * no exception. A FacesContext must be current, so calls belong inside a JSF request.
 */
package cr.go.ice.cia.bo.impl;

import com.vvs.bussiness.BussinessObject;

import cr.go.ice.cia.bo.GeneracionArchivoBo;
import cr.go.ice.cia.dao.GeneracionArchivoDao;
import cr.go.ice.cia.web.idioma.Recurso;

import java.util.List;

import javax.faces.context.FacesContext;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;

public class GeneracionArchivoBoImpl extends BussinessObject implements GeneracionArchivoBo {

    private GeneracionArchivoDao generacionArchivoDao;

    public void setGeneracionArchivoDao(GeneracionArchivoDao generacionArchivoDao) {
        this.generacionArchivoDao = generacionArchivoDao;
    }

    public void generarArhivoSQL(Integer aplicacion) {
        try {
            // DAO failures and errors while writing the response both reach the catch below.
            List<String> lista = generacionArchivoDao.generarSQLporAplicacion(aplicacion);
            // The name "datos" makes the attachment file name datos.sql.
            inicio("datos", lista);
        } catch (Exception e) {
            e.printStackTrace();
            // The failure is only recorded through addError with no key, and nothing is thrown, so
            // callers must check the recorded errors.
            this.addError(null, Recurso.rcs.getString("generarArchivo.mensajeFracaso"));
        }
    }

    // Envía la lista como archivo .sql descargable en la respuesta actual
    private void inicio(String nombre, List lista) {
        HttpServletResponse response;
        ServletOutputStream outs;
        try {
            response = (HttpServletResponse) FacesContext.getCurrentInstance().getExternalContext().getResponse();
            // reset clears headers and buffered output already prepared by JSF. On an already
            // committed response it throws IllegalStateException, which reaches generarArhivoSQL.
            response.reset();
            response.setContentType("text/plain");
            response.setHeader("Content-Disposition", new StringBuilder("attachment; filename=\"").
                    append(nombre).append(".sql\"").toString());

            outs = response.getOutputStream();

            outs = generarArchivo(lista, outs);
            outs.flush();
            outs.close();
            // Marking the response complete stops JSF from rendering its view after the file has
            // been written to the already closed stream.
            if (!FacesContext.getCurrentInstance().getResponseComplete()) {
                System.out.println("force responsecomplete");
                FacesContext.getCurrentInstance().responseComplete();
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // Escribe una linea por elemento, cambiando comillas dobles por simples
    private ServletOutputStream generarArchivo(List lista, ServletOutputStream out) {
        StringBuffer sb;
        try {
            // A null or empty list writes no bytes, so the download is an empty file.
            if (lista != null && !lista.isEmpty()) {
                sb = new StringBuffer();
                for (int i = 0; i < lista.size(); i++) {
                    String linea = (String) lista.get(i);
                    if ( linea != null ) {
                            // A line such as a "b" is written as a 'b', and null entries are
                            // skipped.
                            sb.append(linea.replace('"', '\''));
                            sb.append("\n");
                    }
                }
                // getBytes encodes with the platform default charset.
                out.write(sb.toString().getBytes());
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return out;
    }
}

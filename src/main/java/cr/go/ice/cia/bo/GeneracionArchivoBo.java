/*
 * Contract for generating the SQL file of one application, given its id.
 */
package cr.go.ice.cia.bo;

public interface GeneracionArchivoBo{

    public void generarArhivoSQL(Integer aplicacion);

}

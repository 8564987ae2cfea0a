package cr.go.ice.cia.dao;

import java.util.List;

/**
 * Builds SQL text for one application, returned as a list of strings.
 */
public interface GeneracionArchivoDao {
	/**
	 * Genera el SQL de acuerdo a la aplicacion seleccionada
	 * @param idAplicacion
	 * @return lista con el SQL generado
	 */
	public List<String> generarSQLporAplicacion(Integer idAplicacion);
}

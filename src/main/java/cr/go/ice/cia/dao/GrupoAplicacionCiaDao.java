package cr.go.ice.cia.dao;

import cr.go.ice.cia.dominio.AplicacionCia;
import cr.go.ice.cia.dominio.GrupoAplicacionCia;
import cr.go.ice.cia.dominio.GrupoAplicacionCiaId;
import cr.go.ice.cia.dominio.GrupoCia;

import java.util.List;

/**
 * Data access for GrupoAplicacionCia, looked up by the composite GrupoAplicacionCiaId. Both
 * getGrupoUsuariosCia methods return GrupoAplicacionCia rows. getPorAplicacionCia and
 * getPorGrupoCia match on the id of the object given, so that object needs its id set. guardar
 * takes a whole list at once.
 */
public interface GrupoAplicacionCiaDao {
	
	/**
	 * Agrega un grupo de aplicaciones para la cia
	 * @param grupoAplicacionCia
	 */
	public void agregar(GrupoAplicacionCia grupoAplicacionCia);
	
	/**
	 * Modifica un grupo 
	 * @param grupoAplicacionCia
	 */
	public void modificar(GrupoAplicacionCia grupoAplicacionCia);
	
	/**
	 * Elimina un grupo 
	 * @param grupoAplicacionCia
	 */
    public void eliminar(GrupoAplicacionCia grupoAplicacionCia);

	/**
	 * Busca un grupo  que coincida con el id dado
	 * @param id
	 * @return grupoAplicacionCia
	 */
    public GrupoAplicacionCia buscar(GrupoAplicacionCiaId id);
		
	/**
	 * Verifica si existe un grupo
	 * @param grupoAplicacionCia
	 * @return true o false
	 */
	public boolean existe(GrupoAplicacionCia grupoAplicacionCia);
	
	/**
	 * Retorna todas las instancias de grupos de aplicaciones de la CIA
	 * @return Lista con todos los grupos de aplicaciones CIA
	 */
	public List<GrupoAplicacionCia> getGrupoUsuariosCia();
	
	/**
	 * Retorna todas las instancias de grupos aplicaciones de la CIA que coincidan con la instancia dada
	 * @param grupoAplicacionesCia valores del grupo de aplicaciones para el filtro
	 * @return Lista con todos los grupos que coincidan con los valores
	 */
	public List<GrupoAplicacionCia> getGrupoUsuariosCia(GrupoAplicacionCia grupoAplicacionesCia);

	/**
	 * Retorna todas las instancias de grupoAplicacionCia que coincidan con la id de AplicacionCia dada
	 * @param aplicacionCia
	 * @return Lista con todas las grupoAplicacionCia que coincidan con la id de aplicacionCia dada
	 */
	public List<GrupoAplicacionCia> getPorAplicacionCia(AplicacionCia aplicacionCia);
	
	/**
	 * Retorna todas las instancias de grupoAplicacionCia que coincidan con la id de grupoCia dada
	 * @param grupoCia
	 * @return Lista con todas las grupoAplicacionCia que coincidan con la id de grupoCia dada
	 */
	public List<GrupoAplicacionCia> getPorGrupoCia(GrupoCia grupoCia);
	
	/**
	 * Guarda una lista de grupo aplicacion compañia. 
	 * @param lista
	 */
	public void guardar(List <GrupoAplicacionCia> lista);
}

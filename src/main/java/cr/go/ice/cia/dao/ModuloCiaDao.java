package cr.go.ice.cia.dao;

import cr.go.ice.cia.dominio.AplicacionCia;
import cr.go.ice.cia.dominio.ModuloCia;
import cr.go.ice.cia.dominio.ModuloCiaId;

import java.util.List;

/**
 * Data access for ModuloCia. agregar is overloaded for one module and for a list. buscar is
 * overloaded for a ModuloCiaId and for a String url. Overloads are chosen by the static
 * argument type, so a bare null passed to buscar needs a cast. getPorAplicacionCia lists the
 * modules of one application.
 */
public interface ModuloCiaDao {
	
	/**
	 * Agrega un modulo
	 * @param moduloCia
	 */
	public void agregar(ModuloCia moduloCia);

	/**
	 * Agrega una lista de modulos
	 * @param moduloCiaList
	 */
	public void agregar(List<ModuloCia> moduloCiaList);
	
	/**
	 * Modifica un modulo
	 * @param moduloCia
	 */
	public void modificar(ModuloCia moduloCia);
	
	/**
	 * Elimina un modulo 
	 * @param moduloCia
	 */
    public void eliminar(ModuloCia moduloCia);

	/**
	 * Busca un modulo
	 * @param id
	 * @return moduloCia
	 */
    public ModuloCia buscar(ModuloCiaId id);
    
    /**
	 * Busca un modulo
	 * @param url
	 * @return moduloCia
	 */
    public ModuloCia buscar(String url);

    /**
	 * Verifica si existe una modulo
	 * @param moduloCia
	 * @return true o false
	 */
	public boolean existe(ModuloCia moduloCia);
	
	/**
	 * Retorna todas las instancias de ModuloCia
	 * @return Lista con todos los ModuloCia
	 */
	public List<ModuloCia> getModulosCia();
	
	/**
	 * Retorna todas las instancias de ModuloCia que coincidan con la instancia dada
	 * @param moduloCia
	 * @return Lista con todos los modulosCia qie coincidan con la instancia dada
	 */
	public List<ModuloCia> getModulosCia(ModuloCia moduloCia);
	
	/**
	 * Retorna todas los moduloCia que coincidan con la aplicacionCia dada
	 * @param aplicacionCia
	 * @return moduloCiaList
	 */
	public List<ModuloCia> getPorAplicacionCia(AplicacionCia aplicacionCia);
	
	
}

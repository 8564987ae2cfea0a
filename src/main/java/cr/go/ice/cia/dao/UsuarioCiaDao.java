package cr.go.ice.cia.dao;

import cr.go.ice.cia.dominio.UsuarioCia;

import java.util.List;

/**
 * Data access for UsuarioCia. buscar and existe take the whole entity instead of an id.
 * UsuarioCiaBoImpl.modificar runs existeCedula and existeUsuario after existe, and a true from
 * either blocks the update. buscarPorNombre returns a list, since several users can match one
 * name.
 */
public interface UsuarioCiaDao {
	/**
	 * Agrega un usuario CIA
	 * @param usuarioCia
	 */
	public void agregar(UsuarioCia usuarioCia);
	
	/**
	 * Modifica un usuario CIA
	 * @param usuarioCia
	 */
	public void modificar(UsuarioCia usuarioCia);
	
	/**
	 * Elimina un usuario CIA
	 * @param usuarioCia
	 */
    public void eliminar(UsuarioCia usuarioCia);

	/**
	 * Busca un usuario CIA
	 * @param usuarioCia
	 * @return usuarioCia
	 */
    public UsuarioCia buscar(UsuarioCia usuarioCia);
		
	/**
	 * Verifica si existe un usuario CIA
	 * @param usuarioCia
	 * @return true o false
	 */
	public boolean existe(UsuarioCia usuarioCia);
	
	/**
	 * Verifica si existe la cedula del usuario CIA
	 * @param usuarioCia
	 * @return true o false
	 */
	public boolean existeCedula(UsuarioCia usuarioCia);
	
	/**
	 * Verifica si existe el usuario del usuario CIA
	 * @param usuarioCia
	 * @return true o false
	 */
	public boolean existeUsuario(UsuarioCia usuarioCia);
	
	/**
	 * Retorna todas las instancias de usuario CIA
	 * @return Lista con todos los usuarios CIA
	 */
	public List<UsuarioCia> getUsuariosCia();
	
	/**
	 * Retorna todas las instancias de usuario CIA que coincidan con la instancia dada
	 * @param usuarioCia
	 * @return Lista con todos los usuariosCia qie coincidan con la instancia dada
	 */
	public List<UsuarioCia> getUsuariosCia(UsuarioCia usuarioCia);
	
	/**
	 * Busca usuarios que coinciden con el nombre dado
	 * @param nombre
	 * @return lista de usuarios que coincidan
	 */
	public List<UsuarioCia> buscarPorNombre(String nombre);

}

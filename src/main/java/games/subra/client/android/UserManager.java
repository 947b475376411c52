package games.subra.client.android;

import java.util.List;

/**
 * Store of Channel entries addressed both by integer id and by name, so an implementation has to
 * keep both keys in step on every add and remove.
 */
public interface UserManager
{
	/**
	 * @return the number of Users in this UserManager
	 */
	int size();
	
	/**
	 * Checks if a User with the specified id is in this UserManager
	 * @param id a User id
	 * @return true if a User with the given id is found; false otherwise
	 */
	boolean containsId(int id);
	
	/**
	 * Checks if a specific User is in this UserManager
	 * @param user a User 
	 * @return true if the given User is found; false otherwise
	 */
	boolean contains(Channel user);
	
	/**
	 * Checks if a User with the specified name is in this UserManager
	 * @param name a name of a User
	 * @return true if a User with the given name is present; false otherwise
	 */
	boolean containsName(String name);
	
	/**
	 * gets a User by id
	 * @param id a User id
	 * @return the User or <code>null</code> if ID not found
	 */
	Channel getById(int id);
	
	/**
	 * @param name the name of the User to retrieve
	 * @return the User or <code>null</code> if not found
	 */
	Channel getByName(String name);
	
	/**
	 * @return all known Users
	 */
	List<Channel> getAll();
	
	/**
	 * adds the given User
	 * @param user the User to add
	 */
	void add(Channel user);
	
	/**
	 * @return the Connection
	 */
	Connection getContext();
	
	/**
	 * removes the User with the given id
	 * @param id a User id
	 */
	void removeById(int id);
	
	/**
	 * removes the User
	 * @param user the User to remove
	 */
	void remove(Channel user);
	
	/**
	 * removes all Users from this UserManager
	 */
	void clear();
}

package games.subra.client.android;

import java.util.Date;
import java.util.List;

/**
 * Most operations come in two forms, one taking a Contact and one taking a String key, e.g. remove
 * and removeById.
 */
public interface ContactDao {

    List<ChatMessage> findMessages(Contact contact, Date from);

    void insert(Contact contact);

    /**
     * selected is an int here, while Contact keeps it as a boolean.
     */
    void updateStats(Contact contact, int count, int selected);

    void updateAvatar(Contact contact, String url);

    void delete(Object obj);

    boolean exists(String number);

    Contact findById(String number);

    void update(Contact contact);

    void forget(Object obj);

    Contact findByName(String value);

    List<Contact> getAll();

    void save(Contact contact);

    List<Contact> getFavorites();

    void remove(Contact contact);

    void removeById(String number);

    List<UserInfo> getUsers();

    void archive(Contact contact);

    void archiveById(String number);

    int countAll();

    void touch(Contact contact);

    void touchById(String number);

    int count();

    void purge(String number);
}

package app.db.dao;

import java.util.List;

/**
 * Deletes nonumber rows by contact id. The other statements are reached through the
 * implementation's public fields.
 */
public interface NoNumberDao {
    void deleteNoNumberContactsById(List<Long> contactIds);
}

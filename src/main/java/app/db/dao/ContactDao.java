package app.db.dao;

import java.util.List;

/**
 * Deletes stored contacts by id. The other statements are reached through the implementation's
 * public fields.
 */
public interface ContactDao {
    void deleteByIds(List<Long> ids);

    void deleteNoNumberContactsById(List<Long> ids);
}

package app.db.dao;

import java.util.List;

/**
 * Deletes noname rows by row id. The other statements are reached through the implementation's
 * public fields.
 */
public interface NoNameDao {
    void deleteByIds(List<Long> ids);
}

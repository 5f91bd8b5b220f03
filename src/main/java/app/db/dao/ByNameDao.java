/*
 * Declares no methods, so any class may implement it without adding members.
 */
package app.db.dao;

public interface ByNameDao {
}

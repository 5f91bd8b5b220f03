package app.db.dao;

/**
 * Callback handed a db handle.
 */
public final class DatabaseCallback extends r.x.f.b {
    @Override // r.x.f.b
    public void a(r.z.a.b db) {
        // Nothing beyond this argument call runs in the override.
        y.m.c.h.f(db, "db");
    }
}

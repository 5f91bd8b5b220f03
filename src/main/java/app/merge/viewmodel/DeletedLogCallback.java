package app.merge.viewmodel;

public final class DeletedLogCallback extends y.m.c.i implements y.m.b.l<Boolean, y.h> {
    /**
     * This class holds no state, so one shared instance serves every update task.
     */
    public static final DeletedLogCallback INSTANCE = new DeletedLogCallback();

    public DeletedLogCallback() {
        super(1);
    }

    @Override
    public y.h d(Boolean deleted) {
        // message is built but not written anywhere
        String str = "Dana Test mergeContact deleted: " + deleted.booleanValue();
        return y.h.a;
    }
}

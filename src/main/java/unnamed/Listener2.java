package unnamed;

public interface Listener2 {

    void onEvent(Result2 result);

    /** An implementation that ignores events and returns no label. */
    Listener2 EMPTY =
            new Listener2() {
                @Override
                public void onEvent(Result2 result) {}

                @Override
                public String getLabel(final BaseNode node) {
                    // Null means no label, so callers of getLabel must accept it.
                    return null;
                }
            };

    String getLabel(BaseNode node);
}

package unnamed;

public interface StateSource extends Component  {
    /**
     * Invoked when the state changes.
     */
    interface Callback {
        void onChanged(boolean state);
    }
}

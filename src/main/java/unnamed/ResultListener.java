/*
 * Callback interface whose one method receives a ResultData result.
 */
package unnamed;

public interface ResultListener {
    void onResult(ResultData result);
}

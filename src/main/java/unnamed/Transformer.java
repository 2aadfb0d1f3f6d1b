/*
 * Single-method contract mapping one KeyParams to another.
 */
package unnamed;

public interface Transformer {
    KeyParams transform(KeyParams keyParams);
}

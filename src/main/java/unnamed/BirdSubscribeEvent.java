package unnamed;

/**
 * The bird library subscription is to be bought.
 */
public class BirdSubscribeEvent {
}

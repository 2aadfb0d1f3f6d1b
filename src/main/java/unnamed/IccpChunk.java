/*
 * Chunk type whose constant is "ICCP" converted by fourCcToInt.
 */
package unnamed;

public class IccpChunk extends Chunk {

    public static final int iccpFourCc = fourCcToInt("ICCP");
}

/*
 * Implements a Rule for a delimiter that uses the same character to open and to close. The weight
 * is 1 when prioritize is set and 2 otherwise. canStart and allowsBoundary each pass one of their
 * flags straight through. applyRule wraps a segment in a single or a spaced segment, depending on
 * the bracket count. calcCost scores how well a token pairs with the token that ended the previous
 * node.
 */
package unnamed;

public abstract class AbstractBracketRule implements Rule {

    public final char symbol;
    public final int weight;

    public AbstractBracketRule(char symbol, boolean prioritize) {
        this.symbol = symbol;
        weight = prioritize ? 1 : 2;
    }

    @Override
    public char getSymbol() {
        return symbol;
    }

    @Override
    public int getWeight() {
        return weight;
    }

    @Override
    public char getEndSymbol() {
        // The closing character is the opening one, so a pair is always the same symbol on both
        // sides.
        return symbol;
    }

    @Override
    public boolean canStart(String influencingText, String bidiEmbeddedText, boolean previousAllowsLeftSpace, 
            boolean previousAllowsRightSpaceMerge, boolean nextAllowsLeftSpaceMerge, boolean nextAllowsLeftSpace, 
            boolean previousAllowsRightSpace, boolean nextAllowsLessOptimal) {
        return previousAllowsRightSpaceMerge;
    }

    @Override
    public boolean allowsBoundary(String influencingText, String bidiEmbeddedText, boolean previousAllowsLeftSpace, 
            boolean previousAllowsRightSpaceMerge, boolean nextAllowsLeftSpaceMerge, boolean nextAllowsLeftSpace, 
            boolean previousAllowsRightSpace, boolean nextAllowsLessOptimal) {
        return previousAllowsLeftSpace;
    }

    @Override
    public void applyRule(Segment segmentThis, Segment segmentWithCursor, int countBrackets) {
        // One bracket gives a SingleSegment and more give a SpacedSegment. The opening comes from
        // segmentThis and the closing from segmentWithCursor, each taken for the same count.
        segmentThis.wrap(countBrackets == 1
                ? new SingleSegment(segmentThis.getOpening(countBrackets), Text.EMPTY, segmentWithCursor.getClosing(countBrackets))
                : new SpacedSegment(segmentThis.getOpening(countBrackets), Text.EMPTY, segmentWithCursor.getClosing(countBrackets)), segmentWithCursor);
    }

    @Override
    public BaseNode createMatch(RulesContext rulesContext, Token tokenToBeMatched) {
        return null;
    }

    @Override
    public int calcCost(Token previousNodeAcceptedTokenEnd, Token tokenToBeMatched) {
        // Pairing is free when either end can act as a delimiter and the two lengths add up to a
        // multiple of 3. For example, lengths 2 and 4 give 6, so the cost is 0.
        if ((previousNodeAcceptedTokenEnd.canOpen() || tokenToBeMatched.canClose())
                && (previousNodeAcceptedTokenEnd.length() + tokenToBeMatched.length()) % 3 == 0) {
            return 0;
        }

        int costAlmostEven = weight;
        // When both runs are at least 3 long, an even matched length costs 2 and an odd one costs
        // the weight. For example, 3 and 4 give 2, while 3 and 5 give 1 or 2.
        if (previousNodeAcceptedTokenEnd.length() >= 3 && tokenToBeMatched.length() >= 3) {
            if (tokenToBeMatched.length() % 2 == 0) {
                return 2;
            }
            return costAlmostEven;
        }
        // Otherwise the shorter length is the cost. For example, lengths 1 and 5 cost 1.
        return StringUtils.minimum(tokenToBeMatched.length(), previousNodeAcceptedTokenEnd.length());
    }

    @Override
    public boolean isTransparent() {
        return false;
    }
}

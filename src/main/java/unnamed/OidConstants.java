/*
 * Declares a fixed tree of g4 constants rooted at the dotted string "1.3.6.1.4.1.22554", each
 * child made by calling m on its parent with a dotted suffix.
 */
package unnamed;

public interface OidConstants {

    g4 enterpriseArc = new g4("1.3.6.1.4.1.22554");

    /**
     * Interface fields initialize in textual order, so a parent must be declared above its
     * children; a qualified reference to a later field would read null here.
     */
    g4 arc1 = OidConstants.enterpriseArc.m("1");
    g4 arc1Sub1 = OidConstants.arc1.m("1");
    g4 arc1Sub2 = OidConstants.arc1.m("2.1");
    g4 arc1Sub3 = OidConstants.arc1.m("2.2");
    g4 arc1Sub4 = OidConstants.arc1.m("2.3");
    g4 arc1Sub5 = OidConstants.arc1.m("2.4");
    g4 arc1Sub1Item1 = OidConstants.arc1Sub1.m("1");
    g4 arc1Sub1Item2 = OidConstants.arc1Sub1.m("2");
    g4 arc1Sub2Item1 = OidConstants.arc1Sub2.m("1");
    g4 arc1Sub2Item2 = OidConstants.arc1Sub2.m("2");
    g4 arc1Sub1Item2Leaf2 = OidConstants.arc1Sub1Item2.m("1.2");
    g4 arc1Sub1Item2Leaf22 = OidConstants.arc1Sub1Item2.m("1.22");
    g4 arc1Sub1Item2Leaf42 = OidConstants.arc1Sub1Item2.m("1.42");
    g4 arc1Sub2Item2Leaf2 = OidConstants.arc1Sub2Item2.m("1.2");
    g4 arc1Sub2Item2Leaf22 = OidConstants.arc1Sub2Item2.m("1.22");
    g4 arc1Sub2Item2Leaf42 = OidConstants.arc1Sub2Item2.m("1.42");

    g4 arc2 = OidConstants.enterpriseArc.m("2");
    /**
     * The names do not follow the numbering: arc4 is child "1" of arc2, and arc5 below is child
     * "3" of the root.
     */
    g4 arc4 = OidConstants.arc2.m("1");
    g4 arc4Item4Sub1 = OidConstants.arc4.m("1");
    g4 arc4Item4Sub2 = OidConstants.arc4.m("2");
    g4 arc4Item4Sub3 = OidConstants.arc4.m("3");
    g4 arc2Sub2 = OidConstants.arc2.m("2");
    g4 arc2Sub2Item1 = OidConstants.arc2Sub2.m("1");
    g4 arc2Sub2Item2 = OidConstants.arc2Sub2.m("2");
    g4 arc2Sub2Item3 = OidConstants.arc2Sub2.m("3");
    g4 arc2Sub2Item4 = OidConstants.arc2Sub2.m("4");
    g4 arc3 = OidConstants.arc2.m("3");
    g4 arc3Sub1 = OidConstants.arc3.m("1");
    g4 arc3Sub2 = OidConstants.arc3.m("2");
    g4 arc3Sub3 = OidConstants.arc3.m("3");
    g4 arc3Sub4 = OidConstants.arc3.m("4");

    g4 arc5 = OidConstants.enterpriseArc.m("3");
    g4 arc5Item1 = OidConstants.arc5.m("1");
}

/*
 * An XPath test comparing an expression with an integer using ">". Visitors receive it by double
 * dispatch, and its display string uses ">".
 */
package unnamed;

import com.hp.hpl.sparta.xpath.XPathException;

public class XPathGreaterThan
    extends NumericElement
{
    public XPathGreaterThan(String lhsXPath, int rhsNumber)
    {
        super(lhsXPath, rhsNumber);
    }

    @Override
    public void accept(XPathVisitor visitor) throws XPathException
    {
        visitor.visit(this);
    }

    @Override
    public String toString()
    {
        return toDisplayString(">");
    }
}

/*
 * XPath predicate comparing an attribute for inequality. It dispatches to visitNotEqual and
 * renders itself with the "!=" operator through describe.
 */
package unnamed;

import com.hp.hpl.sparta.xpath.XPathException;

public class NotEqualExpression extends AttributeCompareExpression
{
    public NotEqualExpression(String name, String value)
    {
        super(name, value);
    }

    @Override
    public void accept(XPathVisitor visitor) throws XPathException
    {
        visitor.visitNotEqual(this);
    }


    @Override
    public String toString()
    {
        return describe("!=");
    }
}

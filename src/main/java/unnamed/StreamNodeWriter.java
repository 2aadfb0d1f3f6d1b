/*
 * An Asn1Writer over an output stream that serves as its own writer and generator. It encodes a
 * node by converting it to primitive form, normalizing it and encoding into itself, and it reports
 * a null node through Checks2.fail.
 */
package unnamed;

import java.io.OutputStream;

public class StreamNodeWriter
    extends Asn1Writer
{
    public StreamNodeWriter(OutputStream out)
    {
        super(out);
    }

    @Override
    public Asn1Writer getWriter() {
        return this;
    }

    @Override
    public Asn1Writer getGenerator() {
        return this;
    }

    @Override
    public void writeNode( Node x) {
        if(x != null) {
            x.toPrimitive().normalize().encodeTo(this);
        } else {
        Checks2.fail("null object detected");
        }

    }
}

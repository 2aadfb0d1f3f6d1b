/*
 * Encodes a version and three parallel int arrays as an ASN.1 structure. Each array becomes its
 * own sequence of integers, and the outer sequence holds the version followed by the prime,
 * exponent and coefficient sequences, in that order.
 */
package unnamed;

import java.math.BigInteger;

public class ArrayStructureEncoder extends EncoderFactory {
   public static final BigInteger ZERO = BigInteger.valueOf(0L);
   public int[] coefficientArray;
   public int[] exponentArray;
   public int[] primeArray;
   public int version;

   @Override
   public Asn1Object toAsn1Primitive() {
      EncoderChain primes = new EncoderChain();
      EncoderChain exponents = new EncoderChain();
      EncoderChain coefficients = new EncoderChain();

      // The length of primeArray sets the count, so exponentArray and coefficientArray need at
      // least as many entries or indexing throws; for example, primes {3, 5} give two elements in
      // each of the three chains.
      for(int index = 0; index < this.primeArray.length; ++index) {
         primes.add(new IntegerValue(this.primeArray[index]));
         exponents.add(new IntegerValue(this.exponentArray[index]));
         coefficients.add(new IntegerValue(this.coefficientArray[index]));
      }

      EncoderChain structure = new EncoderChain();
      structure.add(new IntegerValue(this.version));
      structure.add(new SequenceValue(primes));
      structure.add(new SequenceValue(exponents));
      structure.add(new SequenceValue(coefficients));

      return new SequenceValue(structure);
   }
}

/*
 * Matrix contract with raw data access, entry reads and writes, products, powers, transposition,
 * vector application and visitor traversal.
 */
package unnamed;

import org.apache.commons.math3.linear.RealVector;

public interface ExtendedRealMatrix extends BaseMatrix {
   double[][] getData();

   double getEntry(int row, int column);

   ExtendedRealMatrix multiply(ExtendedRealMatrix matrix);

   RealVector operate(RealVector vector);

   ExtendedRealMatrix power(int exponent);

   void setEntry(int row, int column, double value);

   ExtendedRealMatrix transpose();

   double walkInOptimizedOrder(MatrixEntryVisitor visitor);
}

/*
 * Factors a symmetric positive-definite matrix as A = Rᵀ·R, with the upper-triangular R kept in
 * factorData, and solves systems with it. The constructor checks squareness and symmetry while
 * zeroing the lower triangle, then factors row by row in place. createSolver passes that same
 * array to CholeskySolver, which runs a forward substitution and then a backward one.
 */
package unnamed;

import org.apache.commons.math3.exception.DimensionMismatchException;
import org.apache.commons.math3.linear.ArrayRealVector;
import org.apache.commons.math3.linear.NonPositiveDefiniteMatrixException;
import org.apache.commons.math3.linear.NonSquareMatrixException;
import org.apache.commons.math3.linear.NonSymmetricMatrixException;
import org.apache.commons.math3.linear.RealVector;

public class CholeskyFactorization {
   public double[][] factorData;
   public ExtendedRealMatrix cachedSquareRoot;
   public ExtendedRealMatrix cachedInverse;

   public CholeskyFactorization(ExtendedRealMatrix matrix, double relativeSymmetryThreshold, double absolutePositivityThreshold) {

      if (!matrix.isSquare()) {
         throw new NonSquareMatrixException(matrix.getRowDimension(), matrix.getColumnDimension());
      } else {
         int order = matrix.getRowDimension();
         this.factorData = matrix.getData();
         this.cachedInverse = null;
         this.cachedSquareRoot = null;
         int row = 0;

         int next;
         for(; row < order; row = next) {
            double[] rowData = this.factorData[row];
            next = row + 1;

            // A pair above and below the diagonal is rejected if it differs by more than
            // relativeSymmetryThreshold times the larger magnitude; 2 and 2.0001 with threshold
            // 1e-3 differ by 1e-4, under 0.002, so they pass.
            for(int column = next; column < order; ++column) {
               double[] columnData = this.factorData[column];
               double upper = rowData[column];
               double lower = columnData[row];
               double absUpper = MathUtils.abs(upper);
               double absLower = MathUtils.abs(lower);
               double larger = MathUtils.max(absUpper, absLower);
               if (MathUtils.abs(upper - lower) > relativeSymmetryThreshold * larger) {
                  throw new NonSymmetricMatrixException(row, column, relativeSymmetryThreshold);
               }

               // After the check the lower entry is cleared, so only the upper triangle reaches
               // the factorization loop.
               columnData[row] = 0.0D;
            }
         }

         for(row = 0; row < order; ++row) {
            double diagonal = this.factorData[row][row];
            // The pivot, after the updates from earlier rows, must exceed
            // absolutePositivityThreshold, or the matrix is rejected as not positive definite.
            if (diagonal <= absolutePositivityThreshold) {
               throw new NonPositiveDefiniteMatrixException(this.factorData[row][row], row, absolutePositivityThreshold);
            }

            this.factorData[row][row] = MathUtils.sqrt(diagonal);
            double inverse = 1.0D / this.factorData[row][row];

            // Columns are scaled from the right end downward, so every entry [row][column] with
            // column ≥ next is already divided by the pivot when it is used. Example:
            // [[4,2],[2,3]] gives pivot 2, then 2→1, then [1][1] = 3 − 1·1 = 2, so R =
            // [[2,1],[0,√2]].
            for(next = order - 1; next > row; --next) {
               this.factorData[row][next] *= inverse;
               double[] lowerRow = this.factorData[next];

               for(int column = next; column < order; ++column) {
                  lowerRow[column] -= this.factorData[row][next] * this.factorData[row][column];
               }
            }
         }

      }
   }

   public LinearSolver createSolver() {
      return new CholeskySolver(this.factorData);
   }

   public static class CholeskySolver implements LinearSolver {
      public final double[][] factor;

      public CholeskySolver(double[][] factor) {
         this.factor = factor;
      }

      @Override
      public RealVector solve(RealVector vector) {
         int size = this.factor.length;
         if (vector.getDimension() != size) {
            throw new DimensionMismatchException(vector.getDimension(), size);
         } else {
            // toArray gives a working copy, so the caller's vector is not changed.
            double[] values = vector.toArray();

            // The forward pass solves Rᵀ·y = b, reading each row of R as a column of Rᵀ.
            for(int row = 0; row < size; ++row) {
               double[] rowData = this.factor[row];
               values[row] /= rowData[row];
               double current = values[row];

               for(int column = row + 1; column < size; ++column) {
                  values[column] -= current * rowData[column];
               }
            }

            // The backward pass solves R·x = y from the last row up; with R = [[2,1],[0,√2]] and b
            // = [6,5], the forward pass gives [3,√2] and this pass gives [1,1].
            for(int row = size - 1; row >= 0; --row) {
               values[row] /= this.factor[row][row];
               double current = values[row];

               for(int column = 0; column < row; ++column) {
                  values[column] -= current * this.factor[column][row];
               }
            }

            return new ArrayRealVector(values, false);
         }
      }
   }
}

/*
 * Holds an array of values and rows of derivatives over one field. Both are copied at
 * construction, so later changes to the caller's arrays do not reach this object, and the getters
 * also return copies.
 */
package unnamed;

import org.apache.commons.math3.util.MathArrays;

public abstract class FieldDerivatives {
   public final FieldNumber field;
   public final FieldNumber[] values;
   public final FieldNumber[][] derivatives;

   public FieldDerivatives(FieldNumber field, FieldNumber[] values, FieldNumber[][] derivatives) {
      this.field = field;
      this.values = (FieldNumber[])values.clone();
      this.derivatives = this.copyMatrix(field.getField(), derivatives);
   }

   public FieldNumber[][] copyMatrix(NumberField parmField, FieldNumber[][] matrix) {
      if (matrix == null) {
         return null;
      } else {
         // A negative column count makes buildArray leave every row null. Each row is then filled
         // with a clone, so the elements are shared but the arrays are not.
         FieldNumber[][] copy = (FieldNumber[][])MathArrays.buildArray(parmField, matrix.length, -1);

         for(int i = 0; i < matrix.length; ++i) {
            copy[i] = (FieldNumber[])matrix[i].clone();
         }

         return copy;
      }
   }

   public FieldNumber[] getDerivative(int n) {
      // Index 0 gives the values and n gives derivatives[n - 1]; for example, getDerivative(2)
      // copies derivatives[1]. An n past the last row throws, and any n > 0 throws
      // NullPointerException when derivatives is null.
      return (FieldNumber[])(n == 0 ? this.values.clone() : this.derivatives[n - 1].clone());
   }

   public FieldNumber[] getValues() {
      return (FieldNumber[])this.values.clone();
   }

   public FieldNumber getField() {
      return this.field;
   }
}

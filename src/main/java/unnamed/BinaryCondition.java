/*
 * Combines two QueryFilter objects on one QueryBuilder. apply runs cond1, reads builder.I(), runs
 * cond2, reads builder.I() again, and passes both readings to the subclass's combine. OrCondition
 * hands them to builder.H and AndCondition hands them to builder.J.
 */
package unnamed;

import io.objectbox.query.QueryBuilder;

public abstract class BinaryCondition extends QueryFilter {
  public final QueryFilter cond1;
  public final QueryFilter cond2;

  public BinaryCondition(QueryFilter condition1, QueryFilter condition2) {
    this.cond1 = condition1;
    this.cond2 = condition2;
  }

  @Override
  public void apply(QueryBuilder builder) {
    cond1.apply(builder);
    // This reading sits between the two applies, so start reflects the builder after cond1 only;
    // moving it would give combine a different pair.
    long startCount = builder.I();

    cond2.apply(builder);
    long endCount = builder.I();

    combine(builder, startCount, endCount);
  }

  /**
   * Called once per apply, after both conditions have run, with the two readings in the order they
   * were taken.
   */
  public abstract void combine(QueryBuilder builder, long start, long end);

  public static class OrCondition extends BinaryCondition {
    public OrCondition(QueryFilter condition1, QueryFilter condition2) {
      super(condition1, condition2);
    }

    @Override
    public void combine(QueryBuilder builder, long start, long end) {
      builder.H(start, end);
    }
  }

  public static class AndCondition extends BinaryCondition {
    public AndCondition(QueryFilter condition1, QueryFilter condition2) {
      super(condition1, condition2);
    }

    @Override
    public void combine(QueryBuilder builder, long start, long end) {
      builder.J(start, end);
    }
  }
}

package unnamed;

/**
 * The deadline of the unused cloud coupon; empty when there is none.
 */
public class CouponDeadlineEvent {
    public final String deadline;

    public CouponDeadlineEvent(String deadline) {
        this.deadline = deadline;
    }
}

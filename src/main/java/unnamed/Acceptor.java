package unnamed;

// Interface with single method accept(Visitor visitor) -> void
public interface Acceptor {
    void accept(Visitor visitor);
}

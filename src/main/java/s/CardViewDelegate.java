package s;

/**
 * androidx.cardview's CardViewDelegate (package-private there): the card a CardViewOps works on.
 * CardViewApi21Impl reaches the card through CardViewHost, which implements this.
 */
public interface CardViewDelegate {
}

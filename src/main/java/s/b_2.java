package s;

/**
 * androidx.cardview's CardViewDelegate (package-private there): the card a CardViewOps works on.
 * a_2 reaches the card through CardViewHost, which implements this.
 */
public interface b_2 {
}

/*
 * A tree node whose getColor is always RED, so BaseNode's copy builds one whenever red is asked
 * for.
 */
package tree;

/** A red node (its link from the parent is red). */
public final class RedNode<K, V> extends BaseNode<K, V> {
    public RedNode(K key, V value, Node<K, V> left, Node<K, V> right) {
        super(key, value, left, right);
    }

    @Override
    public Color getColor() {
        return Color.RED;
    }
}

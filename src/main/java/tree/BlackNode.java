/*
 * A tree node whose getColor is always BLACK; everything else comes from BaseNode.
 */
package tree;

/** A black node. */
public final class BlackNode<K, V> extends BaseNode<K, V> {
    public BlackNode(K key, V value, Node<K, V> left, Node<K, V> right) {
        super(key, value, left, right);
    }

    @Override
    public Color getColor() {
        return Color.BLACK;
    }
}

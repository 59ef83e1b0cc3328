/*
 * Stands for every empty subtree with one shared instance, which answers as a black node of size
 * zero with no key or value.
 */
package tree;

import java.util.Comparator;

/** The empty tree (every leaf). */
public final class EmptyNode<K, V> implements Node<K, V> {
    /**
     * Raw, so the one instance serves every key and value type; users cast it unchecked.
     */
    @SuppressWarnings("rawtypes")
    public static final EmptyNode INSTANCE = new EmptyNode();

    private EmptyNode() {
    }

    @Override
    public Node<K, V> copy(Color color, Node<K, V> left, Node<K, V> right) {
        return this;
    }

    @Override
    public Node<K, V> insert(K key, V value, Comparator<K> comparator) {
        // A new key always enters the tree as a red leaf, which the callers' fixUp then
        // rebalances.
        return new RedNode<>(key, value, null, null);
    }

    @Override
    public Node<K, V> remove(K key, Comparator<K> comparator) {
        return this;
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public boolean isRed() {
        return false;
    }

    @Override
    public K getKey() {
        return null;
    }

    @Override
    public V getValue() {
        return null;
    }

    @Override
    public Node<K, V> getLeft() {
        // Returning itself lets a caller look two levels down past a leaf without null checks.
        return this;
    }

    @Override
    public Node<K, V> getRight() {
        return this;
    }

    @Override
    public Node<K, V> getMin() {
        return this;
    }

    @Override
    public Node<K, V> getMax() {
        return this;
    }

    @Override
    public int size() {
        return 0;
    }
}

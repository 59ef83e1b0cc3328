/*
 * Declares what the tree code needs of a node, implemented by BaseNode for real nodes and by
 * EmptyNode for empty subtrees; insert and remove return the root of the changed subtree.
 */
package tree;

import java.util.Comparator;

/** A node of a left-leaning red-black tree; nodes are immutable, changes return new nodes. */
public interface Node<K, V> {
    enum Color { RED, BLACK }

    /** This node with the given color and children; a null argument keeps what this node has. */
    Node<K, V> copy(Color color, Node<K, V> left, Node<K, V> right);

    Node<K, V> insert(K key, V value, Comparator<K> comparator);

    Node<K, V> remove(K key, Comparator<K> comparator);

    boolean isEmpty();

    boolean isRed();

    K getKey();

    V getValue();

    Node<K, V> getLeft();

    Node<K, V> getRight();

    Node<K, V> getMin();

    Node<K, V> getMax();

    int size();
}

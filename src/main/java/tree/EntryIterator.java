/*
 * Walks a tree in key order with an explicit stack of the nodes still to visit, whose top is
 * always the next smallest.
 */
package tree;

import java.util.AbstractMap;
import java.util.ArrayDeque;
import java.util.Comparator;
import java.util.Deque;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

/** In-order walk over a tree's entries, from the first key not below startKey (all when null). */
public final class EntryIterator<K, V> implements Iterator<Map.Entry<K, V>> {
    private final Deque<Node<K, V>> stack = new ArrayDeque<>();

    public EntryIterator(Node<K, V> root, K startKey, Comparator<K> comparator) {
        Node<K, V> node = root;
        while (!node.isEmpty()) {
            // A null startKey counts as below every key, so the whole left spine is pushed and the
            // walk starts at the minimum.
            int cmp = startKey == null ? -1 : comparator.compare(startKey, node.getKey());
            if (cmp <= 0) {
                // Nodes not below startKey are kept, and going right skips the smaller ones.
                // Example: with root 5, left 3, right 8 and startKey 4, only 5 is left on the
                // stack.
                stack.push(node);
                if (cmp == 0) {
                    break;
                }
                node = node.getLeft();
            } else {
                node = node.getRight();
            }
        }
    }

    @Override
    public boolean hasNext() {
        return !stack.isEmpty();
    }

    @Override
    public Map.Entry<K, V> next() {
        if (stack.isEmpty()) {
            throw new NoSuchElementException();
        }
        Node<K, V> node = stack.pop();
        // After a node comes its right subtree's left spine, so that subtree's smallest key is
        // returned next.
        for (Node<K, V> n = node.getRight(); !n.isEmpty(); n = n.getLeft()) {
            stack.push(n);
        }
        return new AbstractMap.SimpleImmutableEntry<>(node.getKey(), node.getValue());
    }
}

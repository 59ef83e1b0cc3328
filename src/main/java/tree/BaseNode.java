/*
 * Implements a persistent left-leaning red-black tree node. Every change builds new nodes through
 * copy, which picks RedNode or BlackNode by colour, and leaves existing nodes as they were,
 * setLeft apart. insert and remove recurse down and call fixUp on the way back to restore the
 * shape. Before entering a child that is black with a black left child, remove borrows a red link
 * with moveRedLeft or moveRedRight. The rotations and colorFlip are the only steps that change the
 * shape.
 */
package tree;

import java.util.Comparator;

/**
 * A node holding a key and value: insert and remove keep the tree a left-leaning red-black tree
 * (Sedgewick), copying the nodes on the path they change.
 */
public abstract class BaseNode<K, V> implements Node<K, V> {
    public final K key;
    public final V value;
    public Node<K, V> left;
    public final Node<K, V> right;
    private int size = -1;

    @SuppressWarnings("unchecked")
    public BaseNode(K key, V value, Node<K, V> left, Node<K, V> right) {
        this.key = key;
        this.value = value;
        // Missing children become the shared EmptyNode, so no child is ever null and calls like
        // left.getLeft().isRed() need no null checks.
        this.left = left == null ? EmptyNode.INSTANCE : left;
        this.right = right == null ? EmptyNode.INSTANCE : right;
    }

    public abstract Color getColor();

    /** Only while a tree is being built. */
    public void setLeft(Node<K, V> left) {
        this.left = left;
        // The cached size counted the old left subtree, so it is reset to be recounted.
        size = -1;
    }

    @Override
    public Node<K, V> copy(Color color, Node<K, V> left, Node<K, V> right) {
        return copy(null, null, color, left, right);
    }

    private BaseNode<K, V> copy(K key, V value, Color color, Node<K, V> left, Node<K, V> right) {
        K k = key == null ? this.key : key;
        // The value follows the key test, so a new value is taken only together with a new key;
        // insert's equal case passes both.
        V v = key == null ? this.value : value;
        Node<K, V> l = left == null ? this.left : left;
        Node<K, V> r = right == null ? this.right : right;
        return (color == null ? getColor() : color) == Color.RED ? new RedNode<>(k, v, l, r) : new BlackNode<>(k, v, l, r);
    }

    @Override
    public Node<K, V> insert(K key, V value, Comparator<K> comparator) {
        int cmp = comparator.compare(key, this.key);
        BaseNode<K, V> n;
        if (cmp < 0) {
            n = copy(null, null, null, left.insert(key, value, comparator), null);
        } else if (cmp == 0) {
            n = copy(key, value, null, null, null);
        } else {
            n = copy(null, null, null, null, right.insert(key, value, comparator));
        }
        // Example: a black 5 with no children gets 7 on its right as a new red leaf. fixUp sees a
        // red right link and rotates left, which gives a black 7 with a red 5 on its left.
        return n.fixUp();
    }

    @SuppressWarnings("unchecked")
    @Override
    public Node<K, V> remove(K key, Comparator<K> comparator) {
        BaseNode<K, V> n = this;
        if (comparator.compare(key, n.key) < 0) {
            // An empty left child means the key is not there, so no red link is borrowed.
            if (!n.left.isEmpty() && !n.left.isRed() && !n.left.getLeft().isRed()) {
                n = n.moveRedLeft();
            }
            n = n.copy(null, null, null, n.left.remove(key, comparator), null);
        } else {
            // A red left link is first turned to the right so that a red can be moved down the
            // right side.
            if (n.left.isRed()) {
                n = n.rotateRight();
            }
            if (!n.right.isEmpty() && !n.right.isRed() && !n.right.getLeft().isRed()) {
                n = n.moveRedRight();
            }
            // Compared again because the rotations above may have put a different node at the top.
            if (comparator.compare(key, n.key) == 0) {
                if (n.right.isEmpty()) {
                    return EmptyNode.INSTANCE;
                }
                // The successor, the smallest key on the right, takes this node's place and is
                // then removed from the right subtree; the cast holds because that side is not
                // empty.
                Node<K, V> smallest = n.right.getMin();
                n = n.copy(smallest.getKey(), smallest.getValue(), null, null, ((BaseNode<K, V>) n.right).removeMin());
            } else {
                n = n.copy(null, null, null, null, n.right.remove(key, comparator));
            }
        }
        return n.fixUp();
    }

    @SuppressWarnings("unchecked")
    private Node<K, V> removeMin() {
        if (left.isEmpty()) {
            return EmptyNode.INSTANCE;
        }
        BaseNode<K, V> n = this;
        if (!n.left.isRed() && !n.left.getLeft().isRed()) {
            n = n.moveRedLeft();
        }
        return n.copy(null, null, null, ((BaseNode<K, V>) n.left).removeMin(), null).fixUp();
    }

    private BaseNode<K, V> moveRedLeft() {
        BaseNode<K, V> n = colorFlip();
        if (n.right.getLeft().isRed()) {
            n = n.copy(null, null, null, null, ((BaseNode<K, V>) n.right).rotateRight()).rotateLeft().colorFlip();
        }
        return n;
    }

    private BaseNode<K, V> moveRedRight() {
        BaseNode<K, V> n = colorFlip();
        if (n.left.getLeft().isRed()) {
            n = n.rotateRight().colorFlip();
        }
        return n;
    }

    /**
     * Order matters. A left rotation can leave two reds in a row on the left, which the right
     * rotation turns into two red children, which the flip then splits.
     */
    private BaseNode<K, V> fixUp() {
        BaseNode<K, V> n = this;
        if (n.right.isRed() && !n.left.isRed()) {
            n = n.rotateLeft();
        }
        if (n.left.isRed() && n.left.getLeft().isRed()) {
            n = n.rotateRight();
        }
        if (n.left.isRed() && n.right.isRed()) {
            n = n.colorFlip();
        }
        return n;
    }

    private BaseNode<K, V> rotateLeft() {
        Node<K, V> newLeft = copy(null, null, Color.RED, null, right.getLeft());
        // The old right child takes this node's colour. This node, now red, becomes its left child
        // and keeps the right child's former left subtree.
        return (BaseNode<K, V>) right.copy(getColor(), newLeft, null);
    }

    private BaseNode<K, V> rotateRight() {
        Node<K, V> newRight = copy(null, null, Color.RED, left.getRight(), null);
        return (BaseNode<K, V>) left.copy(getColor(), null, newRight);
    }

    private BaseNode<K, V> colorFlip() {
        Node<K, V> l = left.copy(left.isRed() ? Color.BLACK : Color.RED, null, null);
        Node<K, V> r = right.copy(right.isRed() ? Color.BLACK : Color.RED, null, null);
        // All three colours are inverted; an empty child stays as it is because EmptyNode.copy
        // returns itself.
        return copy(null, null, isRed() ? Color.BLACK : Color.RED, l, r);
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public boolean isRed() {
        return getColor() == Color.RED;
    }

    @Override
    public K getKey() {
        return key;
    }

    @Override
    public V getValue() {
        return value;
    }

    @Override
    public Node<K, V> getLeft() {
        return left;
    }

    @Override
    public Node<K, V> getRight() {
        return right;
    }

    @Override
    public Node<K, V> getMin() {
        return left.isEmpty() ? this : left.getMin();
    }

    @Override
    public Node<K, V> getMax() {
        return right.isEmpty() ? this : right.getMax();
    }

    @Override
    public int size() {
        if (size < 0) {
            // Example: a leaf counts 0 + 1 + 0 = 1, and a parent of two leaves counts 3.
            size = left.size() + 1 + right.size();
        }
        return size;
    }
}

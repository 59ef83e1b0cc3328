/*
 * A persistent sorted map over a binary search tree of Node objects ordered by comparator. Reads
 * walk down from root, while put and remove return a new map around the root that Node.insert or
 * Node.remove returns. Subtree sizes drive size and indexOf. Builder makes a balanced tree in one
 * pass from a key list and a value map: it sorts the keys, reads the bits of the key count plus
 * one, and chains red or black nodes down a left spine, each carrying a perfect all-black subtree
 * as its right child.
 */
package tree;

import mapping.IdentityKeyMapper;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class ImmutableTreeMap<K, V> extends AbstractSortedMap<K, V> {
  public Comparator<K> comparator;
  public Node<K, V> root;

  public ImmutableTreeMap(Node<K, V> root, Comparator<K> comparator) {
    this.root = root;
    this.comparator = comparator;
  }

  @Override
  public int size() {
    return root.size();
  }

  @Override
  public Iterator<Map.Entry<K, V>> iterator() {
    return new EntryIterator<>(root, null, comparator);
  }

  @Override
  public Iterator<Map.Entry<K, V>> iteratorFrom(K key) {
    return new EntryIterator<>(root, key, comparator);
  }

  @Override
  public int indexOf(K key) {
    Node<K,V> node = root;
    int index = 0;
    // Counts the keys smaller than key: each right turn adds the left subtree's size plus the node
    // itself. For example, if key equals the root and the root's left subtree holds 2 keys, the
    // index is 2, and a key that is not present gives -1.
    while (!node.isEmpty()) {
      int cmp = comparator.compare(key, node.getKey());
      if(cmp == 0) {
        return index + node.getLeft().size();
      }
      else if(cmp < 0) {
        node = node.getLeft();
      }
      else {
        index += node.getLeft().size() + 1;
        node = node.getRight();
      }
    }
    return -1;
  }

  @Override
  public boolean isEmpty() {
    return root.isEmpty();
  }

  @Override
  public K firstKey() {
    return root.getMin().getKey();
  }

  @Override
  public K lastKey() {
    return root.getMax().getKey();
  }

  @Override
  public Comparator<K> comparator() {
    return comparator;
  }

  @Override
  public boolean containsKey(K key) {
    return findNode(key) != null;
  }

  @Override
  public V get(K key) {
    Node<K, V> node = findNode(key);
    return node != null ? node.getValue() : null;
  }

  public Node<K, V> findNode(K key) {
    Node<K, V> node = root;
    while (!node.isEmpty()) {
      int cmp = comparator.compare(key, node.getKey());
      if (cmp < 0) {
        node = node.getLeft();
      } else if (cmp > 0) {
        node = node.getRight();
      } else {
        return node;
      }
    }
    return null;
  }

  @Override
  public AbstractSortedMap<K, V> put(K key, V value) {
    Node<K, V> root = this.root.insert(key, value, comparator);
    // The new root is copied as BLACK, keeping the red-black rule that the root is black.
    return new ImmutableTreeMap<>(root.copy(Node.Color.BLACK, null, null), comparator);
  }

  @Override
  public AbstractSortedMap<K, V> remove(K key) {
    // An absent key returns this map itself, without calling Node.remove.
    if (findNode(key) == null) {
      return this;
    }
    Node<K, V> root = this.root.remove(key, comparator);
    return new ImmutableTreeMap<>(root.copy(Node.Color.BLACK, null, null), comparator);
  }

  public static final class Builder<A, B, C> {
    public BaseNode<A, C> root;
    public BaseNode<A, C> tail;
    public final List<A> keys;
    public final Map<B, C> values;
    public final AbstractSortedMap.Builder.KeyMapper<A, B> sizeSource;

    public static <A, B, C> ImmutableTreeMap<A, C> build(List<A> keys, Map<B, C> values, AbstractSortedMap.Builder.KeyMapper<A, B> sizeSource, Comparator<A> comparator) {
      Builder<A, B, C> builder = new Builder<>(keys, values, sizeSource);
      // Sorts the caller's list in place, and the indices below refer to this sorted order.
      Collections.sort(keys, comparator);
      SizeBits sizeBits = new SizeBits(keys.size());
      // Walks the levels from the highest bit down, taking keys from the end of the list. Example
      // with 5 keys: height 2, bits 2. Level 1 adds black key 3 (right child key 4), then red key
      // 1 (right child key 2) as its left child. Level 0 adds black key 0 below key 1, giving keys
      // 0 to 4 in order.
      int i = sizeBits.height - 1;
      int end = keys.size();
      while (i >= 0) {
        // A clear bit puts one black chunk of size keys on this level. A set bit puts a black
        // chunk and then a red one, using 2 * size keys.
        boolean splitRight = (sizeBits.bits & (1 << i)) == 0;
        int size = (int) Math.pow(2, i);
        i = i - 1;

        end = end - size;
        Node.Color color;
        if (splitRight) {
          color = Node.Color.BLACK;
        } else {
          builder.addNode(Node.Color.BLACK, size, end);
          end = end - size;
          color = Node.Color.RED;
        }
        builder.addNode(color, size, end);
      }
      // Zero keys leave root null and yield the empty node.
      Node<A, C> root = builder.root == null ? EmptyNode.INSTANCE : builder.root;
      return new ImmutableTreeMap<>(root, comparator);
    }

    public Builder(List<A> keys, Map<B, C> values, AbstractSortedMap.Builder.KeyMapper<A, B> sizeSource) {
      this.keys = keys;
      this.values = values;
      this.sizeSource = sizeSource;
    }

    public Node<A, C> buildSubtree(int start, int size) {
      if (size == 0) {
        return EmptyNode.INSTANCE;
      }
      if (size == 1) {
        A k = keys.get(start);
        return new BlackNode<>(k, valueOf(k), null, null);
      }
      // Here size is always a power of two minus one, so both halves match and the subtree is
      // perfect. For example, size 3 at start 4 puts key 5 on top with keys 4 and 6 below it.
      int split = size / 2;
      int mid = start + split;
      Node<A, C> left = buildSubtree(start, split);
      Node<A, C> right = buildSubtree(mid + 1, split);
      A k = keys.get(mid);
      return new BlackNode<>(k, valueOf(k), left, right);
    }

    public void addNode(Node.Color color, int size, int start) {
      // The key at start heads the chunk, and the next size - 1 keys form its right subtree. The
      // chunk is then hung as the left child of the previous chunk's head.
      Node<A, C> left = buildSubtree(start + 1, size - 1);
      A k = keys.get(start);
      BaseNode<A, C> subtree;
      if (color == Node.Color.RED) {
        subtree = new RedNode<>(k, valueOf(k), null, left);
      } else {
        subtree = new BlackNode<>(k, valueOf(k), null, left);
      }
      if (this.root == null) {
        this.root = subtree;
      } else {
        tail.setLeft(subtree);
      }
      tail = subtree;
    }

    public C valueOf(A a) {
      // the key mapper is the identity mapping, so keys are looked up directly
      Objects.requireNonNull((IdentityKeyMapper) sizeSource);
      IdentityKeyMapper identity = AbstractSortedMap.Builder.IDENTITY;
      // sizeSource must be a non-null IdentityKeyMapper, otherwise the check above throws. Each
      // key is then looked up as itself, so a key absent from values maps to null.
      return values.get(a);
    }

    public static final class SizeBits implements Iterable<Step> {
      public final int height;
      public long bits;

      public SizeBits(int size) {
        // height is floor(log2(size + 1)), and bits keeps the low height bits of size + 1. For
        // example, size 5 gives 6, height 2 and bits 2 (binary 10).
        int maxNodes = size + 1;
        height = (int) Math.floor(Math.log(maxNodes) / Math.log(2));
        bits = (long) ((Math.pow(2, height) - 1)) & maxNodes;
      }

      @Override
      public Iterator<Step> iterator() {
        // Yields one Step per level from height - 1 down to 0, with present set when that level's
        // bit is clear, matching the decision made in build.
        return new Iterator<Step>() {
          public int index = height - 1;

          @Override
          public boolean hasNext() {
            return index >= 0;
          }

          @Override
          public Step next() {
            Step s = new Step();
            s.present = (bits & (1 << index)) == 0;
            s.size = (int) Math.pow(2, index);
            --index;
            return s;
          }

          @Override
          public void remove() {
            // do nothing here
          }
        };
      }
    }

    public static final class Step {
      public boolean present;
      public int size;
    }
  }
}

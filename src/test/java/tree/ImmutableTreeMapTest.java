/*
 * Uses java.util.TreeMap as the model for ImmutableTreeMap. Both start from the same 50 even keys
 * and take the same 300 seeded random puts and removes, and check compares size, first and last
 * key, full and tail iteration, lookups and each key's rank after every step. Each put or remove
 * hands back a new map that the loop keeps, so the map built at the start is compared once more
 * with its starting contents at the end.
 */
package tree;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

public class ImmutableTreeMapTest {
    /** Built, grown and shrunk, the map answers like a TreeMap, and earlier versions stay as they were. */
    @Test
    public void behavesLikeASortedMapAndKeepsOldVersions() {
        List<Integer> keys = new ArrayList<>();
        Map<Integer, String> values = new HashMap<>();
        for (int i = 0; i < 50; i++) {
            keys.add(i * 2);
            values.put(i * 2, "v" + i * 2);
        }
        // A fixed seed makes the shuffle, and so any failure, repeatable while still handing the
        // builder its keys out of order.
        Collections.shuffle(keys, new Random(1));
        AbstractSortedMap<Integer, String> built = ImmutableTreeMap.Builder.build(keys, values,
                (AbstractSortedMap.Builder.KeyMapper) AbstractSortedMap.Builder.IDENTITY, Comparator.<Integer>naturalOrder());
        TreeMap<Integer, String> expected = new TreeMap<>(values);
        check(expected, built);

        AbstractSortedMap<Integer, String> map = built;
        Random random = new Random(2);
        for (int i = 0; i < 300; i++) {
            // Keys below 120 hit even keys already present, odd keys never present and keys
            // already removed, so puts both insert and replace, and removes both delete and miss.
            int key = random.nextInt(120);
            if (random.nextBoolean()) {
                map = map.put(key, "n" + key);
                expected.put(key, "n" + key);
            } else {
                map = map.remove(key);
                expected.remove(key);
            }
            check(expected, map);
        }
        // A fresh copy of values is needed here because expected was changed in the loop.
        check(new TreeMap<>(values), built);
        // -1 was never a key, so remove must hand back the very same instance.
        assertSame(map, map.remove(-1));
        assertEquals(0, ImmutableTreeMap.Builder.build(new ArrayList<Integer>(), values,
                (AbstractSortedMap.Builder.KeyMapper) AbstractSortedMap.Builder.IDENTITY, Comparator.<Integer>naturalOrder()).size());
    }

    private static void check(TreeMap<Integer, String> expected, AbstractSortedMap<Integer, String> map) {
        assertEquals(expected.size(), map.size());
        assertEquals(expected.firstKey(), map.firstKey());
        assertEquals(expected.lastKey(), map.lastKey());
        assertEquals(new ArrayList<>(expected.entrySet()), list(map.iterator()));
        // 61 is odd and may be absent, so the tail must start at the first key at or above it, as
        // tailMap does.
        assertEquals(new ArrayList<>(expected.tailMap(61).entrySet()), list(map.iteratorFrom(61)));
        int index = 0;
        for (Integer key : expected.keySet()) {
            assertEquals(expected.get(key), map.get(key));
            assertEquals(index++, map.indexOf(key));
        }
        // Keys never exceed 119, so 121 is always missing and must give false, null and rank -1.
        assertFalse(map.containsKey(121));
        assertNull(map.get(121));
        assertEquals(-1, map.indexOf(121));
    }

    private static List<Map.Entry<Integer, String>> list(Iterator<Map.Entry<Integer, String>> entries) {
        List<Map.Entry<Integer, String>> list = new ArrayList<>();
        entries.forEachRemaining(list::add);
        return list;
    }
}

/*
 * Reflects over R's nested classes and fails if any public int field value repeats, or if two
 * classes share a block (an id's upper 16 bits).
 */
package com.rendatra.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

public class RTest {
  @Test
  public void eachTypeHasItsOwnBlockAndNoIdRepeats() throws Exception {
    Map<Integer, String> blocks = new HashMap<>();
    Set<Integer> ids = new HashSet<>();
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field f : type.getFields()) {
        int id = f.getInt(null);
        String name = type.getSimpleName() + "." + f.getName();
        assertTrue("id repeats: " + name, ids.add(id));
        // The unsigned shift keeps the top 16 bits, so 0x7f010003 gives block 0x7f01; putIfAbsent
        // returns that block's earlier owner, or null.
        String owner = blocks.putIfAbsent(id >>> 16, type.getSimpleName());
        assertTrue("out of block: " + name, owner == null || owner.equals(type.getSimpleName()));
      }
    }
    // Fails when a nested class has no fields, since it then claims no block.
    assertEquals(R.class.getDeclaredClasses().length, blocks.size());
  }
}

/*
 * Checks the tag stack of the shared ScreenTAGManager instance. That instance outlives each test,
 * so @Before empties it first.
 */
package cn.com.evlenex.stack_meneger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

public class ScreenTAGManagerTest {
	private final ScreenTAGManager stack = ScreenTAGManager.getScreenManager();

	@Before
	public void empty() {
		stack.popAllStringTAG();
	}

	@Test
	public void popByTagRemovesTheLowestEqualTag() {
		stack.pushStringTAG("A");
		stack.pushStringTAG("B");
		stack.pushStringTAG("A");
		// From A,B,A, popping by "A" removes the lower A, leaving B,A with A still on top.
		stack.popStringTAG("A");
		assertEquals(2, stack.getStackSize());
		assertEquals("A", stack.currentStringTAG());
		stack.popStringTAG();
		assertEquals("B", stack.currentStringTAG());
	}

	@Test
	public void popAllExceptOneStopsAtThatTagOrEmptiesTheStack() {
		stack.pushStringTAG("A");
		stack.pushStringTAG("B");
		stack.pushStringTAG("C");
		// From A,B,C this pops down to B and keeps it.
		stack.popAllStringTAGExceptOne("B");
		assertEquals("B", stack.currentStringTAG());
		assertEquals(2, stack.getStackSize());
		stack.pushStringTAG("A");
		stack.pushStringTAG("C");
		// From A,B,A,C only the entries above the topmost B go, so the A below stays.
		stack.popAllStringTAGExceptOne("B");
		assertEquals("a tag below the target stays", 2, stack.getStackSize());
		assertTrue(stack.isExitsTAG("A"));
		// An absent tag empties the whole stack, after which currentStringTAG returns null.
		stack.popAllStringTAGExceptOne("missing");
		assertEquals(0, stack.getStackSize());
		assertNull(stack.currentStringTAG());
		assertFalse(stack.isExitsTAG("A"));
	}
}

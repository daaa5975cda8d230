/*
 * Checks the utilities on the plain JVM. DateUtil is tested on time ranges, including ones that
 * wrap past midnight. DesUtil is tested on round trips and on giving null when it fails.
 * CacheUtils is tested on digests and on looking up keys by URL fragment. The CollectionUtil
 * helpers are covered, and so is GenericTypeUtils reading type arguments from a superclass. The
 * nested Base subclasses near the end are fixtures for that last test only.
 */
package com.norvivel.core;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import com.norvivel.core.bean.LabelValue;
import com.norvivel.core.bean.Result;
import com.norvivel.core.utils.CacheUtils;
import com.norvivel.core.utils.CollectionUtil;
import com.norvivel.core.utils.DateUtil;
import com.norvivel.core.utils.DesUtil;
import com.norvivel.core.utils.GenericTypeUtils;

import org.junit.Test;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;

/** Job 26: the utilities' rules (plain JVM code, no Android host needed). */
public class UtilsTest {

	/**
	 * Fixes the date and varies only the time; the range ends are "HH:mm" strings, and an hour may
	 * be written as one digit, as in "6:00".
	 */
	private static boolean at(String now, String from, String to) {
		return DateUtil.isInTimeRange(DateUtil.parse("2014-11-29 " + now, "yyyy-MM-dd HH:mm"), from, to);
	}

	@Test
	public void timeRangesIncludeTheirEndsAlsoAcrossMidnight() {
		assertTrue(at("16:53", "08:30", "20:00"));
		assertTrue(at("08:30", "08:30", "20:00"));
		assertFalse(at("07:53", "08:30", "20:00"));
		assertFalse(at("20:01", "08:30", "20:00"));

		// When the start is later than the end the range wraps past midnight: 23:30 and 03:00 fall
		// inside, while 12:00 falls outside.
		assertTrue(at("23:30", "22:00", "6:00"));
		assertTrue(at("03:00", "22:00", "6:00"));
		assertTrue(at("06:00", "22:00", "6:00"));
		assertTrue("the start minute of a range across midnight", at("22:00", "22:00", "6:00"));
		assertFalse(at("12:00", "22:00", "6:00"));
		assertFalse(at("21:59", "22:00", "6:00"));
	}

	@Test
	public void desRoundTripsAndGivesNullWhenItFails() {
		String secret = DesUtil.desEncrypt("k3y-0001", "用户 pass");
		// The output is uppercase hex in whole 16-character groups, that is, whole 8-byte DES
		// blocks.
		assertTrue(secret, secret.matches("([0-9A-F]{16})+"));
		assertEquals("用户 pass", DesUtil.desDecrypt("k3y-0001", secret));
		// Changing one character of the key must change the ciphertext.
		assertNotEquals(secret, DesUtil.desEncrypt("k3y-0002", "用户 pass"));
		assertNull(DesUtil.desDecrypt("k3y-0001", "not hex"));
		assertNull("a key under eight bytes", DesUtil.desEncrypt("k3y", "用户 pass"));
		assertNull(DesUtil.desDecrypt("k3y-0001", null));
	}

	@Test
	public void cacheDigestsAreLowerHexAndKeysFoundByUrlFragment() {
		// These are the standard MD5 and SHA-1 digests of "abc", so the output must be lowercase
		// hex; an empty input gives null from sha1.
		assertEquals("900150983cd24fb0d6963f7d28e17f72", CacheUtils.md5("abc".getBytes()));
		assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", CacheUtils.sha1("abc"));
		assertNull(CacheUtils.sha1(""));

		// findKeyContaining returns the key whose fragment list has an entry contained in the URL,
		// or null when none matches; the fragments here don't overlap, so HashMap order can't
		// change the answer.
		HashMap<String, List<String>> keys = new HashMap<>();
		keys.put("news", asList("/news/", "/article/"));
		keys.put("image", asList(".png"));
		assertEquals("news", CacheUtils.findKeyContaining(keys, "http://h/article/7"));
		assertEquals("image", CacheUtils.findKeyContaining(keys, "http://h/a.png"));
		assertNull(CacheUtils.findKeyContaining(keys, "http://h/user/1"));
	}

	@Test
	public void collectionsCompareByCountsAndFilterByPredicate() {
		// Compares counts regardless of order: "a", "b", "b" matches "b", "a", "b" but not "a",
		// "a", "b".
		assertTrue(CollectionUtil.haveSameElements(asList("a", "b", "b"), asList("b", "a", "b")));
		assertFalse(CollectionUtil.haveSameElements(asList("a", "b", "b"), asList("a", "a", "b")));

		// Copied into an ArrayList because retainMatching removes items in place, which a
		// fixed-size asList view would reject.
		List<String> items = new ArrayList<>(asList("a1", "b2", "a3"));
		CollectionUtil.retainMatching(items, item -> ((String) item).startsWith("a"));
		assertEquals(asList("a1", "a3"), items);
		assertFalse(CollectionUtil.anyMatch(items, item -> ((String) item).startsWith("b")));

		// Matches by label, so "二" is found at index 1.
		assertEquals(1, CollectionUtil.indexOfLabel(asList(new LabelValue("一", "1"), new LabelValue("二", "2")), "二"));
		assertEquals(-1, CollectionUtil.indexOf(asList("x", "y"), "z"));
		// List entries are regular expressions matched against the whole input: "a.c" matches
		// "abc", but "\\d+" does not.
		assertTrue(CollectionUtil.containsMatch(asList("\\d+", "a.c"), "abc"));
		assertFalse(CollectionUtil.containsMatch(asList("\\d+"), "abc"));
		// A LinkedHashSet keeps insertion order, so the array order can be asserted.
		assertArrayEquals(new String[] { "p", "q" }, CollectionUtil.toArray(new LinkedHashSet<>(asList("p", "q"))));
	}

	/**
	 * Two type parameters, so subclasses can check both the first and second argument indexes.
	 */
	static class Base<A, B> {
	}

	static class Holder {
		/**
		 * getValueType is expected to read LabelValue from this method's declared return type when
		 * Holder is the type argument.
		 */
		public LabelValue get() {
			return null;
		}
	}

	static class Typed extends Base<Result, String> {
	}

	/**
	 * The first argument is the parameterized List<String>, not a plain class, and the test
	 * expects Object back for it.
	 */
	static class Nested extends Base<List<String>, Holder> {
	}

	static class HolderOf extends Base<Holder, Object> {
	}

	/**
	 * Extending Base raw gives no type arguments at all, which must also resolve to Object.
	 */
	@SuppressWarnings("rawtypes")
	static class Raw extends Base {
	}

	@Test
	public void genericArgumentsReadFromTheSuperclass() {
		assertEquals(Result.class, GenericTypeUtils.getFirstTypeArgument(Typed.class));
		assertEquals(String.class, GenericTypeUtils.getTypeArgument(Typed.class, 1));
		// Index 2 is past the two arguments and falls back to Object.
		assertEquals(Object.class, GenericTypeUtils.getTypeArgument(Typed.class, 2));
		assertEquals(Object.class, GenericTypeUtils.getFirstTypeArgument(Nested.class));
		assertEquals(Object.class, GenericTypeUtils.getFirstTypeArgument(Raw.class));
		assertEquals(LabelValue.class, GenericTypeUtils.getValueType(HolderOf.class));
	}
}

/*
 * Checks JSON mapping for the ad response models. fromJson fills nested objects and lists, with ad
 * entries built as the class handed to the constructor. toJson writes them back, and reading that
 * output again must yield the same values. Keys missing from the input leave fields unchanged,
 * null fields are left out of the output, and a string where a model object is expected makes the
 * read throw.
 */
package com.kakao.adfit.common.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.json.JSONObject;
import org.junit.Test;

public class JsonModelTest {

	/** The caller's own ad item, handed in as the class to build the "ads" list from. */
	public static class TextAd extends AdItem {
		/**
		 * The JSON member "title" holds an object, so it is read into an AdText rather than a
		 * string.
		 */
		@JsonKey(key = "title")
		public AdText title;

		public TextAd(Class<?> modelClass) {
			super(modelClass);
		}
	}

	/**
	 * Nests an options object two levels deep, a list of ads whose item holds an object and its
	 * own list, and a top-level events list.
	 */
	private static final String RESPONSE = "{\"id\":\"r1\",\"status\":\"OK\","
			+ "\"options\":{\"serverUrl\":\"https://ads.example\",\"viewable\":{\"area\":50,\"time\":1000}},"
			+ "\"ads\":[{\"requestId\":\"q1\",\"title\":{\"text\":\"hello\"},"
			+ "\"adInfoIcon\":{\"width\":20,\"height\":10,\"url\":\"icon\"},"
			+ "\"eventTrackers\":[{\"type\":\"imp\",\"url\":\"t1\"},{\"type\":\"click\",\"url\":\"t2\"}]}],"
			+ "\"events\":[{\"type\":\"close\",\"url\":\"e1\"}]}";

	/**
	 * Checks one value at each nesting level; the cast to TextAd shows the ads list was built with
	 * the class passed in.
	 */
	private static void assertRead(AdResponse response) {
		assertEquals("r1", response.id);
		assertEquals(1000, response.options.viewable.time);
		assertEquals("e1", response.events.get(0).url);
		TextAd ad = (TextAd) response.ads.get(0);
		assertEquals("hello", ad.title.text);
		assertEquals(20, ad.adInfoIcon.width);
		assertEquals("click", ad.eventTrackers.get(1).type);
	}

	@Test
	public void readsAndWritesNestedResponse() throws Exception {
		AdResponse response = new AdResponse(TextAd.class);
		response.fromJson(new JSONObject(RESPONSE));
		assertRead(response);

		// The output is read into a fresh AdResponse, so the second assertRead tests toJson rather
		// than leftover state.
		JSONObject json = response.toJson();
		assertEquals("hello", json.getJSONArray("ads").getJSONObject(0).getJSONObject("title").getString("text"));
		AdResponse again = new AdResponse(TextAd.class);
		again.fromJson(json);
		assertRead(again);
	}

	@Test
	public void missingKeysStayAndNullsAreLeftOut() throws Exception {
		AdStatus status = new AdStatus(TextAd.class);
		status.message = "kept";
		// The input has only "code", so message must stay "kept" rather than being cleared.
		status.fromJson(new JSONObject("{\"code\":204}"));
		assertEquals(204, status.code);
		assertEquals("kept", status.message);

		status.message = null;
		JSONObject json = status.toJson();
		assertFalse(json.has("message"));
		assertTrue(json.has("code"));
	}

	@Test
	public void modelKeyThatIsNoObjectFailsTheParse() throws Exception {
		// Any exception counts, since the test fixes only that the read fails, not how.
		FetchResponse fetch = new FetchResponse(TextAd.class);
		try {
			fetch.fromJson(new JSONObject("{\"slot\":\"320x50\"}"));
			fail("a string was read as a model");
		} catch (Exception expected) {
		}
	}
}

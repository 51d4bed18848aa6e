package com.garlara.secret.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The server's envelope: code, code_msg, info..info5 and paging, read into ApiResponse. */
@RunWith(RobolectricTestRunner.class)
public class ApiResponseTest {

	@Test
	public void envelopeFieldsAndPagingAreRead() {
		ApiResponse response = new ApiResponse("{\"code\":200,\"code_msg\":\"ok\",\"info\":\"[1,2]\","
				+ "\"info0\":\"a\",\"info1\":{\"k\":1},\"info2\":\"c\",\"info3\":\"d\",\"info4\":\"e\",\"info5\":\"f\","
				+ "\"page\":3,\"totalPages\":7,\"totalRs\":61,\"nextPage\":1,\"intervals\":5}");
		assertTrue(response.isCodeOk());
		assertEquals("ok", response.getCodeMsg());
		assertEquals("[1,2]", response.getInfo());
		assertEquals("a", response.getInfo0());
		assertEquals("{\"k\":1}", response.getInfo1());
		assertEquals("c", response.getInfo2());
		assertEquals("d", response.getInfo3());
		assertEquals("e", response.getInfo4());
		assertEquals("f", response.getInfo5());
		assertEquals(3, response.getPage());
		assertEquals(7, response.getTotalPages());
		assertEquals(61, response.getTotalRs());
		assertTrue(response.nextPage);
		assertEquals(5, response.getIntervals());
	}

	@Test
	public void errorEmptyAndMalformedBodies() {
		ApiResponse error = new ApiResponse("{\"code\":9006,\"code_msg\":\"forbidden\",\"info\":null,\"nextPage\":0}");
		assertFalse(error.isCodeOk());
		assertTrue(error.hasCode());
		assertTrue(error.isCode(ApiResponse.FORBIDDEN));
		assertNull(error.getInfo());
		assertEquals(1, error.getPage());
		assertFalse(error.nextPage);

		assertEquals(ApiResponse.CODE_NONE, new ApiResponse("").getCode());
		assertEquals(ApiResponse.CODE_NONE, new ApiResponse(null).getCode());
		assertEquals(ApiResponse.CODE_NONE, new ApiResponse("<html>502</html>").getCode());
		assertFalse(new ApiResponse("{\"code\":\"busy\"}").hasCode());
	}
}
